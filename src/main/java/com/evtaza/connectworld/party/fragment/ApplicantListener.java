/*
 * Places the pending applicant into the room's first entry that has no user_id and is not locked.
 * It uses the fragment's room reference, owner id, settings listener and pending message, and
 * fills at most one entry per snapshot.
 */
package com.evtaza.connectworld.party.fragment;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ApplicantListener implements ValueEventListener {
    public final PartyViewFragment partyFragment;
    public ApplicantListener(PartyViewFragment partyFragment) {
        this.partyFragment = partyFragment;
    }
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        for (DataSnapshot users : dataSnapshot.getChildren()){
            if (users.child("user_id").getValue()==null) {
                Boolean isLocked = users.child("isLocked").getValue(Boolean.class);
                // A missing isLocked value counts as unlocked, since Boolean.TRUE.equals(null) is
                // false.
                if (!Boolean.TRUE.equals(isLocked)) {
                    // The settings listener is detached before the save, so from here on it stops
                    // receiving changes on the owner's SettingData node.
                    partyFragment.roomRef.child(partyFragment.ownerId)
                            .child("SettingData")
                            .removeEventListener(partyFragment.settingValueListener);
                    partyFragment.firebaseHelper.saveUserSettingData(partyFragment.ownerId, users.getKey(), partyFragment.pendingChatMessage.applicantsModel);
                    break;
                }
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
