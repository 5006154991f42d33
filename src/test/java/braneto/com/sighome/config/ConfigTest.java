/*
 * Checks both IConfig stores on Robolectric's application. For PreferenceConfig, each typed setter
 * is read back by its getter, missing keys give the caller's default, and remove and clear drop
 * entries. The PropertiesConfig test calls loadConfig between steps, so each assertion after a
 * reload checks what was written to the file rather than what is held in memory.
 */
package braneto.com.sighome.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two IConfig stores that BaseApplication hands out: what is written is read back, and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * Set by setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void preferenceConfigReadsBackEachTypeAndFallsBackToDefaults() {
        IConfig config = PreferenceConfig.getPreferenceConfig(app);
        // The factory returns the same instance for the same application.
        assertSame(config, PreferenceConfig.getPreferenceConfig(app));
        // Loaded before any read or write.
        config.loadConfig();
        assertTrue(config.isLoadConfig());

        // what login stores and the welcome screen's auto-login reads
        config.setString("phoneNum", "13800000000");
        config.setString("userPwd", "abc123");
        config.setBoolean("isGesture", true);
        config.setInt("count", 7);
        config.setLong("time", 1700000000123L);
        config.setFloat("f", 1.5f);
        config.setDouble("d", 2.25d);
        config.setShort("s", (short) 3);
        // 0xF3 is a negative byte, so this shows that signed bytes survive the round trip.
        config.setByte("b", new byte[]{1, (byte) 0xF3});

        assertEquals("13800000000", config.getString("phoneNum", ""));
        assertEquals("abc123", config.getString("userPwd", ""));
        assertTrue(config.getBoolean("isGesture", false));
        assertEquals(7, config.getInt("count", 0));
        assertEquals(1700000000123L, config.getLong("time", 0L));
        assertEquals(1.5f, config.getFloat("f", 0f), 0f);
        assertEquals(2.25d, config.getDouble("d", 0d), 0d);
        assertEquals(3, config.getShort("s", (short) 0));
        assertArrayEquals(new byte[]{1, (byte) 0xF3}, config.getByte("b", null));

        // missing keys give the default; a null default reads as false / 0
        assertEquals("", config.getString("sessionIdKey", ""));
        assertFalse(config.getBoolean("missing", null));
        // A null Long default also reads as 0.
        assertEquals(0L, config.getLong("missing", null));

        // a null boolean removes the entry, remove and clear drop values
        config.setBoolean("isGesture", null);
        // The true default comes back, so no false was stored in place of the removed entry.
        assertTrue(config.getBoolean("isGesture", true));
        // remove takes several keys in one call.
        config.remove("userPwd", "count");
        assertEquals("", config.getString("userPwd", ""));
        // A -1 default makes a leftover 7 impossible to miss.
        assertEquals(-1, config.getInt("count", -1));
        config.clear();
        assertEquals("none", config.getString("phoneNum", "none"));
    }

    @Test
    public void propertiesConfigWritesThroughToItsFile() {
        IConfig config = PropertiesConfig.getPropertiesConfig(app);
        config.loadConfig();
        // Cleared first so that values left in the file cannot meet the defaults checked later.
        config.clear();

        // the server setting that RemoteAddress.initAddress reads
        config.setString("contral_address", "127.0.0.1");
        config.setString("contral_port", "8443");
        config.setBoolean("flag", true);

        // reloading reads the file again: the values were saved
        config.loadConfig();
        // The defaults differ from the written values, so passing shows the reloaded file held
        // them.
        assertEquals("127.0.0.1", config.getString("contral_address", "iot.home-service.example"));
        assertEquals("8443", config.getString("contral_port", "17443"));
        assertTrue(config.getBoolean("flag", false));

        config.remove("contral_port");
        // Reloading after remove shows the removal reached the file, while the other key stayed.
        config.loadConfig();
        assertEquals("17443", config.getString("contral_port", "17443"));
        assertEquals("127.0.0.1", config.getString("contral_address", ""));

        config.clear();
        // clear reaches the file too.
        config.loadConfig();
        assertEquals("", config.getString("contral_address", ""));
    }
}
