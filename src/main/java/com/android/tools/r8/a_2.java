package com.android.tools.r8;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.PKGiftedUserModel;

/**
 * GeneratedOutlineSupport under the name the decompiler gave it (a_2); every method forwards.
 */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a0(String text) {
        return GeneratedOutlineSupport.a0(text);
    }

    public static void n0(Context context, int resId, Context toastContext, int duration) {
        GeneratedOutlineSupport.n0(context, resId, toastContext, duration);
    }

    public static String s(AllUserModeV1.UsersBean user, StringBuilder builder) {
        return GeneratedOutlineSupport.s(user, builder);
    }

    public static void v0(AllUserModeV1.UsersBean user, Intent intent, String idKey, String modelKey, AllUserModeV1.UsersBean model) {
        GeneratedOutlineSupport.v0(user, intent, idKey, modelKey, model);
    }

    public static void I0(Throwable t, StringBuilder builder, String tag) {
        GeneratedOutlineSupport.I0(t, builder, tag);
    }

    public static void w0(Throwable t, StringBuilder builder, String tag) {
        GeneratedOutlineSupport.w0(t, builder, tag);
    }

    public static int T(PKGiftedUserModel user, int otherTotal) {
        return GeneratedOutlineSupport.T(user, otherTotal);
    }

    public static void z0(String format, Object[] args, StringBuilder builder, TextView view) {
        GeneratedOutlineSupport.z0(format, args, builder, view);
    }

    public static void u0(Context context, String name, String message) {
        GeneratedOutlineSupport.u0(context, name, message);
    }

    public static void t0(AppPreferences prefs, String key, StringBuilder builder, String suffix) {
        GeneratedOutlineSupport.t0(prefs, key, builder, suffix);
    }

    public static void E0(StringBuilder builder, String value, String tag) {
        GeneratedOutlineSupport.E0(builder, value, tag);
    }

    public static String r(AppPreferences prefs, String key, StringBuilder builder) {
        return GeneratedOutlineSupport.r(prefs, key, builder);
    }
}
