package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** The server stand-in's in-memory state: accounts, sessions, SMS codes and each account's devices. */
public final class ServerState {

    /** A registered account. */
    public static final class User {
        public final String usrid;
        public final String phone;
        public String passwd;
        public String usrname;
        public String icon = "";
        public int iconid;
        public String devtoken;
        public String sessionid;
        /** every session given to this account (the app may log in twice at start and keep either answer) */
        final Set<String> sessions = new HashSet<>();
        /** devices bound to or shared with this account, as the device list sends them */
        public final JsonArray devices = new JsonArray();
        /** Bluetooth keys of this account's locks, as the key download (5352) sends them: deviceid, keys, set_list */
        public final JsonArray keys = new JsonArray();
        /** notification switches by type (5307/5308); a type not set here is on */
        public final Map<String, Boolean> notify = new HashMap<>();
        /** places of this account (5050–5055), as QueryPlaceResult.SubplacesBean; a device's place is its "placecode" in devices */
        public final JsonArray places = new JsonArray();

        User(String usrid, String phone, String passwd) {
            this.usrid = usrid;
            this.phone = phone;
            this.passwd = passwd;
            this.usrname = phone;
        }
    }

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    /** the last SMS code sent to each phone: a run reads it here */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phones whose SMS code was checked, so that they may register or reset the password */
    final Set<String> verifiedPhones = new HashSet<>();
    /** open records the app uploaded (5362): deviceid, usrid and the open_record */
    public final JsonArray openRecords = new JsonArray();
    /** alarm records of all devices, each with the dev_index of its device and the alarm fields (5379) */
    public final JsonArray alarmRecords = new JsonArray();
    /** each lock's own state by deviceid (5367, 3027, 5495, 3036, 5490): battery, version, mode_type, alarm switches, queued NB messages */
    public final Map<String, JsonObject> locks = new HashMap<>();
    /** each meter's own state by deviceid (MeterCommands): allpower/voltage/current or water "reading", "usage" [{time, used}], fee, charge_mod, timing_rules */
    public final Map<String, JsonObject> meters = new HashMap<>();
    /** devices made at the factory, by serial number (upper case): deviceid, productid, devicetype, mac, online; "owner" = usrid once bound */
    public final Map<String, JsonObject> madeDevices = new HashMap<>();
    /** the newest app build (5111): version, upgrade (1 = forced), url, info; null while there is none */
    public JsonObject appRelease;
    /** the start page's ad (5431): url of the picture, redirect_url of its link; null while there is none */
    public JsonObject startPage;
    /** ad taps the app reported (5479): phone, url, position */
    public final JsonArray adClicks = new JsonArray();
    /** files served by plain GET without the md5 header (firmware images), by path, e.g. "firmware/x.zip" */
    public final Map<String, byte[]> files = new HashMap<>();
    /** portable BLE keys by key MAC (upper case): key_mac, name, status, version, owner (usrid), new_firmware {version, url}, children [{mac, userid, ble_key_id}] */
    public final Map<String, JsonObject> portableKeys = new HashMap<>();
    private final Random mRandom = new Random();
    private int mNextId = 1000;

    public User addUser(String phone, String passwd) {
        User user = new User(String.valueOf(mNextId++), phone, passwd);
        usersByPhone.put(phone, user);
        return user;
    }

    /** a device leaves the factory: its serial number is known to the server, not yet bound */
    public JsonObject makeDevice(String deviceid, String productid, String devicetype, String mac) {
        JsonObject made = new JsonObject();
        made.addProperty("deviceid", deviceid);
        made.addProperty("productid", productid);
        made.addProperty("devicetype", devicetype);
        made.addProperty("mac", mac);
        made.addProperty("online", "0");
        madeDevices.put(deviceid.toUpperCase(), made);
        return made;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    String newSession(User user) {
        user.sessionid = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        user.sessions.add(user.sessionid);
        return user.sessionid;
    }

    /** The account of the body's sessionid, or of its authid where the request has no sessionid. */
    User caller(JsonObject body) {
        String session = string(body, "sessionid");
        String authid = string(body, "authid");
        for (User user : usersByPhone.values()) {
            if (session != null ? user.sessions.contains(session) : user.usrid.equals(authid)) {
                return user;
            }
        }
        return null;
    }

    static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
