/*
 * LiveData observer that, once a non-null JSON response arrives, joins the call's room as a
 * ZegoUser built from the target user in the call details. It generates a token from the app id
 * and key stored in preferences. It then joins through the shared ExpressManager, and
 * CallJoinCallback reports success to the listener.
 */
package com.evtaza.connectworld.utils;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.evtaza.zegoexpress.ExpressManager;

import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

public final class ZegoLoginObserver implements androidx.lifecycle.Observer {
    public final CallDetailsModel callDetailsModel;
    public final ZegoListener zegoListener;

    public ZegoLoginObserver(CallDetailsModel callDetailsModel, ZegoListener zegoListener) {
        this.callDetailsModel = callDetailsModel;
        this.zegoListener = zegoListener;
    }

    public final void onChanged(Object response) {
        if (((JSONObject) response) != null) {
            // The user name joins the target's id, name, type and current country with hyphens.
            // For example, id 42, name Ann, type 1 and country IN give 42-Ann-1-IN.
            String userInfo = callDetailsModel.getTo_user_id() + "-" + callDetailsModel.getTo_user_name() + "-" + callDetailsModel.getTo_user_type() + "-" + AppConstants.currentCountry;
            String to_user_id = callDetailsModel.getTo_user_id();
            String channel_room_id = callDetailsModel.getChannel_room_id();
            ZegoUser user = new ZegoUser(to_user_id, userInfo);
            // The token is generated for to_user_id, so it matches the ZegoUser passed to joinRoom
            // below. The stored app id string goes through Utils.parseLong first.
            String token = ExpressManager.generateToken(to_user_id, Utils.parseLong(MilkyApplication.instance.prefs.getStringValue("zego_app_id")), MilkyApplication.instance.prefs.getStringValue("zego_app_sexrete_key"));
            ExpressManager.Holder.INSTANCE.joinRoom(channel_room_id, user, token, 15, new CallJoinCallback(zegoListener, callDetailsModel));
        }
    }
}
