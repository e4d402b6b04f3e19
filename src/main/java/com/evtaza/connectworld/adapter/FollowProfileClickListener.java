/*
 * Opens the profile screen for the user of a follow-call row. It casts the adapter's listener to
 * the list activity and stores a UsersBean built from the row's entity in that activity's
 * selectedUser field. It then passes the user id, that bean and the source tag "follow" as intent
 * extras.
 */
package com.evtaza.connectworld.adapter;

import android.content.Intent;
import android.view.View;

import com.evtaza.connectworld.activity.FollowCallListActivity;
import com.evtaza.connectworld.activity.NewUiProfileActivity;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

public class FollowProfileClickListener extends DebouncedClickListener {
    public final FollowCallAdapter adapter;

    public final UserEntity entity;

    @Override
    public void onSingleClick(View v) {
        FollowCallAdapter.FollowCallListener listener= adapter.listener;
        UserEntity data= entity;
        FollowCallListActivity activity= (FollowCallListActivity) listener;
        // The bean is stored on the activity before launch, so the activity keeps the last tapped
        // user; the empty fourth argument is passed as is.
        activity.selectedUser=new AllUserModeV1.UsersBean(data.toUserId, data.userName, data.profileImage, "");
        Intent intent = new Intent(activity, NewUiProfileActivity.class);
        intent.putExtra("user_id", data.toUserId);
        intent.putExtra("model", activity.selectedUser);
        intent.putExtra("intent_from", "follow");
        activity.startActivity(intent);
    }

    public FollowProfileClickListener(FollowCallAdapter followCallAdapter, UserEntity mModel) {
        this.adapter = followCallAdapter;
        this.entity = mModel;
    }
}
