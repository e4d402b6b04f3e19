package com.evtaza.connectworld.activity;

import android.view.View;

/**
 * Enables the card again after the tap lock (VideoStopClickListener posts it two seconds later).
 */
public final class CardEnableRunnable implements Runnable {
    public final View cardView;

    public CardEnableRunnable(View cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        cardView.setEnabled(true);
    }
}
