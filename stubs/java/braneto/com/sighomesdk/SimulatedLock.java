package braneto.com.sighomesdk;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN, part of the stand-in for the SIGHome lock SDK braneto.com.sighomesdk (see SIGLockApi): the
 * BLE lock itself, which can't be had here. One simulated lock (or gateban, or portable key): its MAC,
 * device id (the serial number on its label), product id and advertised name; the admin key
 * (Bluetooth key + AES key) written at binding, or none after a factory reset; the shared Bluetooth
 * keys it knows with their validity, and the revoked ones; user codes and temporary passwords, IC
 * cards and fingerprints (each with owner and validity); its open records; open mode, alarm
 * switches, saving mode, normally-open time; clock, battery, firmware and master versions; the
 * portable-key blacklist; and, as a portable key, the lock keys it carries. As a purple-light lock
 * (ICIN's SDK, com.icintech.liblock.ICINLock): the super admin (superId, keyId) bound to it, whose
 * auth key (kept as the admin Bluetooth key) resets it, and its users' auth slots (auth index, auth
 * code, validity); a user's password is kept as a user code, its fingerprint under its auth index.
 * A run or test makes it and puts it in range with SimulatedLocks.putInRange; SIGLockApi (and
 * ICINLock) reach it only while it is in range. swipeCard / pressFinger / enterCode are what a
 * person does at the lock: they answer an enrolment the SDK started, or else try to open.
 * Result codes are SIGLockResp codes. Times are the lock's clock in Unix seconds.
 */
public class SimulatedLock {
    /** open_type of the records */
    public static final String OPEN_BLE = "0";
    public static final String OPEN_CODE = "2";
    public static final String OPEN_FINGER = "3";
    public static final String OPEN_CARD = "5";

    /**
     * A user code, IC card or fingerprint held by the lock.
     */
    public static final class Credential {
        final String id;
        final String userid;
        String value;
        final boolean admin;
        long begin;
        long end;

        Credential(String id, String userid, String value, boolean admin, long begin, long end) {
            this.id = id;
            this.userid = userid;
            this.value = value;
            this.admin = admin;
            this.begin = begin;
            this.end = end;
        }

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        /** the code, the card number, or the fingerprint data */
        public String getValue() {
            return value;
        }

        public boolean isAdmin() {
            return admin;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }
    }

    /** answer to an enrolment started by the SDK: the card number read, or the fingerprint data */
    interface Enrolment {
        void read(String value);
    }

    private final String mac;
    private final String deviceid;
    private final String productid;
    private int rssi = -60;
    private int battery = 85;
    private String version = "1.0.0";
    private String masterVersion = "1.0.0";
    private boolean otaSupported = true;
    private boolean dfuMode;
    private String imei;
    private String imsi;
    private int udpFlag;

    private String bleKey;
    private String aesKey;
    private final Map<String, long[]> sharedKeys = new HashMap<>();
    private final Set<String> revokedKeys = new HashSet<>();

    private final Map<String, Credential> codes = new LinkedHashMap<>();
    private final Map<String, Credential> cards = new LinkedHashMap<>();
    private final Map<String, Credential> fingers = new LinkedHashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final Map<String, String> carriedKeys = new LinkedHashMap<>();

    private String superId;
    private String keyId;
    private final Map<String, Credential> auths = new LinkedHashMap<>();

    private final List<OpenRecordsBean> records = new ArrayList<>();
    private int recordsRead;

    private int openMode;
    private final Map<Integer, Integer> alarms = new HashMap<>();
    private long savingInterval;
    private long normallyOpenUntil;

    private boolean clockSet = true;
    private long clockOffset;

    private Enrolment cardEnrolment;
    private Enrolment fingerEnrolment;

    /**
     * A lock fresh from the factory (no admin key), clock right, battery 85%, firmware 1.0.0. An NB
     * model with a SIM (see DevicesBean) gets an IMEI and IMSI made from its MAC.
     *
     * @param mac       e.g. "C1:02:03:04:05:06"
     * @param deviceid  the serial number on the lock's label
     * @param productid e.g. "SL4D41"
     */
    public SimulatedLock(String mac, String deviceid, String productid) {
        this.mac = mac.toUpperCase();
        this.deviceid = deviceid;
        this.productid = productid;
        if (DevicesBean.isNewBleModle(productid) && !DevicesBean.isNewBleModleNoSim(productid)) {
            String digits = String.valueOf(Long.parseLong(plainMac(mac), 16));
            imei = "86" + pad(digits, 13);
            imsi = "460" + pad(digits, 12);
        }
    }

    private static String pad(String digits, int len) {
        StringBuilder sb = new StringBuilder(digits);
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.substring(sb.length() - len);
    }

    static String plainMac(String mac) {
        return mac == null ? "" : mac.replace(":", "").replace("-", "").toUpperCase();
    }

    // ---------------------------------------------------------------- identity and radio

    public String getMac() {
        return mac;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getProductid() {
        return productid;
    }

    /** the advertised name: the device id, or "DfuTarg" while in DFU mode */
    public synchronized String getName() {
        return dfuMode ? "DfuTarg" : deviceid;
    }

    public synchronized int getRssi() {
        return rssi;
    }

    /** signal strength at the phone (dBm); auto-open needs at least SIGLockApi's threshold */
    public void setRssi(int rssi) {
        synchronized (this) {
            this.rssi = rssi;
        }
        SimulatedLocks.changed();
    }

    boolean matches(String someMac, String idOrName) {
        if (someMac != null && !someMac.isEmpty()) {
            return plainMac(someMac).equals(plainMac(mac));
        }
        return idOrName != null && (idOrName.equalsIgnoreCase(deviceid) || idOrName.equals(getName()));
    }

    // ---------------------------------------------------------------- state a test sets or reads

    public synchronized int getBattery() {
        return battery;
    }

    public synchronized void setBattery(int battery) {
        this.battery = battery;
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized String getMasterVersion() {
        return masterVersion;
    }

    public synchronized void setMasterVersion(String masterVersion) {
        this.masterVersion = masterVersion;
    }

    /** a device without the firmware-update service refuses OTA with SIGLockResp.ERR_FAILED */
    public synchronized void setOtaSupported(boolean otaSupported) {
        this.otaSupported = otaSupported;
    }

    public synchronized boolean isDfuMode() {
        return dfuMode;
    }

    public synchronized String getImei() {
        return imei;
    }

    public synchronized String getImsi() {
        return imsi;
    }

    public synchronized void setSim(String imei, String imsi) {
        this.imei = imei;
        this.imsi = imsi;
    }

    public synchronized int getUdpFlag() {
        return udpFlag;
    }

    public synchronized void setUdpFlag(int udpFlag) {
        this.udpFlag = udpFlag;
    }

    /** the admin Bluetooth key, null while the lock is reset */
    public synchronized String getBleKey() {
        return bleKey;
    }

    public synchronized String getAesKey() {
        return aesKey;
    }

    /** a lock already bound before the run: its admin key */
    public synchronized void setAdminKey(String bleKey, String aesKey) {
        this.bleKey = bleKey;
        this.aesKey = aesKey;
    }

    /** the reset button: the lock forgets its keys, users, records and settings */
    public synchronized void factoryReset() {
        bleKey = null;
        aesKey = null;
        sharedKeys.clear();
        revokedKeys.clear();
        codes.clear();
        cards.clear();
        fingers.clear();
        blacklist.clear();
        superId = null;
        keyId = null;
        auths.clear();
        records.clear();
        recordsRead = 0;
        openMode = 0;
        alarms.clear();
        savingInterval = 0;
        normallyOpenUntil = 0;
    }

    public synchronized boolean isReset() {
        return bleKey == null;
    }

    /** the lock knows this shared Bluetooth key with this validity (Unix seconds, end 0 = permanent) */
    public synchronized void shareKey(String bleKeyId, long begin, long end) {
        sharedKeys.put(bleKeyId, new long[]{begin, end});
        revokedKeys.remove(bleKeyId);
    }

    /** the lock refuses this Bluetooth key from now on */
    public synchronized void revokeKey(String bleKeyId) {
        revokedKeys.add(bleKeyId);
    }

    public synchronized boolean isRevoked(String bleKeyId) {
        return revokedKeys.contains(bleKeyId);
    }

    /** validity {begin, end} the lock holds for a shared key, or null */
    public synchronized long[] getSharedKey(String bleKeyId) {
        long[] v = sharedKeys.get(bleKeyId);
        return v == null ? null : v.clone();
    }

    public synchronized List<Credential> getCodes() {
        return new ArrayList<>(codes.values());
    }

    public synchronized List<Credential> getCards() {
        return new ArrayList<>(cards.values());
    }

    public synchronized List<Credential> getFingers() {
        return new ArrayList<>(fingers.values());
    }

    /** every open record the lock keeps, oldest first */
    public synchronized List<OpenRecordsBean> getOpenRecords() {
        return new ArrayList<>(records);
    }

    public synchronized int getOpenMode() {
        return openMode;
    }

    /** alarm switch 1 虚关门, 2 防撬, 3 忘记关门, 4 门内反锁提醒: 1 on, 0 off */
    public synchronized int getAlarm(int type) {
        Integer v = alarms.get(type);
        return v == null ? 0 : v;
    }

    public synchronized long getSavingInterval() {
        return savingInterval;
    }

    /** whether the lock stays open now (normally-open time running) */
    public synchronized boolean isNormallyOpen() {
        return normallyOpenUntil > 0 && now() < normallyOpenUntil;
    }

    public synchronized Set<String> getBlacklist() {
        return new HashSet<>(blacklist);
    }

    /** as a portable key: lock MAC -> the Bluetooth key it carries for that lock */
    public synchronized Map<String, String> getCarriedKeys() {
        return new LinkedHashMap<>(carriedKeys);
    }

    /** the lock's clock in Unix seconds */
    public synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public synchronized boolean isClockSet() {
        return clockSet;
    }

    /** sets the lock's clock (as a time sync does) */
    public synchronized void setClock(long unixSeconds) {
        clockOffset = unixSeconds - System.currentTimeMillis() / 1000;
        clockSet = true;
    }

    /** the lock lost its time (e.g. battery change): time-limited keys need a time sync first */
    public synchronized void loseClock() {
        clockSet = false;
    }

    // ---------------------------------------------------------------- what a person does at the lock

    /**
     * A card held to the reader: it answers a card enrolment in progress, or else tries to open.
     *
     * @return whether the lock opened
     */
    public boolean swipeCard(String cardNum) {
        Enrolment e;
        synchronized (this) {
            e = cardEnrolment;
            cardEnrolment = null;
            if (e == null) {
                for (Credential c : cards.values()) {
                    if (c.value != null && c.value.equalsIgnoreCase(cardNum)) {
                        boolean ok = valid(c.begin, c.end) == SIGLockResp.SUCCESS;
                        record(null, null, null, null, c.id, c.value, OPEN_CARD, ok);
                        return ok;
                    }
                }
                record(null, null, null, null, null, cardNum, OPEN_CARD, false);
                return false;
            }
        }
        e.read(cardNum);
        return false;
    }

    /**
     * A finger on the reader (print: what identifies that finger): it answers a fingerprint
     * enrolment in progress, or else tries to open.
     *
     * @return whether the lock opened
     */
    public boolean pressFinger(String print) {
        Enrolment e;
        synchronized (this) {
            e = fingerEnrolment;
            fingerEnrolment = null;
            if (e == null) {
                for (Credential c : fingers.values()) {
                    if (print.equals(c.value)) {
                        boolean ok = valid(c.begin, c.end) == SIGLockResp.SUCCESS;
                        record(null, null, null, c.id, null, null, OPEN_FINGER, ok);
                        return ok;
                    }
                }
                return false;
            }
        }
        e.read(print);
        return false;
    }

    /**
     * A code typed on the keypad.
     *
     * @return whether the lock opened
     */
    public synchronized boolean enterCode(String code) {
        if (bleKey == null) {
            return false;
        }
        for (Credential c : codes.values()) {
            if (code.equals(c.value)) {
                boolean ok = valid(c.begin, c.end) == SIGLockResp.SUCCESS;
                record(null, null, c.id, null, null, null, OPEN_CODE, ok);
                return ok;
            }
        }
        record(null, null, null, null, null, null, OPEN_CODE, false);
        return false;
    }

    synchronized boolean isEnrolling() {
        return cardEnrolment != null || fingerEnrolment != null;
    }

    // ---------------------------------------------------------------- what the SDK does (package)

    synchronized void enrolCard(Enrolment e) {
        cardEnrolment = e;
    }

    synchronized void enrolFinger(Enrolment e) {
        fingerEnrolment = e;
    }

    /** public for ICINLock too, which drops an enrolment when its connection ends */
    public synchronized void cancelEnrolment() {
        cardEnrolment = null;
        fingerEnrolment = null;
    }

    /** SUCCESS, ERR_NEED_TIME_SYNC (limited window, clock lost) or ERR_KEY_EXPIRED */
    private int valid(long begin, long end) {
        if (begin == 0 && end == 0) {
            return SIGLockResp.SUCCESS;
        }
        if (!clockSet) {
            return SIGLockResp.ERR_NEED_TIME_SYNC;
        }
        long t = now();
        return t >= begin && (end == 0 || t <= end) ? SIGLockResp.SUCCESS : SIGLockResp.ERR_KEY_EXPIRED;
    }

    private void record(String keyMac, String bleKeyId, String codeId, String fingerId, String cardId,
                        String cardNum, String type, boolean success) {
        records.add(new OpenRecordsBean(mac, keyMac, bleKeyId, codeId, fingerId, cardId, cardNum, type,
                success ? "1" : "0", String.valueOf(now()), null));
    }

    static long seconds(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** checks a user's Bluetooth key as the lock does before opening or taking a setting */
    private int checkKey(KeysBean keys) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        if (keys == null || !bleKey.equals(keys.getBle_key())) {
            return SIGLockResp.ERR_WRONG_KEY;
        }
        String id = keys.getBle_key_id();
        if (id != null && revokedKeys.contains(id)) {
            return SIGLockResp.ERR_KEY_REVOKED;
        }
        long[] window = id == null ? null : sharedKeys.get(id);
        if (window == null) {
            KeysBean.ValidTimeBean v = keys.getValid_time();
            window = v == null ? new long[]{0, 0} : new long[]{seconds(v.getBegin_time()), seconds(v.getEnd_time())};
        }
        return valid(window[0], window[1]);
    }

    /** opening with a user's Bluetooth key; every answered attempt is recorded */
    synchronized int openWithKey(KeysBean keys) {
        int code = checkKey(keys);
        if (code != SIGLockResp.ERR_LOCK_RESET) {
            record(null, keys == null ? null : keys.getBle_key_id(), null, null, null, null, OPEN_BLE,
                    code == SIGLockResp.SUCCESS);
        }
        return code;
    }

    /** normally open for seconds (mode 1), or end it (mode 0) */
    synchronized int setOpenTime(KeysBean keys, int seconds, int mode) {
        int code = checkKey(keys);
        if (code == SIGLockResp.SUCCESS) {
            normallyOpenUntil = mode == 1 && seconds > 0 ? now() + seconds : 0;
        }
        return code;
    }

    synchronized void applyBlacklist(String keyMac, boolean add) {
        if (keyMac == null) {
            return;
        }
        if (add) {
            blacklist.add(keyMac.toUpperCase());
        } else {
            blacklist.remove(keyMac.toUpperCase());
        }
    }

    synchronized boolean isBlacklisted(String keyMac) {
        return keyMac != null && blacklist.contains(keyMac.toUpperCase());
    }

    /** writes the admin key (binding, or a key reset) */
    synchronized void writeAdminKey(String bleKey, String aesKey) {
        this.bleKey = bleKey;
        this.aesKey = aesKey;
    }

    synchronized int syncTime(long unixSeconds) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        setClock(unixSeconds);
        return SIGLockResp.SUCCESS;
    }

    synchronized int setOpenMode(int mode) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        openMode = mode;
        return SIGLockResp.SUCCESS;
    }

    synchronized int setAlarm(int type, int open) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        if (type < 1 || type > 4) {
            return SIGLockResp.ERR_NOT_SUPPORTED;
        }
        alarms.put(type, open);
        return SIGLockResp.SUCCESS;
    }

    synchronized int setSavingMode(long interval) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        savingInterval = interval;
        return SIGLockResp.SUCCESS;
    }

    private Map<String, Credential> table(int kind) {
        return kind == CODE ? codes : kind == CARD ? cards : fingers;
    }

    static final int CODE = 2;
    static final int CARD = 3;
    static final int FINGER = 4;

    /**
     * Adds (or replaces) a code, card or fingerprint under its id. A code or card number or
     * fingerprint already held under another id is refused with ERR_EXISTS, as is a fingerprint id
     * already taken.
     */
    synchronized int add(int kind, String id, String userid, String value, boolean admin, long begin, long end) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        if (value == null || value.isEmpty()) {
            return SIGLockResp.ERR_FAILED;
        }
        Map<String, Credential> t = table(kind);
        if (kind == FINGER && t.containsKey(id)) {
            return SIGLockResp.ERR_EXISTS;
        }
        for (Credential c : t.values()) {
            if (!c.id.equals(id) && value.equalsIgnoreCase(c.value)) {
                return SIGLockResp.ERR_EXISTS;
            }
        }
        t.put(id, new Credential(id, userid, value, admin, begin, end));
        return SIGLockResp.SUCCESS;
    }

    /** the credential removed, or null when the lock held none under that id */
    synchronized Credential remove(int kind, String id) {
        return table(kind).remove(id);
    }

    synchronized Credential find(int kind, String id) {
        return table(kind).get(id);
    }

    synchronized int modifyValue(int kind, String id, String value) {
        Credential c = table(kind).get(id);
        if (c == null) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        c.value = value;
        return SIGLockResp.SUCCESS;
    }

    synchronized int modifyTime(int kind, String id, long begin, long end) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        Credential c = table(kind).get(id);
        if (c == null) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        c.begin = begin;
        c.end = end;
        return SIGLockResp.SUCCESS;
    }

    synchronized void clear(int kind) {
        table(kind).clear();
    }

    /** removes every code, card and fingerprint of a user */
    synchronized int removeUser(String userid) {
        if (bleKey == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        for (int kind : new int[]{CODE, CARD, FINGER}) {
            Iterator<Credential> it = table(kind).values().iterator();
            while (it.hasNext()) {
                if (userid != null && userid.equals(it.next().userid)) {
                    it.remove();
                }
            }
        }
        return SIGLockResp.SUCCESS;
    }

    /** the records not read out yet; they count as read from now on */
    synchronized List<OpenRecordsBean> takeUnreadRecords() {
        List<OpenRecordsBean> list = new ArrayList<>(records.subList(recordsRead, records.size()));
        recordsRead = records.size();
        return list;
    }

    synchronized void carryKey(String lockMac, String key) {
        carriedKeys.put(lockMac.toUpperCase(), key);
    }

    synchronized boolean dropKey(String lockMac) {
        return lockMac != null && carriedKeys.remove(lockMac.toUpperCase()) != null;
    }

    synchronized void dropAllKeys() {
        carriedKeys.clear();
    }

    void setDfuMode(boolean dfuMode) {
        synchronized (this) {
            this.dfuMode = dfuMode;
        }
        SimulatedLocks.changed();
    }

    synchronized boolean isOtaSupported() {
        return otaSupported;
    }

    private static final Pattern VERSION = Pattern.compile("(\\d+(?:\\.\\d+)+)");

    /** the version an image name carries (e.g. "SL4D41_V2.0.3.bin" gives 2.0.3), or null */
    static String versionIn(String name) {
        if (name == null) {
            return null;
        }
        Matcher m = VERSION.matcher(name);
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        return found;
    }

    /** the version after current: its last number raised by one */
    static String next(String current) {
        if (current == null || current.isEmpty()) {
            return "1.0.1";
        }
        Matcher m = Pattern.compile("(\\d+)(\\D*)$").matcher(current);
        if (!m.find()) {
            return current + ".1";
        }
        return current.substring(0, m.start(1)) + (Long.parseLong(m.group(1)) + 1) + m.group(2);
    }

    /** flashes a firmware image: the version becomes the one the image's name carries, or the next one */
    synchronized void flash(File image) {
        String v = versionIn(image.getName());
        version = v != null ? v : next(version);
        dfuMode = false;
    }

    /** flashes the master (main board) image; a "master_<version>" file beside it names the version */
    synchronized void flashMaster(File image) {
        String v = null;
        File[] siblings = image.getParentFile() == null ? null : image.getParentFile().listFiles();
        if (siblings != null) {
            for (File f : siblings) {
                if (f.getName().startsWith("master_")) {
                    String[] parts = f.getName().split("_");
                    if (parts.length > 1 && !parts[1].isEmpty()) {
                        v = parts[1];
                    }
                }
            }
        }
        if (v == null) {
            v = versionIn(image.getName());
        }
        masterVersion = v != null ? v : next(masterVersion);
    }

    // ---------------------------------------------------------------- what ICIN's SDK does (com.icintech.liblock.ICINLock)

    /** auth slot of the super admin of a purple-light lock (a user's slot is its auth index) */
    public static final String SUPER_SLOT = "super";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String randomHex(int digits) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < digits) {
            sb.append(Character.toUpperCase(Character.forDigit(RANDOM.nextInt(16), 16)));
        }
        return sb.toString();
    }

    /** the super admin id a purple-light lock is bound to, null while not bound */
    public synchronized String getSuperId() {
        return superId;
    }

    public synchronized String getKeyId() {
        return keyId;
    }

    /** a purple-light lock's users: id = auth slot, value = auth code */
    public synchronized List<Credential> getAuths() {
        return new ArrayList<>(auths.values());
    }

    /** the auth slot of this user, or null */
    public synchronized Credential findAuth(String userid) {
        for (Credential c : auths.values()) {
            if (Objects.equals(c.userid, userid)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Binding a purple-light lock: superId/keyId become its super admin, userid the user of
     * SUPER_SLOT; the lock makes that user's auth code and the auth key that resets it. A lock
     * already bound refuses with ERR_EXISTS.
     */
    public synchronized int bindSuperAdmin(String superId, String keyId, String userid) {
        if (bleKey != null) {
            return SIGLockResp.ERR_EXISTS;
        }
        writeAdminKey(randomHex(32), null);
        this.superId = superId;
        this.keyId = keyId;
        auths.put(SUPER_SLOT, new Credential(SUPER_SLOT, userid, randomHex(8), true, 0, 0));
        return SIGLockResp.SUCCESS;
    }

    /** factory reset with the auth key given at binding; a lock not bound is reset already */
    public synchronized int resetWithAuthKey(String authKey) {
        if (bleKey == null) {
            return SIGLockResp.SUCCESS;
        }
        if (!bleKey.equals(authKey)) {
            return SIGLockResp.ERR_WRONG_KEY;
        }
        factoryReset();
        return SIGLockResp.SUCCESS;
    }

    /** SUCCESS, ERR_LOCK_RESET (not bound as a purple-light lock) or ERR_WRONG_KEY (another admin) */
    private int checkSuperAdmin(String superId, String keyId) {
        if (this.superId == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        return this.superId.equals(superId) && Objects.equals(this.keyId, keyId)
                ? SIGLockResp.SUCCESS : SIGLockResp.ERR_WRONG_KEY;
    }

    /** opening as the super admin with a user's auth code; every answered attempt is recorded */
    public synchronized int openWithAuthCode(String superId, String keyId, String authCode) {
        int code = checkSuperAdmin(superId, keyId);
        if (code == SIGLockResp.ERR_LOCK_RESET) {
            return code;
        }
        Credential user = null;
        for (Credential c : auths.values()) {
            if (c.value.equals(authCode)) {
                user = c;
            }
        }
        if (code == SIGLockResp.SUCCESS) {
            code = user == null ? SIGLockResp.ERR_WRONG_KEY : valid(user.begin, user.end);
        }
        record(null, user == null ? null : user.userid, null, null, null, null, OPEN_BLE, code == SIGLockResp.SUCCESS);
        return code;
    }

    /**
     * Adds (or renews) a user in auth slot authIndex with the auth code given, or one the lock
     * makes when none is, and a password (null for a fingerprint user), valid begin..end (0, 0:
     * always). A slot, auth code or password held by another user is refused with ERR_EXISTS.
     */
    public synchronized int addAuthUser(String superId, String keyId, String userid, int authIndex, String authCode,
                                        String password, long begin, long end) {
        int code = checkSuperAdmin(superId, keyId);
        if (code != SIGLockResp.SUCCESS) {
            return code;
        }
        String slot = String.valueOf(authIndex);
        Credential old = auths.get(slot);
        if (old != null && !Objects.equals(old.userid, userid)) {
            return SIGLockResp.ERR_EXISTS;
        }
        String auth = authCode == null || authCode.isEmpty() ? randomHex(8) : authCode;
        for (Credential c : auths.values()) {
            if (!c.id.equals(slot) && c.value.equals(auth)) {
                return SIGLockResp.ERR_EXISTS;
            }
        }
        if (password != null) {
            code = add(CODE, slot, userid, password, false, begin, end);
            if (code != SIGLockResp.SUCCESS) {
                return code;
            }
        }
        auths.put(slot, new Credential(slot, userid, auth, false, begin, end));
        return SIGLockResp.SUCCESS;
    }

    /**
     * A user's fingerprint (auth code checked): the next finger on the reader is stored as
     * fingerprint number = the user's auth index, valid as the user is; done hears the code and
     * the number.
     *
     * @return SUCCESS once waiting for the finger, else the refusal
     */
    public synchronized int enrolAuthFinger(String userid, String authCode, BiConsumer<Integer, Integer> done) {
        if (superId == null) {
            return SIGLockResp.ERR_LOCK_RESET;
        }
        Credential user = findAuth(userid);
        if (user == null || user.admin) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        if (!user.value.equals(authCode)) {
            return SIGLockResp.ERR_WRONG_KEY;
        }
        if (fingers.containsKey(user.id)) {
            return SIGLockResp.ERR_EXISTS;
        }
        int no = Integer.parseInt(user.id);
        enrolFinger(print -> done.accept(add(FINGER, user.id, userid, print, false, user.begin, user.end), no));
        return SIGLockResp.SUCCESS;
    }

    /** deletes the user of auth slot authIndex (auth code checked) with its password and fingerprint */
    public synchronized int deleteAuthUser(String superId, String keyId, String userid, int authIndex, String authCode) {
        int code = checkSuperAdmin(superId, keyId);
        if (code != SIGLockResp.SUCCESS) {
            return code;
        }
        Credential user = auths.get(String.valueOf(authIndex));
        if (user == null || !Objects.equals(user.userid, userid)) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        if (!user.value.equals(authCode)) {
            return SIGLockResp.ERR_WRONG_KEY;
        }
        auths.remove(user.id);
        return removeUser(userid);
    }

    /** deletes a user's fingerprint by its number (the user's auth code checked) */
    public synchronized int deleteAuthFinger(String superId, String keyId, String userid, int fingerprintNo, String authCode) {
        int code = checkSuperAdmin(superId, keyId);
        if (code != SIGLockResp.SUCCESS) {
            return code;
        }
        Credential user = findAuth(userid);
        if (user == null) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        if (!user.value.equals(authCode)) {
            return SIGLockResp.ERR_WRONG_KEY;
        }
        Credential finger = fingers.get(String.valueOf(fingerprintNo));
        if (finger == null || !Objects.equals(finger.userid, userid)) {
            return SIGLockResp.ERR_NO_RECORD;
        }
        fingers.remove(finger.id);
        return SIGLockResp.SUCCESS;
    }

    @Override
    public String toString() {
        return "SimulatedLock{" + mac + ", " + deviceid + ", " + productid + "}";
    }
}
