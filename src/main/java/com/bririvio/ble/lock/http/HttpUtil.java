/*
 * Sends one blocking HTTP request with an optional JSON body and optional userId and token
 * headers, and returns the whole response body decoded as UTF-8. A status outside 200-299 becomes
 * an IOException carrying the code and URL, so callers only get a body for a successful reply.
 */
package com.bririvio.ble.lock.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 同步接口的HTTP请求
 */
public class HttpUtil {

    /**
     * 15 seconds, applied separately to connecting and to each read, so a slow but steady response
     * can take longer than this in total.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * 以JSON为请求体发请求，userId、token 不为空时放在请求头；返回响应体，HTTP错误码或连接失败抛出IOException
     */
    public static String httpUrlConnectionForJsonHeader(String urlStr, String method, String json, String userId, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (!TextUtils.isEmpty(userId)) {
                connection.setRequestProperty("userId", userId);
            }
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            // A null json sends no body, and a GET never writes one even when json is given; only
            // then is output enabled and the UTF-8 bytes written.
            if (json != null && !"GET".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Waits for the status line; for example a 404 throws "HTTP 404 <url>" without reading
            // the error body.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + urlStr);
            }
            // Copies the stream in 4096-byte chunks until read returns -1, then decodes all bytes
            // at once so multi-byte characters split across chunks stay intact.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success, on the HTTP-status exception and on any I/O failure alike.
            connection.disconnect();
        }
    }
}
