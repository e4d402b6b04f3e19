/*
 * Opens the profile screen for a follower row's user. It sets openedProfile on the adapter's
 * listener, cast to NewUserFollowActivity, then starts NewUiProfileActivity with the user id, a
 * null model and the origin tag "follow".
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.activity.NewUserFollowActivity;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public final class ProfileOpenClickListener implements View.OnClickListener {
    public final FollowerAdapter adapter;
    public final UserEntity entity;

    @Override
    public final void onClick(View v) {

        ((NewUserFollowActivity)adapter.listener).openedProfile = true;
        Intent intent = new Intent(((NewUserFollowActivity)adapter.listener).activityContext, NewUiProfileActivity.class);
        intent.putExtra("user_id", entity.userId);
        // The Bundle cast selects one putExtra overload; a bare null would be ambiguous.
        intent.putExtra("model", (Bundle)null);
        intent.putExtra("intent_from", "follow");
        ((NewUserFollowActivity)adapter.listener).activityContext.startActivity(intent);
    }

    public ProfileOpenClickListener(FollowerAdapter adapter, UserEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

}
