/*
 * Firebase listener for one user's status node. It copies the "status" child into the fragment's
 * conversationMap entry for the snapshot key and into the given UserEntity, then writes it through
 * chatDao on a background thread. Failures on the main path are reported to Crashlytics.
 */
package com.evtaza.connectworld.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;

import java.util.Objects;

public class UserStatusListener implements ValueEventListener {
    public final UserEntity user;
    public final ChatUserListFragment fragment;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Snapshots with no data are skipped.
        if (snapshot.exists()) {
            try {
                Log.e("user_status", snapshot.child("status").getValue(String.class));
                // A missing conversationMap entry for the key throws NullPointerException, which
                // is caught and reported below.
                if (fragment.conversationMap.get(snapshot.getKey()).status == null) {
                    fragment.conversationMap.get(snapshot.getKey()).status = snapshot.child("status").getValue(String.class);
                    user.status = snapshot.child("status").getValue(String.class);
                } else {
                    // The in-memory copies change only when the value is new; the DAO write below
                    // runs for every snapshot.
                    if (!fragment.conversationMap.get(snapshot.getKey()).status.equals((snapshot.child("status").getValue(String.class)))) {
                        fragment.conversationMap.get(snapshot.getKey()).status = snapshot.child("status").getValue(String.class);
                        user.status = snapshot.child("status").getValue(String.class);
                    }
                }

                // The DAO work is kept off the main thread, where Firebase calls onDataChange;
                // requireNonNull throws inside that task, outside this try, if status is absent.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        String status = snapshot.child("status").getValue(String.class);
                        Objects.requireNonNull(status);
                        fragment.chatDao.updateChatStatus(user.userId, status);
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }


    }

    /**
     * Cancellation is ignored, so the cached statuses keep their last values.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }

    public UserStatusListener(ChatUserListFragment fragment, UserEntity user) {
        this.fragment = fragment;
        this.user = user;
    }
}
