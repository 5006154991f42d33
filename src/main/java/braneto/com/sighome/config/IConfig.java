/*
 * Declares a key-value configuration store for implementations to fill in: typed setters and
 * getters for strings, booleans, numbers and byte arrays, plus whole-object set and get, removal
 * and clear. Each typed accessor is offered with both a String key and an int key. Every getter
 * takes a def argument for the implementation to fall back on. open, loadConfig, close, isClosed
 * and isLoadConfig describe a lifecycle, but the interface fixes no call order.
 */
package braneto.com.sighome.config;

public interface IConfig {

    /**
     * 设置配置参数
     */
    void setConfig(Object config);

    /**
     * 清理所有配置
     */
    void clear();

    /**
     * 设置String
     */
    void setString(String key, String value);

    /**
     * 设置String
     */
    void setString(int key, String value);

    /**
     * 设置boolean
     */
    void setBoolean(String key, Boolean value);

    /**
     * Int-key overload of setBoolean. Like every accessor here, int and String keys are separate
     * overloads, and the interface does not say whether key 5 and key "5" reach the same entry.
     */
    void setBoolean(int key, Boolean value);

    /**
     * 设置short
     */
    void setShort(String key, short value);

    /**
     * 设置short
     */
    void setShort(int key, short value);

    /**
     * 设置int
     */
    void setInt(String key, int value);

    /**
     * 设置int
     */
    void setInt(int key, int value);

    /**
     * 设置long
     */
    void setLong(String key, long value);

    /**
     * 设置long
     */
    void setLong(int key, long value);

    /**
     * 设置float
     */
    void setFloat(String key, float value);

    /**
     * 设置float
     */
    void setFloat(int key, float value);

    /**
     * 设置double
     */
    void setDouble(String key, double value);

    /**
     * 设置double
     */
    void setDouble(int key, double value);

    /**
     * 设置byte[]
     */
    void setByte(String key, byte[] value);

    /**
     * 设置byte[]
     */
    void setByte(int key, byte[] value);

    /**
     * 删除多个配置项
     */
    void remove(String... keys);

    /**
     * 删除一个配置项
     */
    void remove(String key);

    /**
     * 从配置中获取String
     */
    String getString(String key, String def);

    /**
     * 从配置中获取String
     */
    String getString(int key, String def);

    /**
     * Returns a primitive boolean while def is a Boolean, so if an implementation returns def
     * unchanged, a null def throws NullPointerException on unboxing. The same holds for the Short,
     * Long, Float and Double defaults below, while getInt takes a primitive int.
     */
    boolean getBoolean(String key, Boolean def);

    /**
     * Int-key twin of the method above, with the same unboxing rule for def.
     */
    boolean getBoolean(int key, Boolean def);

    /**
     * 从配置中获取Object
     */
    <T> T getConfig(Class<T> clazz);

    /**
     * 从配置中获取short
     */
    short getShort(String key, Short def);

    /**
     * 从配置中获取short
     */
    short getShort(int key, Short def);

    /**
     * 从配置中获取int
     */
    int getInt(String key, int def);

    /**
     * 从配置中获取int
     */
    int getInt(int key, int def);

    /**
     * 从配置中获取long
     */
    long getLong(String key, Long def);

    /**
     * 从配置中获取long
     */
    long getLong(int key, Long def);

    /**
     * 从配置中获取float
     */
    float getFloat(String key, Float def);

    /**
     * 从配置中获取float
     */
    float getFloat(int key, Float def);

    /**
     * 从配置中获取double
     */
    double getDouble(String key, Double def);

    /**
     * 从配置中获取double
     */
    double getDouble(int key, Double def);

    /**
     * 从配置中获取byte[]
     */
    byte[] getByte(String key, byte[] def);

    /**
     * 从配置中获取byte[]
     */
    byte[] getByte(int key, byte[] def);

    /**
     * 从存储中加载配置
     */
    void loadConfig();

    /**
     * 打开配置管理器
     */
    void open();

    /**
     * 关闭配置管理器
     */
    void close();

    /**
     * 是否已关闭
     */
    boolean isClosed();

    /**
     * @return 配置管理器是否已经加载到内存
     */
    Boolean isLoadConfig();

}
