package com.evtaza.connectworld.zego.service.base;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;

import org.json.JSONObject;

/**
 * Handles the restart-live reply. A true status writes the room back to LIVE (or PK for a
 * restarted PK, together with the opponent) and starts the live timer again; a false status shows
 * the server's message and closes the screen.
 */
public final class RestartLiveObserver implements Observer {
    public final ZegoBaseActivity activity;

    public RestartLiveObserver(ZegoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        JSONObject object = (JSONObject) obj;
        if (object == null) {
            return;
        }
        try {
            if (object.getBoolean("status")) {
                String userId = activity.prefsHelper.getString("user_id");
                if (object.has("live_id")) {
                    activity.live_id = object.optInt("live_id", activity.live_id);
                    AppConstants.currentLiveId = activity.live_id;
                }
                if (activity.isRestartPk) {
                    activity.updateStatusLive(AppConstants.liveDetailsDatabaseUrl, userId, LiveRoomType.PK.name());
                    activity.updatePKStatusLive(AppConstants.liveDetailsDatabaseUrl, activity.currentopponentHost_id, LiveRoomType.PK.name());
                } else {
                    activity.updateStatusLive(AppConstants.liveDetailsDatabaseUrl, userId, LiveRoomType.LIVE.name());
                }
                activity.startTimer(AppConstants.isNewLive, activity.isLive);
            } else {
                Toast.makeText(activity, object.optString("message"), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
