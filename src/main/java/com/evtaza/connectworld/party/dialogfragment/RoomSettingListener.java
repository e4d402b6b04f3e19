/*
 * Seats the sheet's pendingInvite in the first SettingData row that has no user_id and is not
 * locked, then stops; if every row is taken or locked, nothing is written. For rows A taken, B
 * locked and C free, the invite goes to C. The listener is detached from SettingData before the
 * write.
 */
package com.evtaza.connectworld.party.dialogfragment;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class RoomSettingListener implements ValueEventListener {

    public final PartyInviteSheet fragment;

    public RoomSettingListener(PartyInviteSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot settingSnapshot) {
        for (DataSnapshot row : settingSnapshot.getChildren()) {
            // Skip rows already taken or locked
            if (row.child("user_id").getValue() != null ||
                    Boolean.TRUE.equals(row.child("isLocked").getValue(Boolean.class))) {
                continue;
            }
            // Found an available row
            fragment.roomRef.child(PartyInviteSheet.roomId).child("SettingData")
                    .removeEventListener(fragment.settingListener);
            // Take this seat
            fragment.dbUtils.saveUserSettingData(PartyInviteSheet.roomId, row.getKey(), fragment.pendingInvite);
            // Stops after one seat, so a single invite never claims two rows.
            break;
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) { }

}
