package com.evtaza.connectworld.party.fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * One-shot read of SettingData made after an invite is accepted. It places selectedInvite on a
 * seat.
 */
public class AvailableSeatListener implements ValueEventListener {
    public final InviteFragment fragment;

    @Override
    public void onCancelled(DatabaseError databaseError){}

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // seat the accepted invite on the first free, unlocked seat
        for(DataSnapshot item : snapshot.getChildren()){
            // A seat is free when it has no user_id and isLocked is not true. Seats with a user_id
            // are skipped before isLocked is read.
            if(item.child("user_id").getValue() != null || Boolean.TRUE.equals(item.child("isLocked").getValue(Boolean.class))){
                continue;
            }
            // Only the first free seat is taken. The listener is detached before the seat is
            // written.
            fragment.roomRef.child(InviteFragment.roomId).child("SettingData").removeEventListener(fragment.settingListener);
            fragment.firebaseHelper.saveUserSettingData(InviteFragment.roomId,item.getKey(),fragment.selectedInvite);
            break;
        }
    }

    public AvailableSeatListener(InviteFragment inviteFragment) {
        this.fragment = inviteFragment;
    }
}
