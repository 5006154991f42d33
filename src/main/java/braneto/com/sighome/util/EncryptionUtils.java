/*
 * Hex-encodes MD5 or SHA-256 digests of UTF-8 text. For MD5, the text is the Gson JSON of a
 * request object.
 */
package braneto.com.sighome.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：请求的 md5 签名和密码的 SHA-256
 */
public class EncryptionUtils {

    /**
     * 与 Retrofit 的 GsonConverterFactory 同样的配置，得到的 JSON 就是发出的请求体
     */
    private static final Gson GSON = new Gson();

    /**
     * 请求体 JSON 的 MD5，小写十六进制，放在请求头 md5 中
     */
    public static String MD5(Object request) {
        // Any difference in field order or null handling from the body actually sent changes the
        // hash, so both sides must serialize the same way.
        return digest("MD5", GSON.toJson(request));
    }

    /**
     * 密码的 SHA-256，小写十六进制
     */
    public static String SHA256(String password) {
        return digest("SHA-256", password);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0 to 255, so byte -1 prints as "ff". MD5 yields 32 characters and
                // SHA-256 yields 64.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both algorithms are required on every Java platform, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
