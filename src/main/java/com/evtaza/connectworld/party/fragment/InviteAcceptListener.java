/*
 * Decides the outcome of one pending party invite from a single read of invite data by scanning
 * the children under ownerId for the invited user's id. A match counts as an accepted invite: the
 * room's SettingData is read once through the fragment's settingValueListener, the invite message
 * leaves the chat list, the invite record is deleted and an "Invite accepted" toast shows. With no
 * match, or with no data at all, the message is removed and a "User Cancelled/Left!" toast shows.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.party.model.PartyMessage;

public class InviteAcceptListener implements ValueEventListener {

    public final PartyViewFragment partyFragment;
    public final PartyMessage inviteModel;

    public InviteAcceptListener(PartyViewFragment partyViewFragment, PartyMessage tempModel) {
        partyFragment = partyViewFragment;
        inviteModel = tempModel;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Log.e("GuestCheckList", "onDataChange ==> " + snapshot.toString() + " Exits : " + snapshot.exists());
        if (snapshot.exists()) {
            // The counter starts at the child count. Each existing child subtracts one and each
            // match adds one back, so afterwards it equals the number of matches. For example,
            // three children with one match gives 3 + 1 - 3 = 1.
            long inviteesCount = snapshot.child(partyFragment.ownerId).getChildrenCount();
            Log.e("GuestCheckList", "onDataChange inviteesCount ==> " + inviteesCount);
            for (DataSnapshot dsp : snapshot.child(partyFragment.ownerId).getChildren()) {
                if (dsp.exists()) {

                    if (dsp.getKey().equals(inviteModel.user_id)) {
                        Log.e("GuestCheckList", "" + dsp.getKey());
                        ValueEventListener valueEventListener = partyFragment.settingValueListener;

                        partyFragment.roomRef.child(partyFragment.ownerId).child("SettingData").addListenerForSingleValueEvent(valueEventListener);
                        partyFragment.chatAdapter.removeItem(partyFragment.chatAdapter.indexOfItem(inviteModel));
                        partyFragment.firebaseHelper.removePartyInvite(partyFragment.ownerId, inviteModel.user_id);
                        inviteesCount++;

                        Toast.makeText(partyFragment.getActivity(), "Invite accepted", Toast.LENGTH_SHORT).show();
                    }
                    inviteesCount--;
                }
            }
            // A non-zero counter means the invitee was found, so the method returns before the
            // cancel toast. With zero matches, only the chat message is removed and the invite
            // record stays.
            if (inviteesCount != 0) {
                return;
            }
            partyFragment.chatAdapter.removeItem(partyFragment.chatAdapter.indexOfItem(inviteModel));
        } else {
            // With no snapshot at all, the invite record is also deleted, unlike the no-match case
            // above.
            partyFragment.chatAdapter.removeItem(partyFragment.chatAdapter.indexOfItem(inviteModel));
            partyFragment.firebaseHelper.removePartyInvite(partyFragment.ownerId, inviteModel.user_id);
        }
        Toast.makeText(partyFragment.getActivity(), "User Cancelled/Left!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
