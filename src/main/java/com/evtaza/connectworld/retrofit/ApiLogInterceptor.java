/*
 * Sends each line from OkHttp's logging interceptor to Android's error log, through one shared
 * instance that getInstance returns.
 */
package com.evtaza.connectworld.retrofit;

import android.util.Log;

public final class ApiLogInterceptor implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final ApiLogInterceptor instance = new ApiLogInterceptor();

    public static ApiLogInterceptor getInstance() {
        return instance;
    }

    @Override
    public final void log(String msg) {
        Log.e("APILOGSTATUS===>", msg);
    }
}
