/*
 * Implements IConfig on the app's default SharedPreferences, storing every value as a string and
 * converting it on read. The store is opened lazily on first access through prefs(), and each
 * setter writes synchronously with commit(). Keys may be strings or string resource ids, which are
 * resolved to their text. Whole objects are stored as Gson JSON under their class name. The single
 * instance is tied to one application context and is rebuilt if a different one is passed.
 */
package braneto.com.sighome.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;

/**
 * 首选项配置：保存在应用默认的SharedPreferences中，每次写入都立即落盘。
 * 值为null的boolean表示删除该项；读取时缺省值为null按false/0处理。
 */
public class PreferenceConfig implements IConfig {

    /**
     * Shared instance, replaced in getPreferenceConfig when the application context differs.
     */
    private static PreferenceConfig mPreferenceConfig;

    private final Context mContext;
    private SharedPreferences mSharedPreferences;
    private Boolean isLoad = false;
    private boolean isClosed = false;

    private PreferenceConfig(Context context) {
        // Keeping the application context stops the static instance from holding on to a screen.
        mContext = appContext(context);
    }

    private static Context appContext(Context context) {
        // Falls back to the given context when it returns no application context.
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获得首选项配置（每个Application一个）
     */
    public static synchronized PreferenceConfig getPreferenceConfig(Context context) {
        // Comparing application contexts lets calls from different screens of the same app share
        // one instance.
        if (mPreferenceConfig == null || mPreferenceConfig.mContext != appContext(context)) {
            mPreferenceConfig = new PreferenceConfig(context);
        }
        return mPreferenceConfig;
    }

    @Override
    public void loadConfig() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        isLoad = true;
    }

    private SharedPreferences prefs() {
        // Every read and write comes through here, so calling loadConfig first is optional.
        if (!isLoad) {
            loadConfig();
        }
        return mSharedPreferences;
    }

    private void put(String key, String value) {
        // commit() writes to disk before returning, so the value is stored when the setter
        // returns, at the cost of blocking the calling thread.
        prefs().edit().putString(key, value).commit();
    }

    private String get(String key) {
        return prefs().getString(key, null);
    }

    @Override
    public void setConfig(Object config) {
        if (config != null) {
            // The key is the runtime class name, so the object must be read back with getConfig of
            // that same class. A subclass instance is stored under the subclass name.
            put(config.getClass().getName(), new Gson().toJson(config));
        }
    }

    @Override
    public <T> T getConfig(Class<T> clazz) {
        String json = get(clazz.getName());
        // A missing key gives null, not a default instance.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    @Override
    public void clear() {
        // Removes every key in the default preferences, including keys written elsewhere.
        prefs().edit().clear().commit();
    }

    @Override
    public void setString(String key, String value) {
        if (value == null) {
            // A null value removes the key, so later reads return the caller's default.
            remove(key);
        } else {
            put(key, value);
        }
    }

    @Override
    public void setString(int key, String value) {
        setString(mContext.getString(key), value);
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        // Stored as "true" or "false"; null removes the key.
        setString(key, value == null ? null : value.toString());
    }

    @Override
    public void setBoolean(int key, Boolean value) {
        setBoolean(mContext.getString(key), value);
    }

    @Override
    public void setShort(String key, short value) {
        // Numbers are saved as decimal text and parsed back by the matching getter.
        put(key, String.valueOf(value));
    }

    @Override
    public void setShort(int key, short value) {
        setShort(mContext.getString(key), value);
    }

    @Override
    public void setInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void setInt(int key, int value) {
        setInt(mContext.getString(key), value);
    }

    @Override
    public void setLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void setLong(int key, long value) {
        setLong(mContext.getString(key), value);
    }

    @Override
    public void setFloat(String key, float value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void setFloat(int key, float value) {
        setFloat(mContext.getString(key), value);
    }

    @Override
    public void setDouble(String key, double value) {
        put(key, String.valueOf(value));
    }

    @Override
    public void setDouble(int key, double value) {
        setDouble(mContext.getString(key), value);
    }

    @Override
    public void setByte(String key, byte[] value) {
        // NO_WRAP keeps the Base64 text on one line; null removes the key.
        setString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    @Override
    public void setByte(int key, byte[] value) {
        setByte(mContext.getString(key), value);
    }

    @Override
    public void remove(String... keys) {
        // All removals share one editor and one commit.
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    @Override
    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }

    @Override
    public String getString(String key, String def) {
        String value = get(key);
        return value == null ? def : value;
    }

    @Override
    public String getString(int key, String def) {
        return getString(mContext.getString(key), def);
    }

    @Override
    public boolean getBoolean(String key, Boolean def) {
        String value = get(key);
        if (value == null) {
            return def != null && def;
        }
        // Any stored text other than "true", ignoring case, reads as false.
        return Boolean.parseBoolean(value);
    }

    @Override
    public boolean getBoolean(int key, Boolean def) {
        return getBoolean(mContext.getString(key), def);
    }

    @Override
    public short getShort(String key, Short def) {
        String value = get(key);
        if (value == null) {
            return def == null ? 0 : def;
        }
        // Stored text outside the short range, such as "40000", throws NumberFormatException.
        return Short.parseShort(value);
    }

    @Override
    public short getShort(int key, Short def) {
        return getShort(mContext.getString(key), def);
    }

    @Override
    public int getInt(String key, int def) {
        String value = get(key);
        // The default here is a plain int, so there is no null case.
        return value == null ? def : Integer.parseInt(value);
    }

    @Override
    public int getInt(int key, int def) {
        return getInt(mContext.getString(key), def);
    }

    @Override
    public long getLong(String key, Long def) {
        String value = get(key);
        if (value == null) {
            return def == null ? 0L : def;
        }
        return Long.parseLong(value);
    }

    @Override
    public long getLong(int key, Long def) {
        return getLong(mContext.getString(key), def);
    }

    @Override
    public float getFloat(String key, Float def) {
        String value = get(key);
        if (value == null) {
            return def == null ? 0f : def;
        }
        return Float.parseFloat(value);
    }

    @Override
    public float getFloat(int key, Float def) {
        return getFloat(mContext.getString(key), def);
    }

    @Override
    public double getDouble(String key, Double def) {
        String value = get(key);
        if (value == null) {
            return def == null ? 0d : def;
        }
        return Double.parseDouble(value);
    }

    @Override
    public double getDouble(int key, Double def) {
        return getDouble(mContext.getString(key), def);
    }

    @Override
    public byte[] getByte(String key, byte[] def) {
        String value = get(key);
        // Decoded with the same NO_WRAP flag that setByte uses.
        return value == null ? def : Base64.decode(value, Base64.NO_WRAP);
    }

    @Override
    public byte[] getByte(int key, byte[] def) {
        return getByte(mContext.getString(key), def);
    }

    @Override
    public void open() {
        isClosed = false;
    }

    @Override
    public void close() {
        isClosed = true;
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public Boolean isLoadConfig() {
        return isLoad;
    }
}
