package com.evtaza.connectworld.zego.service.base;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.CallJoinCallback;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

/**
 * Handles the call-attend reply of an online call the host accepted from a live screen. A true
 * status marks the call accepted in the caller's call log and joins the call's room, which reports
 * to the listener; a false status shows the server's message and reports a failed join.
 */
public final class AttenDataObserver implements Observer {
    public final ZegoBaseActivity activity;
    public final CallDetailsModel callDetails;
    public final ZegoListener listener;

    public AttenDataObserver(ZegoBaseActivity activity, CallDetailsModel callDetails, ZegoListener listener) {
        this.activity = activity;
        this.callDetails = callDetails;
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object obj) {
        JSONObject object = (JSONObject) obj;
        if (object == null || callDetails == null) {
            return;
        }
        // The reply is handled once; a later call starts with a fresh observer.
        activity.liveViewModel.getMutableAttenData().removeObserver(this);
        try {
            if (object.getBoolean("status")) {
                activity.updateRealTimeCallAttenStatus("call_accept", callDetails.getCall_log_key());
                String userId = callDetails.getTo_user_id();
                String userName = userId + "-" + callDetails.getTo_user_name() + "-" + callDetails.getTo_user_type() + "-" + AppConstants.currentCountry;
                String token = ExpressManager.generateToken(userId, Long.parseLong(activity.prefsHelper.getStringValue("zego_app_id")),
                        activity.prefsHelper.getStringValue("zego_app_sexrete_key"));
                ExpressManager.Holder.INSTANCE.joinRoom(callDetails.getChannel_room_id(), new ZegoUser(userId, userName), token, 15,
                        new CallJoinCallback(listener, callDetails));
            } else {
                Toast.makeText(activity, object.optString("message"), Toast.LENGTH_SHORT).show();
                listener.onJoinFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onJoinFailed();
        }
    }
}
