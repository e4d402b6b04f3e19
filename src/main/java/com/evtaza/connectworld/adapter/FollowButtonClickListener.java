/*
 * Toggles follow state for one follower row. A tap locks the row's button, flips the entity's
 * followState, redraws the row, and starts a follow or unfollow request through the adapter's
 * listener, which must be a NewUserFollowActivity or the cast fails. A main-thread handler
 * re-enables the button two seconds later, so repeat taps are ignored during that window.
 */
package com.evtaza.connectworld.adapter;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.utils.Utils;

public final class FollowButtonClickListener implements View.OnClickListener {

    public final FollowerAdapter adapter;
    public final FollowerAdapter.FollowerViewHolder holder;
    public final UserEntity entity;
    public final int position;

    @Override
    public final void onClick(View v) {

        
        holder.symbol.setEnabled(false); // Disable the button
        holder.symbol.setClickable(false); // Disable clicks
        // Update the UI state before executing any operations
        entity.followState = !entity.followState; // Toggle follow state
        // updateFollowState receives the negation of the new state: after a flip from true to
        // false it is called with true.
        holder.updateFollowState(!entity.followState); // Update UI based on new state

        NewUserFollowActivity activity = (NewUserFollowActivity) adapter.listener;
        // After the toggle, false means the user just unfollowed, so the unfollow request runs;
        // true runs the follow request. Ids and names are turned into strings with + "", so a null
        // field becomes "null".
        if (!entity.followState) {
            new Utils.UnFollowUserAsync(activity.context, entity.userImage + "", entity.userName + "", entity.userId + "", "", activity, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            new Utils.FollowUserAsync(activity.context, entity.userId + "", "", entity.userName + "", entity.userImage + "", activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        // Rebinds this position so the row redraws from the changed entity.
        adapter.notifyItemChanged(position);

        // Re-enable the button after 2 seconds
        new Handler(Looper.getMainLooper()).postDelayed(new ButtonEnableRunnable(holder), 2000);
    }

    public FollowButtonClickListener(FollowerAdapter adapter, FollowerAdapter.FollowerViewHolder holder, UserEntity entity, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }
}
