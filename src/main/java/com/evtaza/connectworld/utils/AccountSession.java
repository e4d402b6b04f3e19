package com.evtaza.connectworld.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.model.LoginModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * The end of a registration (guest name, the sign-up wizard): the account the backend returned is
 * stored in the preferences under its JSON names, as Utils.LoginTask stores a login, and the main
 * screen opens as a new task.
 */
public final class AccountSession {
    private static final Gson GSON = new Gson();

    private AccountSession() {
    }

    /** True when the reply carries a created account (status and a user id). */
    public static boolean isAccount(LoginModel model) {
        return model != null && model.isStatus() && model.getUser_detail() != null
                && !TextUtils.isEmpty(model.getUser_detail().getUser_id());
    }

    /** Stores the account's details, the device token and how it signed up. */
    public static void save(AppPreferences prefs, LoginModel model, String deviceToken, String loginType) {
        JsonElement detail = GSON.toJsonTree(model.getUser_detail());
        if (detail.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : detail.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    prefs.saveValue(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        if (model.getUser_type() != null) {
            prefs.saveValue("user_type", model.getUser_type());
        }
        prefs.saveValue("device_token", deviceToken == null ? "" : deviceToken);
        prefs.saveValue("login_type", loginType == null ? "" : loginType);
    }

    /** Joins the user's gender topic and opens the main screen, clearing the sign-up screens. */
    public static void openMain(Activity activity, LoginModel model) {
        Utils.subscribeGenderTopics(activity, model.getUser_type());
        Intent intent = new Intent(activity, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
