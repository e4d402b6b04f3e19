/*
 * Shows the pending invite count as a badge. When the watched node exists, its child count is
 * written into partyAudienceInviteBadge and the badge is made visible.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PartyInviteCountListener implements ValueEventListener {

    public final PartyViewFragment partyFragment;

    public PartyInviteCountListener(PartyViewFragment partyViewFragment) {
        partyFragment = partyViewFragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()){
            Log.e("PartyInviteCount", " " + snapshot.getChildrenCount());
            partyFragment.binding.partyAudienceInviteBadge.setText(String.valueOf(snapshot.getChildrenCount()));
            partyFragment.binding.partyAudienceInviteBadge.setVisibility(View.VISIBLE);
        }else{
            // When the node is absent, the text becomes "Manage" and visibility is left as it was,
            // so a badge that is already visible stays visible.
            partyFragment.binding.partyAudienceInviteBadge.setText("Manage");
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
