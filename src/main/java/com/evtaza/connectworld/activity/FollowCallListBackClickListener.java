/*
 * Sends clicks that reach onSingleClick from the DebouncedClickListener base to the follow-call
 * list activity's back handling.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;

public class FollowCallListBackClickListener extends DebouncedClickListener {
    public final FollowCallListActivity activity;

    public FollowCallListBackClickListener(FollowCallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.onBackPressed();
    }
}
