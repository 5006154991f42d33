package braneto.com.sighome.util;

import com.icintech.liblock.response.AbsResponse;

/**
 * 紫光锁操作结果（主线程）：code 为 0 成功，否则 msg 为锁或蓝牙给出的失败原因；response 为锁的应答
 */
public abstract class PurpleLightBleResultCallback {

    public abstract void operateLockResult(int code, String msg, AbsResponse response);

    /**
     * 添加指纹成功：response 为 AddFingerprintResponse（指纹编号），authCode 为该用户的校验码。
     * 不覆写时同 operateLockResult。
     */
    public void fingerResult(int code, String msg, AbsResponse response, String authCode) {
        operateLockResult(code, msg, response);
    }
}
