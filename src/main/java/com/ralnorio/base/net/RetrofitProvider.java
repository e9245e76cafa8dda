/*
 * Builds Retrofit instances whose OkHttp client adds device, app and token headers to every
 * request. The base URL is fixed once, when create() runs. The interceptor reads the token again
 * for each request, so a token saved later is still sent.
 */
package com.ralnorio.base.net;

import android.os.Build;

import com.ralnorio.base.BaseModule;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.util.DeviceUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services: Gson, RxJava 1 call adapter, and the headers UUID, appVer, OSType,
 * OSVer and token (when there is one). The base URL is the system property api.base.url when it
 * is set, else the given URL.
 */
public final class RetrofitProvider {
    private RetrofitProvider() {
    }

    /** The base URL in use: the system property api.base.url when it is set, else the given URL. */
    public static String baseUrl(String baseUrl) {
        // System.getProperty returns the given URL when api.base.url is unset, so setting the
        // property sends every service to another host without code changes.
        return System.getProperty("api.base.url", baseUrl);
    }

    public static Retrofit create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("UUID", DeviceUtils.getDeviceId())
                            .header("appVer", "" + DeviceUtils.getAppVersion(BaseModule.getContext()))
                            .header("OSType", "1")
                            .header("OSVer", "" + Build.VERSION.SDK_INT);
                    // Read for each request, not when the client is built. Without a token the
                    // header is left out rather than sent empty.
                    String token = UserManager.getInstance().getToken();
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Gson decodes the response bodies, and the RxJava 1 adapter lets service methods return
        // Observables.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
