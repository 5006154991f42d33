/*
 * Logs each OkHttp request and its response through the Logger given to the constructor. intercept
 * reads the request body into a buffer and logs the method, URL, md5 header and body. It then
 * times chain.proceed and logs the status, URL, elapsed milliseconds and up to 1 MiB of the
 * response body.
 */
package braneto.com.sighome.http.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 把每个请求和应答交给 Logger 输出
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * 日志输出
     */
    public interface Logger {
        void log(String message);
    }

    private final Logger mLogger;

    public LoggingInterceptor(Logger logger) {
        this.mLogger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // A request with no body logs an empty string here, and a missing md5 header prints as
            // null.
            body = buffer.readUtf8();
        }
        mLogger.log("--> " + request.method() + " " + request.url() + " md5:" + request.header("md5") + " " + body);
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long time = System.currentTimeMillis() - start;
        mLogger.log("<-- " + response.code() + " " + request.url() + " (" + time + "ms) "
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}
