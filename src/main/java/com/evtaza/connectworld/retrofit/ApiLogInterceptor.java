package com.evtaza.connectworld.retrofit;

import android.util.Log;

import okhttp3.f0;

public final class ApiLogInterceptor implements com.androidnetworking.interceptors.HttpLoggingInterceptor.Logger {
    public static final ApiLogInterceptor instance = new ApiLogInterceptor();

    @Override
    public final void log(String msg) {
        f0 okHttpClient = ApiClient.okHttpClient;
        // Every message is logged at error level under one fixed tag, unchanged.
        Log.e("APILOGSTATUS===>", msg);
    }
}
