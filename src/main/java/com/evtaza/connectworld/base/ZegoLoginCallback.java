/*
 * Handles a permission-request result and, only when every requested permission is granted, logs
 * the call activity into a Zego Express room. The ZegoUser gets the stored user_id as its id. Its
 * name joins the user id, nameTag, user_type and a process-wide session string with dashes. A
 * token is generated from the user id plus the app id and key held in prefs. Login events pass
 * through ZegoRoomLoginCallbackWrapper to a ZegoRoomLoginForwarder built around the given
 * listener; any denial does nothing.
 */
package com.evtaza.connectworld.base;

import com.permissionx.guolindev.callback.RequestCallback;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.entity.ZegoUser;

import java.util.List;
import java.util.Objects;

public final class ZegoLoginCallback implements RequestCallback {
    public final BaseCallActivity baseCallActivity;
    public final String roomId;
    public final String nameTag;
    public final ZegoListener zegoListener;

    public ZegoLoginCallback(BaseCallActivity baseCallActivity, String roomId, String nameTag, ZegoListener zegoListener) {
        this.baseCallActivity = baseCallActivity;
        this.roomId = roomId;
        this.nameTag = nameTag;
        this.zegoListener = zegoListener;
    }

    @Override
    public final void onResult(boolean allGranted, List list, List deniedList) {
        Objects.requireNonNull(baseCallActivity);
        if (allGranted) {
            ZegoRoomLoginForwarder zegoRoomLoginForwarder = new ZegoRoomLoginForwarder(baseCallActivity, zegoListener);
            // Created once: current time in millis followed by the user id
            if ("".equals(AppConstants.currentCountry)) {
                // Example: a clock of 1234 ms and user_id 42 give "123442".
                // AppConstants.currentCountry is static, so later logins in the same process reuse
                // this value.
                StringBuilder builder = new StringBuilder().append(System.currentTimeMillis());
                builder.append(baseCallActivity.prefs.getString("user_id"));
                AppConstants.currentCountry = builder.toString();
            }
            String userId = baseCallActivity.prefs.getString("user_id");
            StringBuilder s = new StringBuilder();
            s.append(userId);
            s.append("-");
            s.append(nameTag);
            s.append("-");
            s.append(baseCallActivity.prefs.getString("user_type"));
            s.append("-");
            // Example: user_id 42, nameTag host, user_type 2 and session "123442" give the name
            // "42-host-2-123442".
            ZegoUser user = new ZegoUser(userId, s.append(AppConstants.currentCountry).toString());
            // Long.parseLong throws NumberFormatException if zego_app_id is empty or not a number,
            // and nothing here catches it.
            ExpressManager.holder.instance.loginRoom(roomId, user, ExpressManager.generateToken(userId, Long.parseLong(baseCallActivity.prefs.getString("zego_app_id")), baseCallActivity.prefs.getString("zego_app_sexrete_key")), 15, new ZegoRoomLoginCallbackWrapper(baseCallActivity, zegoRoomLoginForwarder));
        }
    }
}
