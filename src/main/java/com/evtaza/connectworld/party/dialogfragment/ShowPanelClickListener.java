/*
 * On click, calls applyForGuest(0) on the static PartyInviteSheet.listener, which must be a
 * PartyViewFragment, then shows the apply text and hides the decline text of the sheet.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.view.View;

import com.evtaza.connectworld.party.fragment.PartyViewFragment;

import java.util.Objects;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final PartyInviteSheet fragment;

    @Override
    public final void onClick(View view) {
        // Fails fast with NullPointerException if this listener was built with a null sheet.
        Objects.requireNonNull(fragment);
        ((PartyViewFragment) PartyInviteSheet.listener).applyForGuest(0);
        fragment.binding.tvApplyPartyRequest.setVisibility(View.VISIBLE);
        fragment.binding.tvDeclinePartyRequest.setVisibility(View.GONE);
    }

    public ShowPanelClickListener(PartyInviteSheet partyInviteSheet) {
        this.fragment = partyInviteSheet;
    }
}
