package com.evtaza.connectworld.base;

import android.content.Intent;
import android.widget.Toast;

import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.zego.view.activity.ZegoOutGoingActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.milky.lite.R;

/**
 * One-time read of the callee's live node. A missing node counts as OFFLINE; OFFLINE and BUSY
 * only show a toast, any other status opens the outgoing call screen.
 */
public final class UserOnlineCheckListener implements ValueEventListener {
    public final BaseCallActivity activity;
    public final AllUserModeV1.UsersBean user;

    public UserOnlineCheckListener(BaseCallActivity activity, AllUserModeV1.UsersBean user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String status = "OFFLINE";
        if (dataSnapshot.getValue() != null) {
            status = dataSnapshot.child("status").getValue(String.class);
        }
        if (status == null || "OFFLINE".equals(status)) {
            Toast.makeText(activity, activity.getString(R.string.user_offline), Toast.LENGTH_SHORT).show();
        } else if ("BUSY".equals(status)) {
            Toast.makeText(activity, activity.getString(R.string.user_busy), Toast.LENGTH_SHORT).show();
        } else {
            // The channel is the callee id followed by the caller's own user_id.
            String channel = activity.getString(R.string.call_channel, user.getUser_id(), activity.prefs.getStringValue("user_id"));
            Intent intent = new Intent(activity, ZegoOutGoingActivity.class);
            intent.putExtra("name", user.getName());
            intent.putExtra("channel", channel);
            intent.putExtra("device_token", user.getDevice_token());
            intent.putExtra("peer_image", user.getProfile_image());
            intent.putExtra("intent_from", user.getTab());
            intent.putExtra("user_id", user.getUser_id());
            intent.putExtra("model", user);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read starts no call.
    }
}
