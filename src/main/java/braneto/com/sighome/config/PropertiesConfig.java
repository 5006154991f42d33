/*
 * Implements IConfig on a java.util.Properties map held in memory and mirrored to
 * config.properties in the app's files directory. The map is loaded lazily on first access, and
 * every change rewrites the whole file from the map. Values are kept as strings and converted on
 * read. Keys may be string resource ids, and whole objects are saved as Gson JSON under their
 * class name. A failed load marks the config unloaded so the file is not overwritten, and the next
 * access tries to load again.
 */
package braneto.com.sighome.config;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 属性配置：保存在应用私有目录下的config.properties文件中，每次写入都立即存盘。
 * 值为null的boolean表示删除该项；读取时缺省值为null按false/0处理。
 */
public class PropertiesConfig implements IConfig {

    /**
     * Name of the file inside getFilesDir(), which is private to the app.
     */
    private static final String FILE_NAME = "config.properties";

    private static PropertiesConfig mPropertiesConfig;

    private final Context mContext;
    /**
     * In-memory copy of the file; all reads come from here, not from disk.
     */
    private final Properties mProperties = new Properties();
    private Boolean isLoad = false;
    private boolean isClosed = false;

    private PropertiesConfig(Context context) {
        // Keeping the application context stops the static instance from holding on to a screen.
        mContext = appContext(context);
    }

    private static Context appContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获得属性配置（每个Application一个）
     */
    public static synchronized PropertiesConfig getPropertiesConfig(Context context) {
        // The same application context returns the existing instance. A different one gets a fresh
        // instance that loads from its own files directory.
        if (mPropertiesConfig == null || mPropertiesConfig.mContext != appContext(context)) {
            mPropertiesConfig = new PropertiesConfig(context);
        }
        return mPropertiesConfig;
    }

    private File getFile() {
        return new File(mContext.getFilesDir(), FILE_NAME);
    }

    @Override
    public synchronized void loadConfig() {
        // Cleared first so a reload drops keys that are no longer in the file.
        mProperties.clear();
        File file = getFile();
        // A missing file counts as an empty config and still marks it loaded; the first write
        // creates the file.
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // Properties.load reads ISO 8859-1 with backslash-u escapes, the format that
                    // store writes.
                    mProperties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Keys read before the error stay in the map. With isLoad false, save() will not
                // write them, and props() tries to load again.
                isLoad = false;
                return;
            }
        }
        isLoad = true;
    }

    private Properties props() {
        if (!isLoad) {
            loadConfig();
        }
        return mProperties;
    }

    private synchronized void save() {
        // Nothing is written until the map has loaded, so a failed load cannot replace the file
        // with a partial map.
        if (!isLoad) {
            return;
        }
        try {
            // Opening the stream truncates the file and the whole map is written again, so every
            // single change costs a full rewrite.
            OutputStream out = new FileOutputStream(getFile());
            try {
                // With null comments only the timestamp line comes before the entries; characters
                // outside Latin-1 are written as escapes.
                mProperties.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write failure is only logged, and the in-memory map keeps the new value.
            e.printStackTrace();
        }
    }

    private void put(String key, String value) {
        // The map is updated before saving, so reads see the new value even if the save fails.
        props().setProperty(key, value);
        save();
    }

    private String get(String key) {
        return props().getProperty(key);
    }

    @Override
    public void setConfig(Object config) {
        if (config != null) {
            // Keyed by the runtime class name, so read it back with getConfig of that same class.
            put(config.getClass().getName(), new Gson().toJson(config));
        }
    }

    @Override
    public <T> T getConfig(Class<T> clazz) {
        String json = get(clazz.getName());
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    @Override
    public void clear() {
        // Empties the map, then rewrites the file with no entries.
        props().clear();
        save();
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
        // All keys leave the map first, then the file is saved once.
        for (String key : keys) {
            props().remove(key);
        }
        save();
    }

    @Override
    public void remove(String key) {
        props().remove(key);
        save();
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
