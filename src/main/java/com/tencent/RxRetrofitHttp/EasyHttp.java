/*
 * Holds the shared HTTP settings that every HttpRequest reads: the application context, the base
 * URL and one OkHttpClient. init must run before any request executes, because execute resolves
 * each endpoint against getBaseUrl.
 */
package com.tencent.RxRetrofitHttp;

import android.content.Context;

import com.tencent.RxRetrofitHttp.request.HttpRequest;

import okhttp3.OkHttpClient;

/** Entry of the app's HTTP module: requests on the base URL given to {@link #init}. */
public final class EasyHttp {

    private static Context context;
    private static String baseUrl;
    private static final OkHttpClient client = new OkHttpClient();

    private EasyHttp() {
    }

    public static void init(Context appContext, String url) {
        // Only the application context is kept, so an activity passed in is not held.
        context = appContext.getApplicationContext();
        baseUrl = url;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest("GET", url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }
}
