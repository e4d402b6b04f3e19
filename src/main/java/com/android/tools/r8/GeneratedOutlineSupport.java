package com.android.tools.r8;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.PKGiftedUserModel;

import java.util.Objects;

/**
 * The app's shared code fragments that R8 moved out of their callers (outlining). Each method does
 * what the fragment did in place.
 */
public final class GeneratedOutlineSupport {
    private GeneratedOutlineSupport() {
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Shows the string resource as a toast. */
    public static void showStringToast(Context context, int resId, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getString(resId), duration).show();
    }

    /** Appends the user's id and returns the whole text. */
    public static String textWithUserId(AllUserModeV1.UsersBean user, StringBuilder builder) {
        return builder.append(user.getUser_id()).toString();
    }

    /** Puts the user's id under idKey and the user itself under modelKey. */
    public static void putUserExtras(AllUserModeV1.UsersBean user, Intent intent, String idKey, String modelKey, AllUserModeV1.UsersBean model) {
        intent.putExtra(idKey, user.getUser_id());
        intent.putExtra(modelKey, model);
    }

    /** Logs the message of t after the given text, at error level. */
    public static void logErrorMessage(Throwable t, StringBuilder builder, String tag) {
        logErrorValue(builder, t.getMessage(), tag);
    }

    /** Compares otherTotal with the user's total gift, so larger totals sort first. */
    public static int compareTotalGiftDescending(PKGiftedUserModel user, int otherTotal) {
        return Integer.compare(otherTotal, user.getTotalGift());
    }

    /** Appends the formatted text and shows the whole text in view. */
    public static void setFormattedText(String format, Object[] args, StringBuilder builder, TextView view) {
        view.setText(builder.append(String.format(format, args)).toString());
    }

    /** Shows message as a short toast on the application context (named name for the null check). */
    public static void showApplicationToast(Context context, String name, String message) {
        Context applicationContext = context.getApplicationContext();
        Objects.requireNonNull(applicationContext, name);
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Appends the stored value for key, then suffix. */
    public static void appendPreference(AppPreferences prefs, String key, StringBuilder builder, String suffix) {
        builder.append(prefs.getString(key));
        builder.append(suffix);
    }

    /** Logs the given text followed by value, at error level under tag. */
    public static void logErrorValue(StringBuilder builder, String value, String tag) {
        Log.e(tag, builder.append(value).toString());
    }

    /** Appends the stored value for key and returns the whole text. */
    public static String textWithPreference(AppPreferences prefs, String key, StringBuilder builder) {
        return builder.append(prefs.getString(key)).toString();
    }
}
