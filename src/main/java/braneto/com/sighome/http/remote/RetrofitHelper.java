/*
 * Builds Retrofit clients lazily and hands out service proxies that look up the current client on
 * every call. getRetrofit wraps a service interface in a java.lang.reflect.Proxy, and each method
 * call forwards to a service created from the cached Retrofit that retrofit() returns. When
 * clearCache has emptied that cache, retrofit() rebuilds it from RemoteAddress. A single
 * class-level lock covers both clearing and building, so the two cannot interleave.
 */
package braneto.com.sighome.http.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.http.remote.own.service.PublicService;
import braneto.com.sighome.http.support.Logger;
import braneto.com.sighome.http.support.LoggingInterceptor;

/**
 * 创建 Retrofit 服务。PublicService 走 RemoteAddress 的公共地址，其他服务走业务地址；
 * HTTPS 用 OkHttp 默认的 TLS 设置（系统信任的证书）。
 */
public class RetrofitHelper<T> {

    /**
     * Measured in seconds and applied separately to connect, read and write, so one request can
     * take longer than 15 seconds in total.
     */
    private static final long TIME_OUT = 15;

    /**
     * 业务服务器
     */
    private static Retrofit mRetrofit;
    /**
     * 公共服务器
     */
    private static Retrofit mPublicRetrofit;

    /**
     * 切换服务器后调用，下次请求按 RemoteAddress 的新地址重新创建
     */
    public static synchronized void clearCache() {
        mRetrofit = null;
        mPublicRetrofit = null;
    }

    /**
     * 每次调用都交给当前地址的 Retrofit，clearCache 之后已经拿到的服务也走新地址
     */
    @SuppressWarnings("unchecked")
    public T getRetrofit(Class<T> service) {
        // Only PublicService itself goes to the public address; any other interface, including one
        // that extends it, goes to the business address.
        boolean isPublic = service == PublicService.class;
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            try {
                return method.invoke(retrofit(isPublic).create(service), args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that callers see the exception the service
                // method itself threw.
                throw e.getCause();
            }
        });
    }

    private static synchronized Retrofit retrofit(boolean isPublic) {
        if (isPublic) {
            if (mPublicRetrofit == null) {
                mPublicRetrofit = build(RemoteAddress.getPublicPath());
            }
            return mPublicRetrofit;
        }
        if (mRetrofit == null) {
            mRetrofit = build(RemoteAddress.getRequestPath());
        }
        return mRetrofit;
    }

    private static Retrofit build(String baseUrl) {
        // Each build makes its own OkHttpClient, so the public and business clients do not share a
        // connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor(new Logger()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
