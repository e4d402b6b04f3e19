/*
 * When a non-null reply has a true status, passes event_missed_call and the stored user_id to the
 * fragment's setFirebaseEvent. A false status, a null reply or a JSON error records nothing.
 */
package com.evtaza.connectworld.zego.service.base;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public final class MissedCallObserver implements Observer {
    public final ZegoBaseFragment fragment;

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        if (object != null) {
            try {
                if (object.getBoolean("status")) {
                    fragment.setFirebaseEvent(fragment.prefsHelper.getString("user_id"), "event_missed_call");
                }
            } catch (JSONException e) {
                // A missing or non-boolean status key ends up here, and no event is sent.
                e.printStackTrace();
            }
        }
    }

    public MissedCallObserver(ZegoBaseFragment fragment) {
        this.fragment = fragment;
    }
}
