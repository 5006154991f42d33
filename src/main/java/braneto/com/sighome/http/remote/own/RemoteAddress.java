/*
 * Builds the base HTTPS address for business requests from a host and port held in static fields.
 * initAddress overwrites both from the current config, and any key that is absent keeps its
 * current value. getPublicPath ignores both fields and returns a fixed address.
 */
package braneto.com.sighome.http.remote.own;

import braneto.com.sighome.BaseApplication;

/**
 * Description:服务器
 */
public final class RemoteAddress {

    /**
     * 服务器IP
     */
    public static String IP_ADDRESS = "iot.home-service.example";
    /**
     * 服务器PORT
     */
    private static String PORT = "17443";
    /**
     * 工程名
     */
    private static final String PROJECT_NAME = "/";

    /**
     * 业务请求路径
     */
    public static String getRequestPath() {
        // The result is the scheme, host, ':', port and then the project path '/', so it always
        // ends in a slash.
        return "https://" + IP_ADDRESS + ":" + PORT + PROJECT_NAME;
    }

    /**
     * Until this runs, getRequestPath uses the compiled-in host and port. Callers that read the
     * path earlier keep the old value.
     */
    public static void initAddress() {
        IP_ADDRESS = BaseApplication.getInstance().getCurrentConfig().
                getString("contral_address", IP_ADDRESS);
        PORT = BaseApplication.getInstance().getCurrentConfig().
                getString("contral_port", PORT);
    }

    public static String getPublicPath() {
        return "https://iot.home-service.example:17443" + PROJECT_NAME;
    }

}
