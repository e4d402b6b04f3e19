/*
 * Handles the reply that the activity logs as getFixLive for a ZegoBaseActivity. A null reply does
 * nothing. A true status hides fixNowLive in fix-live mode and starts the timer otherwise. A false
 * status hides fixNowLive if it exists, and no timer is started.
 */
package com.evtaza.connectworld.zego.service.base;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;

import org.json.JSONObject;

public final class FixLiveObserver implements Observer {
    public final ZegoBaseActivity activity;

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        LiveRoomType pk = LiveRoomType.PK;
        LiveRoomType live = LiveRoomType.LIVE;
        if (object != null) {
            Log.e("Check_OnlineData", "getFixLive onResponse : " + object);
            try {
                if (object.getBoolean("status")) {
                    if (activity.isFixLive) {
                        // In fix-live mode a successful reply only hides the button; startTimer is
                        // not called on this path.
                        activity.fixNowLive.setVisibility(View.GONE);
                    } else {
                        // The global isNewLive and the activity's isLive are passed as they stand;
                        // neither is changed here.
                        activity.startTimer(AppConstants.isNewLive, activity.isLive);
                    }
                } else {
                    ImageView fixNowLive = activity.fixNowLive;
                    if (fixNowLive != null) {
                        fixNowLive.setVisibility(View.GONE);
                    }
                }
                // The live status is updated whatever the server answered
                if (activity.isRestartPk) {
                    // For a restarted PK, both the user and currentopponentHost_id are written as
                    // PK in the same liveRoomId. Otherwise only the user is written, as LIVE.
                    activity.updateStatusLive(AppConstants.liveRoomId, activity.prefsHelper.getString("user_id"),
                            pk.name());
                    activity.updatePKStatusLive(AppConstants.liveRoomId, activity.currentopponentHost_id, pk.name());
                } else {
                    activity.updateStatusLive(AppConstants.liveRoomId, activity.prefsHelper.getString("user_id"),
                            live.name());
                }
            } catch (Exception e) {
                // A JSONException from getBoolean, such as a reply without a status key, lands
                // here and skips the status writes.
                e.printStackTrace();
            }
        }
    }

    public FixLiveObserver(ZegoBaseActivity activity) {
        this.activity = activity;
    }
}
