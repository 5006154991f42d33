/*
 * Checks that events raised by a simulated plug reach the kit's registered WukitEventHandler
 * objects under their mapped event numbers, with the right object handle and error code, and only
 * for the handle each handler registered. Set-up brings the plug onto the network through smart
 * config when the kit lists no LAN device yet, then keeps its serial number. Each test adds the
 * device by that serial, registers two Recorder handlers, one on its handle and one on a foreign
 * handle, and polls with await while the Robolectric main looper advances. Tear-down unregisters
 * both recorders and deletes the device, so the next test can add it anew.
 */
package com.ixnezo.wukit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnezo.clib.AirPlug;
import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;
import com.ixnezo.wukit.user.KitLanDev;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Library events of the simulated plug (CLib stand-in) reach the kit's handlers through
 * ClibEventDispachter, EhAirplugPairProc, ClibEventPump, the mappers and SdkEventDispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class KitEventMappingTest {
    /** the simulated plug's factory password (stubs/java/com/ixnezo/clib/PlugDevice) */
    private static final String PLUG_PASSWORD = "123456";

    /**
     * Records every callback as an {event, obj_handle, err_no} triple in arrival order, so tests
     * can look events up by number afterwards.
     */
    private static class Recorder implements WukitEventHandler {
        final ArrayList<int[]> events = new ArrayList<>();

        @Override
        public void callback(int event, int obj_handle, int err_no) {
            events.add(new int[]{event, obj_handle, err_no});
        }

        /**
         * Gives the first recorded triple for the event, or null when it has not arrived; the
         * await conditions use null to mean the event has not come yet.
         */
        int[] find(int event) {
            for (int[] e : events) {
                if (e[0] == event) {
                    return e;
                }
            }
            return null;
        }

        /**
         * Gives every triple for the event in arrival order, or an empty list if there is none;
         * used where an event repeats, such as match progress.
         */
        ArrayList<int[]> all(int event) {
            ArrayList<int[]> list = new ArrayList<>();
            for (int[] e : events) {
                if (e[0] == event) {
                    list.add(e);
                }
            }
            return list;
        }
    }

    private AirplugKit kit;
    private Recorder mine = new Recorder();
    private Recorder other = new Recorder();
    private String sn;

    /**
     * Polls the condition and fails the test after 15 seconds of real time. Each round moves the
     * Robolectric main looper's clock 100 ms forward, so that posted and delayed callbacks run,
     * then sleeps 20 ms so that work on other threads can go on.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Before
    public void setUp() throws Exception {
        kit = AirplugKit.getInstance();
        kit.init(RuntimeEnvironment.getApplication());
        // the plug joins the wifi once; smart config reports it with the handle of its LAN entry
        if (kit.getLanDevInfo().isEmpty()) {
            final Recorder config = new Recorder();
            // Listens on event numbers 1000000 to 1000099 for handle 0, the range in which this
            // set-up awaits KE_SMART_CONFIG_OK.
            kit.registerEvent(1000000, 1000099, 0, config);
            assertEquals(0, kit.startSmartConfig("home", "12345678", 0, 60));
            await("smart config", () -> config.find(BaseKit.KE_SMART_CONFIG_OK) != null);
            kit.unRegisterEvent(config);
            ArrayList<KitLanDev> lan = kit.getLanDevInfo();
            assertEquals(1, lan.size());
            // The OK event's second field, obj_handle, must equal the handle of the single LAN
            // entry.
            assertEquals(lan.get(0).handle, config.find(BaseKit.KE_SMART_CONFIG_OK)[1]);
        }
        // Turns the serial into the String that addDev and delDev take.
        sn = String.valueOf(kit.getLanDevInfo().get(0).dev_sn);
    }

    @After
    public void tearDown() {
        kit.unRegisterEvent(mine);
        kit.unRegisterEvent(other);
        // Deleting the device lets the next test's addDev succeed; adding a serial that is already
        // added gives ERR_DEV_EXIST, as the login test shows.
        kit.delDev(sn);
    }

    private void register(int handle) {
        // Covers event numbers 0-99, 300-399 and 400-499 for both recorders. other listens on
        // handle + 1000, which differs from the device's handle, so any event it receives would
        // show events leaking across handles.
        for (int base : new int[]{0, 300, 400}) {
            kit.registerEvent(base, base + 99, handle, mine);
            kit.registerEvent(base, base + 99, handle + 1000, other);
        }
    }

    @Test
    public void smartConfigWithoutANewDeviceTimesOut() throws Exception {
        final Recorder config = new Recorder();
        kit.registerEvent(1000000, 1000099, 0, config);
        // the only plug is on the wifi already, so no new device shows up
        kit.startSmartConfig("home", "12345678", 0, 3);
        // With a timeout of 3 instead of set-up's 60, the failure event must arrive within await's
        // 15 seconds.
        await("smart config failure", () -> config.find(BaseKit.KE_SMART_CONFIG_FAILED) != null);
        assertEquals(null, config.find(BaseKit.KE_SMART_CONFIG_OK));
        kit.unRegisterEvent(config);
    }

    @Test
    public void loginResultReachesOnlyTheHandlersOfItsHandle() throws Exception {
        int handle = kit.addDev(sn, "wrong-pass");
        assertTrue(handle > 0);
        register(handle);
        // Event 6 carries the failed login, and getLastErr then reports -18 for the handle.
        await("login error", () -> mine.find(6) != null);
        assertEquals(-18, kit.getLastErr(handle));
        // The serial is already added under this handle, so a second addDev is refused even with
        // the right password.
        assertEquals(BaseKit.ERR_DEV_EXIST, kit.addDev(sn, PLUG_PASSWORD));
        assertTrue(kit.isSamePasswd(handle, PLUG_PASSWORD));

        // Logs in again on the same handle, so event 4 and a zero last error follow, and the
        // plug's info becomes readable.
        kit.modPasswdLogin(handle, PLUG_PASSWORD);
        await("login", () -> mine.find(4) != null);
        assertEquals(0, kit.getLastErr(handle));
        assertNotNull(kit.acGetInfo(handle));
        assertEquals(handle, mine.find(4)[1]);
        // other received nothing, so none of the login events went to handle + 1000.
        assertTrue(other.events.isEmpty());
    }

    @Test
    public void codeMatchThenControlEventsAreMapped() throws Exception {
        final int handle = kit.addDev(sn, PLUG_PASSWORD);
        register(handle);
        await("login", () -> mine.find(4) != null);

        // 1209 -> 301, 1211 -> 302 with the progress in percent, 1213 -> 303
        kit.acStartCodeMatch(handle, 30);
        await("match result", () -> mine.find(303) != null || mine.find(305) != null);
        assertNotNull(mine.find(301));
        assertEquals(null, mine.find(305));
        ArrayList<int[]> progress = mine.all(302);
        // Needs more than one progress event, each err_no a percent strictly above the one before
        // and at most 100; a repeated or falling value fails.
        assertTrue(progress.size() > 1);
        int last = -1;
        for (int[] p : progress) {
            assertTrue(p[2] > last && p[2] <= 100);
            last = p[2];
        }
        ClibAirPlugInfo info = kit.acGetInfo(handle);
        // A finished match leaves a non-zero cur_match_id in the plug's info.
        assertTrue(info.last_match_info.cur_match_id != 0);

        // a matched plug is controlled: 1202 -> 401, then 4 with the new state
        final boolean wasOn = info.air_work_stat.onoff;
        // Clearing drops the login's event 4, so the wait below sees only the event 4 raised by
        // the power change.
        mine.events.clear();
        kit.acSetPower(handle, !wasOn);
        await("control ok", () -> mine.find(401) != null && mine.find(4) != null);
        // The info read afterwards must hold the toggled power state.
        assertEquals(!wasOn, kit.acGetInfo(handle).air_work_stat.onoff);

        // a temperature the unit lacks: 1251 -> 402
        kit.acSetTemp(handle, (byte) 40);
        await("control failure", () -> mine.find(402) != null);

        // the library reports an unmatched unit: 1261 -> 307
        ClibEventDispachter.getInstance().onClibEvent(AirPlug.SAE_AIR_CTRL_NOT_MATCH, handle, 0, Long.MAX_VALUE - System.nanoTime());
        await("not matched", () -> mine.find(307) != null);

        // too little time: the pair process turns device error 1 into -9 -> 305
        mine.events.clear();
        kit.acStartCodeMatch(handle, 1);
        await("match failure", () -> mine.find(305) != null);
        // The err_no of event 305 carries the converted error -9.
        assertEquals(-9, mine.find(305)[2]);
        assertFalse(mine.find(303) != null);
        assertTrue(other.events.isEmpty());
    }
}
