/* Stand-in for the BrideLia payment gateway SDK's Retrofit client (payment gateway, not served by Maven
 * Central). There is no gateway server: its OkHttp client fails every call before anything is sent,
 * so each request ends in the callback's onFailure. baseUrl only names where requests would go. */
package com.bridelia.gateway.android.sdk.network;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static String baseUrl = "https://gateway.bridelia.invalid/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private RetrofitClient() {
    }

    /** The client for the current baseUrl, built on first use. */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        throw new IOException("No payment gateway server: " + chain.request().url() + " was not sent");
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /** Same as getRetrofit: a client for the current baseUrl. */
    public static Retrofit obtainRetrofit() {
        return getRetrofit();
    }
}
