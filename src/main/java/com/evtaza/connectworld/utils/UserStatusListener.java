/*
 * Realtime Database listener for a status value. When the snapshot exists, it stores the string in
 * AppConstants.onlineStatus and broadcasts it over the default EventBus as a user_status event.
 * Cancellations only log the error code.
 */
package com.evtaza.connectworld.utils;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.eventbus.LiveEventData;

public class UserStatusListener implements ValueEventListener {

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // The status string travels in the event's userId field, so subscribers must read it
            // from there.
            String status = snapshot.getValue(String.class);
            AppConstants.onlineStatus = status;
            LiveEventData eventData = new LiveEventData();
            eventData.message = "user_status";
            eventData.userId = status;
            org.greenrobot.eventbus.EventBus.getDefault().post(eventData);
            Log.e("Check_FixNow", "onDataChange Status : " + status);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("MemberCountListener", error.getCode() + "");
    }
}
