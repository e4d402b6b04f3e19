/*
 * Opens the profile screen for a follower row's user from the adapter's context, passing the user
 * id and the source tag "follow".
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.model.FollowerListModel;

public final class FollowerProfileClickListener implements View.OnClickListener {
    public final FollowerListAdapter adapter;
    public final FollowerListModel model;


    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, NewUiProfileActivity.class);
        intent.putExtra("user_id", this.model.userId);
        // The Bundle cast picks the putExtra overload for a Bundle, so the "model" extra is
        // present but holds null, unlike the follow-call path, which sends a user bean.
        intent.putExtra("model", (Bundle) null);
        intent.putExtra("intent_from", "follow");
        this.adapter.context.startActivity(intent);
    }

    public FollowerProfileClickListener(FollowerListAdapter followerListAdapter, FollowerListModel followerListModel) {
        this.adapter = followerListAdapter;
        this.model = followerListModel;
    }
}
