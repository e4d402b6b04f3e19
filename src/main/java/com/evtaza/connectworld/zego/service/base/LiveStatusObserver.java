/*
 * Handles a live-room availability reply for a ZegoBaseActivity. If the status is true and the
 * room is available, it rewrites the room's live status and starts the timer. If the status is
 * true and the room is unavailable, it records an end status and sends fixLive with values read
 * from prefsHelper. A null reply or a false status does nothing, and is_available is then never
 * read.
 */
package com.evtaza.connectworld.zego.service.base;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;

import org.json.JSONObject;

import java.util.Locale;

public final class LiveStatusObserver implements Observer {
    public final ZegoBaseActivity activity;

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        LiveRoomType pk = LiveRoomType.PK;
        LiveRoomType live = LiveRoomType.LIVE;
        if (object != null) {
            try {
                if (object.getBoolean("status")) {
                    if (object.getBoolean("is_available")) {
                        // For a restarted PK, both the user and currentopponentHost_id are written
                        // as PK. Otherwise only the user is written, as LIVE.
                        if (activity.isRestartPk) {
                            activity.updateStatusLive(AppConstants.liveRoomId, activity.prefsHelper.getString("user_id"),
                                    pk.name());
                            activity.updatePKStatusLive(AppConstants.liveRoomId, activity.currentopponentHost_id,
                                    pk.name());
                        } else {
                            activity.updateStatusLive(AppConstants.liveRoomId, activity.prefsHelper.getString("user_id"),
                                    live.name());
                        }
                        // The timer starts only after both status writes are issued, and only on
                        // the available path.
                        activity.startTimer(AppConstants.isNewLive, activity.isLive);
                    } else {
                        // Room no longer available: ask the server to restore the live session
                        activity.liveEndStatus = (activity.isRestartPk ? pk.name() : live.name()).toLowerCase(Locale.ROOT);
                        // liveEndStatus is assigned just before this call because fixLive takes it
                        // as an argument. It holds the lower-cased enum name, so PK becomes pk,
                        // and Locale.ROOT keeps the result the same in every device language.
                        activity.liveViewModel.fixLive(activity.getAndroidID(), activity.prefsHelper.getString("name"),
                                activity.prefsHelper.getString("device_token"), activity.prefsHelper.getString("gender"),
                                activity.prefsHelper.getString("language"), activity.prefsHelper.getString("user_id"),
                                activity.prefsHelper.getString("user_type"), activity.prefsHelper.getString("user_bio"),
                                activity.prefsHelper.getString("category"), activity.prefsHelper.getString("location"),
                                activity.prefsHelper.getString("age"), activity.prefsHelper.getString("profile_picture"),
                                activity.prefsHelper.getString("call_rate"), activity.prefsHelper.getString("level"),
                                AppConstants.currentCountry, AppConstants.currentLiveId, activity.liveEndStatus,
                                activity.getCurrentVersionName());
                    }
                }
            } catch (Exception e) {
                // Any exception ends handling with no status write, timer or fixLive call. One
                // example is a true status without is_available.
                e.printStackTrace();
            }
        }
    }

    public LiveStatusObserver(ZegoBaseActivity activity) {
        this.activity = activity;
    }
}
