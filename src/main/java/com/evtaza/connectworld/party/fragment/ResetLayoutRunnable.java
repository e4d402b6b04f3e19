/*
 * Returns the party screen to its normal layout when run. The chat area is shown, the loading
 * animation hidden, any open room-info dialog dismissed, and the bottom bar made visible again if
 * it was GONE.
 */
package com.evtaza.connectworld.party.fragment;

import android.view.View;

public final class ResetLayoutRunnable implements Runnable {
    public final PartyViewFragment partyFragment;

    @Override
    public final void run() {
        partyFragment.binding.chatRecyclerConstraint.setVisibility(View.VISIBLE);
        partyFragment.binding.animationLoading.setVisibility(View.GONE);
        if (partyFragment.roomInfoDialog.isAdded()) {
            partyFragment.roomInfoDialog.dismiss();
        }
        if (partyFragment.binding.bottomConstraint.getVisibility() == View.GONE) {
            partyFragment.binding.bottomConstraint.setVisibility(View.VISIBLE);
        }
    }

    public ResetLayoutRunnable(PartyViewFragment partyFragment) {
        super();
        this.partyFragment = partyFragment;
    }
}
