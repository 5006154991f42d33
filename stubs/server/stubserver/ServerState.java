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
        /** devices bound to or shared with this account, as the device list sends them */
        public final JsonArray devices = new JsonArray();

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
    private final Random mRandom = new Random();
    private int mNextId = 1000;

    User addUser(String phone, String passwd) {
        User user = new User(String.valueOf(mNextId++), phone, passwd);
        usersByPhone.put(phone, user);
        return user;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    String newSession(User user) {
        user.sessionid = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        return user.sessionid;
    }

    /** The account of the body's sessionid, or of its authid where the request has no sessionid. */
    User caller(JsonObject body) {
        String session = string(body, "sessionid");
        String authid = string(body, "authid");
        for (User user : usersByPhone.values()) {
            if (session != null ? session.equals(user.sessionid) : user.usrid.equals(authid)) {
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
