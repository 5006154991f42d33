/*
 * Wraps one shared Gson for JSON conversion and turns malformed input into null.
 */
package braneto.com.sighome.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON与对象互转（Gson）
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * JSON转对象，不是合法的JSON对象时返回null
     */
    public static <T> T JSONToObj(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are absorbed here, so callers must null-check the result.
            return null;
        }
    }

    public static String objectToJson(Object obj) {
        return GSON.toJson(obj);
    }
}
