package braneto.com.sighomesdk;

import java.util.ArrayList;
import java.util.List;

/*
 * STAND-IN, part of the stand-in for the SIGHome lock SDK braneto.com.sighomesdk (see SIGLockApi): the
 * air around the phone, i.e. which simulated BLE devices (SimulatedLock) are in range. A run or test
 * puts locks in range and takes them away; the SDK stand-ins (SIGLockApi, and ICIN's
 * com.icintech.liblock.ICINLock) find devices only here; reset() ends a run (e.g. in a test's @After).
 * Nothing else in the app changes for it.
 */
public final class SimulatedLocks {
    private static final List<SimulatedLock> sInRange = new ArrayList<>();
    private static final List<Runnable> sWatchers = new ArrayList<>();
    private static final List<Runnable> sResetters = new ArrayList<>();

    private SimulatedLocks() {
    }

    /** these devices can now be found by a scan (a scan in progress finds them too) */
    public static void putInRange(SimulatedLock... locks) {
        synchronized (SimulatedLocks.class) {
            for (SimulatedLock lock : locks) {
                if (!sInRange.contains(lock)) {
                    sInRange.add(lock);
                }
            }
        }
        changed();
    }

    public static void takeOutOfRange(SimulatedLock lock) {
        synchronized (SimulatedLocks.class) {
            sInRange.remove(lock);
        }
        changed();
    }

    /** no device in range any more */
    public static void clear() {
        synchronized (SimulatedLocks.class) {
            sInRange.clear();
        }
        changed();
    }

    /**
     * The end of a run (e.g. a test's @After): no device in range, and the SDK stand-ins forget
     * their pending actions, scans, auto-open devices and observers, as a new process would.
     */
    public static void reset() {
        List<Runnable> resetters;
        synchronized (SimulatedLocks.class) {
            sInRange.clear();
            resetters = new ArrayList<>(sResetters);
        }
        for (Runnable r : resetters) {
            r.run();
        }
    }

    public static synchronized boolean isInRange(SimulatedLock lock) {
        return sInRange.contains(lock);
    }

    public static synchronized List<SimulatedLock> inRange() {
        return new ArrayList<>(sInRange);
    }

    /** the device in range with this MAC (any case, with or without colons), else with this device id or advertised name */
    public static synchronized SimulatedLock find(String mac, String idOrName) {
        for (SimulatedLock lock : sInRange) {
            if (lock.matches(mac, idOrName)) {
                return lock;
            }
        }
        return null;
    }

    /** the SDK stand-ins hear of every change of what is in range */
    public static synchronized void watch(Runnable watcher) {
        sWatchers.add(watcher);
    }

    /** the SDK stand-ins hear of reset() */
    public static synchronized void onReset(Runnable resetter) {
        sResetters.add(resetter);
    }

    static void changed() {
        List<Runnable> watchers;
        synchronized (SimulatedLocks.class) {
            watchers = new ArrayList<>(sWatchers);
        }
        for (Runnable r : watchers) {
            r.run();
        }
    }
}
