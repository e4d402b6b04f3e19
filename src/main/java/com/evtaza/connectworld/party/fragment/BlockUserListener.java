/*
 * Processes user entries as they are added or changed. For the room owner, or whenever
 * GlobalFlags.isActive is set, each entry's user_id goes into the fragment's blockedUserIds. For
 * any other viewer, the only effect is to set the shared GlobalFlags.isEnabled flag when an entry
 * names that viewer's own id. The owner and isActive check is read on every callback, so flipping
 * either flag changes how later entries are handled.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.party.model.UserInfo;
import com.evtaza.connectworld.party.utils.GlobalFlags;

public class BlockUserListener implements ChildEventListener {
    public final PartyViewFragment partyFragment;
    public BlockUserListener(PartyViewFragment partyFragment) {this.partyFragment = partyFragment;}

    @Override
    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        Log.e("Check_MuteFun", "checkBlockUserData snapshot : " + dataSnapshot.toString());
        if (dataSnapshot.exists()) {
            UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
            if (partyFragment.isOwner || GlobalFlags.isActive) {
                // A snapshot that does not deserialize to a UserInfo is skipped on this branch.
                if (userInfo != null) {
                    partyFragment.blockedUserIds.add(userInfo.user_id);
                }
            } else {
                Log.e("Check_MuteFun", "checkBlockUserData onDataChange ELSE snapshot Key : " + dataSnapshot.getKey() + " userID : " + partyFragment.userId + " Value Key : " + userInfo.user_id);
                // The flag is only ever set to true in this class and is never set back to false
                // here.
                if (partyFragment.userId.equals(userInfo.user_id)) {
                    GlobalFlags.isEnabled = true;
                    Log.e("Check_MuteFun", "checkBlockUserData onDataChange ELSE Success");
                }
            }
        }
    }
    @Override
    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        // Same handling as onChildAdded, so an edited entry is treated exactly like a new one.
        if (dataSnapshot.exists()) {
            UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
            if (partyFragment.isOwner || GlobalFlags.isActive) {
                if (userInfo != null) {
                    partyFragment.blockedUserIds.add(userInfo.user_id);
                }
            } else {
                Log.e("Check_MuteFun", "checkBlockUserData onDataChange ELSE snapshot Key : " + dataSnapshot.getKey() + " userID : " + partyFragment.userId + " Value Key : " + userInfo.user_id);
                if (partyFragment.userId.equals(userInfo.user_id)) {
                    GlobalFlags.isEnabled = true;
                    Log.e("Check_MuteFun", "checkBlockUserData onDataChange ELSE Success");
                }
            }
        }
    }
    /**
     * Removals do nothing, so an id already in blockedUserIds is not taken out by this listener.
     */
    @Override
    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {}

    @Override
    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {}

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {}
}
