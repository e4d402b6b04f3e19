/*
 * Re-enables the given card view when the runnable runs.
 */
package com.evtaza.connectworld.activity;

import androidx.cardview.widget.CardView;

/** Re-enables the card view. */
public final class ViewEnableRunnable implements Runnable {
    public final CardView view;

    public ViewEnableRunnable(CardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
