/*
 * Handles a tap on a follower row's follow button. The button is locked and the row's displayed
 * state is updated. A follow or unfollow background task then starts on the thread pool. Finally
 * the model's flag is flipped, the row is rebound, and the button is unlocked 2000 ms later on the
 * main thread.
 */
package com.evtaza.connectworld.adapter;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.model.FollowerListModel;
import com.evtaza.connectworld.utils.Utils;

public final class FollowToggleListener implements View.OnClickListener {
    public final FollowerListAdapter adapter;
    public final FollowerListAdapter.FollowerViewHolder viewHolder;
    public final FollowerListModel model;
    public final int position;


    @Override
    public final void onClick(View view) {
        // Locking the button first keeps repeated taps from starting overlapping tasks until the
        // delayed re-enable runs.
        this.viewHolder.followButton.setEnabled(false);
        this.viewHolder.followButton.setClickable(false);
        // The state is set from the flag before it is flipped below.
        this.viewHolder.setFollowState(this.model.followOrUnfollow);
        NewUserFollowActivity activity = (NewUserFollowActivity) this.adapter.listener;
        // A true flag means this tap follows the user; false means it unfollows.
        if (this.model.followOrUnfollow) {
            // Each value is turned into a string by concatenation with "", so a null field becomes
            // the text "null"; the unfollow task takes the same values in a different order.
            new Utils.FollowUserTask(activity.context,
                    "" + this.model.fromImage,
                    "" + this.model.fromName,
                    "" + this.model.userId, "", activity, activity)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            new Utils.UnfollowUserTask(activity.context,
                    "" + this.model.userId, "",
                    "" + this.model.fromName,
                    "" + this.model.fromImage, activity)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        // XOR with true inverts the flag, so the next tap takes the other branch.
        // notifyItemChanged then rebinds the row at the position captured when this listener was
        // created.
        this.model.followOrUnfollow ^= true;
        this.adapter.notifyItemChanged(this.position);
        // Re-enable the button after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new ButtonReenableRunnable(this.viewHolder), 2000L);
    }

    public FollowToggleListener(FollowerListAdapter followerListAdapter, FollowerListAdapter.FollowerViewHolder followerViewHolder, FollowerListModel followerListModel, int i) {
        this.adapter = followerListAdapter;
        this.viewHolder = followerViewHolder;
        this.model = followerListModel;
        this.position = i;
    }
}
