/*
 * Joins the call described by the CallDetailsModel once a non-null JSON reply arrives, passing the
 * ZegoListener through to ZegoBaseActivity.joinCall. Only the reply's presence matters; its
 * contents are never read.
 */
package com.evtaza.connectworld.zego.service.base;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import org.json.JSONObject;

public final class JoinCallObserver implements Observer {
    public final ZegoBaseActivity activity;
    public final CallDetailsModel callDetailsModel;
    public final ZegoListener zegoListener;

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        if (object != null) {
            // Joined user info in the form id-name-type-extra
            String userInfo = callDetailsModel.getTo_user_id() + "-" + callDetailsModel.getTo_user_name() + "-"
                    + callDetailsModel.getTo_user_type() + "-" + AppConstants.currentCountry;
            // The target user id goes in twice: alone, and at the head of the joined string. For
            // example, id 12, name A, type host and currentCountry IN give 12-A-host-IN.
            activity.joinCall(callDetailsModel.getTo_user_id(), userInfo, callDetailsModel.getChannel_room_id(),
                    zegoListener);
        }
    }

    public JoinCallObserver(ZegoBaseActivity activity, CallDetailsModel callDetailsModel, ZegoListener zegoListener) {
        this.activity = activity;
        this.callDetailsModel = callDetailsModel;
        this.zegoListener = zegoListener;
    }
}
