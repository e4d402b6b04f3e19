/*
 * Handles the server response to a PK invite as a LiveData observer on the host activity. A null
 * response shows a toast, and a false status shows the response's message. A true status with
 * invite false records an acceptance entry for the current PK id, using the user's stored id,
 * type, name and picture. Any JSON failure, such as a missing key, is caught and printed.
 */
package com.evtaza.connectworld.zego.view.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.milky.lite.R;

import java.util.Objects;

import org.json.JSONObject;

public final class PkInviteResponseCallback implements Observer {
    public final ZegoHostLiveActivity activity;

    @Override
    public final void onChanged(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        // Throws a NullPointerException before the response is read if the activity was never set.
        Objects.requireNonNull(activity);
        if (jSONObject != null) {
            try {
                if (jSONObject.getBoolean("status")) {
                    if (!jSONObject.getBoolean("invite")) {
                        activity.insertRealtimePkReqFirebase(activity.currentPK_id, "", activity.prefsHelper.getString("user_id"), "false", "accept", false, false, "", activity.prefsHelper.getString("user_type"), "", activity.prefsHelper.getString("name"), "", activity.prefsHelper.getString("profile_picture"), null);
                    }
                } else {
                    Toast.makeText(activity, jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.response_is_null, Toast.LENGTH_SHORT).show();
        }
    }

    public PkInviteResponseCallback(ZegoHostLiveActivity activity) {
        this.activity = activity;
    }
}
