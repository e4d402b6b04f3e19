/*
 * Global layout listener that unregisters itself from the given view's observer on its first
 * callback.
 */
package com.evtaza.connectworld.party.base;

import android.view.View;
import android.view.ViewTreeObserver;

public class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PartyBaseActivity activity;
    public final View view;
    public OneShotLayoutListener(PartyBaseActivity rootActivity, View rootView) {
        this.activity=rootActivity;
        this.view=rootView;
    }
    @Override
    public void onGlobalLayout() {
        // Removing itself inside the callback means it runs for one layout pass only.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }



}
