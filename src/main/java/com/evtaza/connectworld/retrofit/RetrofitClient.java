package com.evtaza.connectworld.retrofit;

import retrofit2.Retrofit;

/**
 * Java-side access to the app's Retrofit instance (base URL AppConstants.baseUrl, Gson, the shared
 * OkHttp client with logging).
 */
public final class RetrofitClient {
    private RetrofitClient() {
    }

    public static Retrofit getClient() {
        return ApiClient.INSTANCE.getRetrofit();
    }
}
