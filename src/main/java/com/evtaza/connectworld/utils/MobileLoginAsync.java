package com.evtaza.connectworld.utils;

import android.content.Context;

import com.evtaza.connectworld.AppPreferences;

/**
 * The social (Google / Facebook) login of NewLoginActivity: posts login/login.php like
 * Utils.LoginTask, with the referral code captured at start (prefs "referrer_code") and the FCM
 * token; the listener gets onLoginStarted and onLoginDone. Argument order is the callers':
 * mobile, country code, password, user id, Google id, Facebook id, prefs, login type, type,
 * device id, FCM token, check flag, app version.
 */
public class MobileLoginAsync extends Utils.LoginTask {

    public MobileLoginAsync(Object listener, Context context, String mobile, String countryCode, String password,
                            String userId, String gmailId, String facebookId, AppPreferences prefs, String loginType,
                            String type, String imei, String deviceToken, int check, String version) {
        super(listener, context, mobile, countryCode, password, gmailId, facebookId,
                prefs != null ? prefs.getValue("referrer_code", "") : "", deviceToken, loginType, type, imei,
                userId, check, version);
    }
}
