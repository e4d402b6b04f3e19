/*
 * Seats the dialog's partyUser in the first SettingData row with no user_id that is not locked. It
 * writes a fresh PartyInviteUser with six copied profile fields and a party mode. Rows are checked
 * in snapshot order and the loop ends after one write; with no free row, nothing is saved.
 */
package com.evtaza.connectworld.party.dialogfragment;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;

public class SeatFinderListener implements ValueEventListener {

    public final PartyInviteDialog dialog;

    public SeatFinderListener(PartyInviteDialog dialog) {
        this.dialog = dialog;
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
            dialog.roomRef.child(dialog.roomId).child("SettingData")
                    .removeEventListener(dialog.settingListener);
            // Take this seat
            PartyInviteUser u = new PartyInviteUser();
            // partyUser must be set on the dialog before Apply, or this read throws.
            u.user_id = dialog.partyUser.user_id;
            u.user_name = dialog.partyUser.user_name;
            u.user_image = dialog.partyUser.user_image;
            u.user_type = dialog.partyUser.user_type;
            u.level = dialog.partyUser.level;
            u.gender = dialog.partyUser.gender;
            // The dialog's checkbox picks the mode: checked gives "Video", unchecked gives
            // "Audio".
            u.PartyMode = dialog.binding.radioBtn.isChecked() ? "Video" : "Audio";
            dialog.dbUtils.saveUserSettingData(dialog.roomId, row.getKey(), u);
            break;
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) { }

}
