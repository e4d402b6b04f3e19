package com.evtaza.connectworld.party.fragment;

import android.view.View;

public final class ResetLayoutRunnable implements Runnable {
    public final PartyViewFragment partyFragment;

    @Override
    public final void run() {
        partyFragment.binding.contentLayout.setVisibility(View.VISIBLE);
        partyFragment.binding.loadingLayout.setVisibility(View.GONE);
        if (partyFragment.roomInfoDialog.isAdded()) {
            partyFragment.roomInfoDialog.dismiss();
        }
        if (partyFragment.binding.bottomLayout.getVisibility() == View.GONE) {
            partyFragment.binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    public ResetLayoutRunnable(PartyViewFragment partyFragment) {
        super();
        this.partyFragment = partyFragment;
    }
}
