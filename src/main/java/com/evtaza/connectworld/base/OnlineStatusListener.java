/*
 * Firebase value listener for the activity's user data. When the snapshot exists, it writes the
 * stored value to the online node under the given child key. With a null key it logs an analytics
 * event and shows an error toast instead. A missing snapshot or a cancelled read does nothing.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class OnlineStatusListener implements ValueEventListener {
    public final BaseCallActivity handler;
    public final Object onlineValue;
    public final String childKey;

    public OnlineStatusListener(BaseCallActivity handler, String childKey, Object onlineValue) {
        this.handler = handler;
        this.childKey = childKey;
        this.onlineValue = onlineValue;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            if (childKey != null) {
                handler.usersReference.child(childKey).child("online").setValue(onlineValue);
            } else {
                handler.setFirebaseEvent(handler.prefs.getStringValue("user_id"), "event_firebase_key_null");
                Toast.makeText(handler.getApplicationContext(), "Something went wrong..!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
