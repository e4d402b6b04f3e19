/*
 * Handles the StartLiveModel reply to a live start. A null model finishes the activity. Otherwise
 * the returned live id is stored on the activity, passed to insertLiveFirebase, copied to
 * AppConstants, and the timer is started.
 */
package com.evtaza.connectworld.zego.service.base;

import androidx.lifecycle.Observer;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.model.StartLiveModel;

public final class StartLiveObserver implements Observer {
    public final ZegoBaseActivity activity;

    @Override
    public final void onChanged(Object response) {
        StartLiveModel model = (StartLiveModel) response;
        if (model != null) {
            activity.live_id = model.getLive_id();
            // The start flag is saved before the Firebase insert and the timer, so it is already
            // set when they run.
            activity.prefsHelper.setValue("livestart_flag", Boolean.TRUE);
            activity.insertLiveFirebase(activity.prefsHelper.getString("user_id"), LiveRoomType.LIVE.name(),
                    String.valueOf(activity.live_id));
            activity.startTimer(AppConstants.isNewLive, activity.isLive);
            // startTimer above still receives the isNewLive value from before this reply; the flag
            // is cleared only afterwards.
            AppConstants.isNewLive = false;
            AppConstants.currentLiveId = activity.live_id;
        } else {
            // A null model means no live id exists, so the activity closes instead of starting the
            // timer.
            activity.finish();
        }
    }

    public StartLiveObserver(ZegoBaseActivity activity) {
        this.activity = activity;
    }
}
