/*
 * Both methods only build a Retrofit Call from the secondary client; executing it is left to the
 * caller, whose reply can go to a Callback such as SignUpCallback. The guest call sends every
 * field as a text multipart part, while the social call passes plain strings.
 */
package com.evtaza.connectworld.utils;

import android.content.Context;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The two sign-up requests the registration screens end with: login/guest_register.php
 * (multipart, with an optional photo) for guest and mobile-number accounts, and
 * login/google_login_register.php for Google and Facebook accounts. Both carry the referral code
 * captured at start (prefs "referrer_code"), the device id and the app version.
 */
public final class SignUpRequest {
    /**
     * Each text part is labelled with this media type, and its value forms the part body.
     */
    private static final MediaType TEXT = MediaType.parse("multipart/form-data");

    private SignUpRequest() {
    }

    private static RequestBody part(String value) {
        // A null value becomes an empty part, so every field is present in the multipart body.
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    private static API api() {
        // Each request builds a new API proxy from the secondary Retrofit client.
        return ApiClient.getRetrofitSecondary().create(API.class);
    }

    public static Call<LoginModel> guest(Context context, AppPreferences prefs, String name, String gender, String language,
                                         String bio, String category, String mobile, String countryCode, String location,
                                         String age, String deviceToken, File photo) {
        MultipartBody.Part image = null;
        // A null or missing photo leaves image null, so the request is built without a photo part.
        if (photo != null && photo.exists()) {
            image = MultipartBody.Part.createFormData("profile_image", photo.getName(),
                    RequestBody.create(MediaType.parse("image/*"), photo));
        }
        // The argument order must match getnewguestregister's parameters, and prefs must be
        // non-null because the referral code is read from it.
        return api().getnewguestregister(part(Utils.getAndroidId(context)), part(name), part(deviceToken), part(gender),
                part(language), part(bio), part(category), part(mobile), part(countryCode), part(location), part(age),
                part(prefs.getValue("referrer_code", "")), part(Utils.getAppVersion(context)), image);
    }

    public static Call<LoginModel> social(Context context, AppPreferences prefs, String name, String gender, String email,
                                          String accountId, String language, String bio, String category, String mobile,
                                          String countryCode, String location, String age, String origin,
                                          String profileImage, String deviceToken) {
        // Values go as they are, nulls included, in the order getnewgoogleloginregister expects;
        // prefs must be non-null.
        return api().getnewgoogleloginregister(Utils.getAndroidId(context), name, deviceToken, gender, email, accountId,
                language, bio, category, mobile, countryCode, location, age, origin, profileImage,
                prefs.getValue("referrer_code", ""), Utils.getAppVersion(context));
    }
}
