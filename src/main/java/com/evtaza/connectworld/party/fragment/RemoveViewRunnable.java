/*
 * Takes the held image view out of the fragment's rootViewParty layout when run, so its removal
 * can be posted to happen later on the UI thread.
 */
package com.evtaza.connectworld.party.fragment;

import androidx.appcompat.widget.AppCompatImageView;

public final class RemoveViewRunnable implements Runnable {
    public final PartyViewFragment partyFragment;
    public final AppCompatImageView imageView;
    @Override
    public final void run() {
        partyFragment.binding.rootViewParty.removeView(imageView);
    }

    public RemoveViewRunnable(PartyViewFragment partyFragment, AppCompatImageView imageView) {
        super();
        this.partyFragment = partyFragment;
        this.imageView = imageView;
    }
}
