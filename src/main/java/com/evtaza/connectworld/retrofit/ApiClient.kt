/*
 * Builds two lazily created Retrofit instances that use the same base URL and Gson conversion and
 * share one OkHttpClient. The first call to either getter creates that instance, and later calls
 * return the cached one. The two `*Fn` functions at the bottom return the same instances under
 * separate JVM names.
 */
package com.evtaza.connectworld.retrofit

import okhttp3.logging.HttpLoggingInterceptor
import com.evtaza.connectworld.AppConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var retrofitInstance: Retrofit? = null
    private var retrofitSecondaryInstance: Retrofit? = null

    private val okHttpClient = OkHttpClient().newBuilder().apply {
        this.connectTimeout(20, TimeUnit.SECONDS)
        this.writeTimeout(30, TimeUnit.SECONDS)
        this.readTimeout(30, TimeUnit.SECONDS)
        // BODY level sends request and response headers and bodies to ApiLogInterceptor's logger
        // for every call made through either Retrofit.
        this.interceptors().add(HttpLoggingInterceptor(ApiLogInterceptor.getInstance()).apply {
            this.level = HttpLoggingInterceptor.Level.BODY
        })
    }.build()

    val retrofit: Retrofit
        @JvmStatic get() {
            if (retrofitInstance == null) {
                retrofitInstance = Retrofit.Builder()
                    .baseUrl(AppConstants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
            }
            // The branch above assigns the field whenever it is null, so the assertion cannot fail
            // here.
            return retrofitInstance!!
        }

    val retrofitSecondary: Retrofit
        @JvmStatic get() {
            if (retrofitSecondaryInstance == null) {
                retrofitSecondaryInstance = Retrofit.Builder()
                    .baseUrl(AppConstants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
            }
            return retrofitSecondaryInstance!!
        }

    // Kotlin callers use the getter form; the JVM names differ from the property getters.
    @JvmName("retrofitFn") fun getRetrofit(): Retrofit = retrofit
    @JvmName("retrofitSecondaryFn") fun getRetrofitSecondary(): Retrofit = retrofitSecondary
}
