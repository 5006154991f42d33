/*
 * Receives the outcome of a lock operation: result is one of the four codes below, error carries a
 * message, and value carries an extra number such as a finger index.
 */
package braneto.com.sighome.util;

public interface WSLockResultCallBack {
    /**
     * 失败
     */
    public static final int FAIL = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 处理中
     */
    public static final int LOAD_ING = 2;
    /**
     * 超时
     */
    public static final int TIME_OUT = 3;

    public abstract void call(int result, String error, int value);
}
