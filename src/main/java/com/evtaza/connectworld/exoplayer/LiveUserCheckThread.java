/*
 * Background thread that checks the local database flag for a live user and switches back to the
 * UI thread. A true result posts HideViewRunnable and false posts ShowViewRunnable, each given
 * this thread for its fields. Call start(), not run(), to keep the database lookup off the main
 * thread.
 */
package com.evtaza.connectworld.exoplayer;

import android.app.Activity;

import com.evtaza.connectworld.model.V1DiscoverModel;
import com.evtaza.connectworld.utils.Utils;

public class LiveUserCheckThread extends Thread {
    public final ChatUserViewHolder holder;
    public final Activity activity;
    public final V1DiscoverModel.LiveData liveData;

    public LiveUserCheckThread(ChatUserViewHolder holder, V1DiscoverModel.LiveData liveData, Activity activity) {
        super();
        this.holder = holder;
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The lookup uses the holder's chatDao, so the holder must stay valid until this thread
        // finishes.
        if (Utils.checkDbFlag(liveData.getUser_id(), holder.chatDao)) {
            activity.runOnUiThread(new HideViewRunnable(this));
        } else {
            activity.runOnUiThread(new ShowViewRunnable(this));
        }
    }
}
