/*
 * Global layout listener bound to one view and a LayoutHost; apart from detaching itself, its
 * callback does no work.
 */
package com.evtaza.connectworld.base;

import android.view.View;
import android.view.ViewTreeObserver;

// Unregisters itself after the first layout pass
public class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutHost owner;

    public final View view;

    public GlobalLayoutOnceListener(LayoutHost owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself from the view's current observer rather than one captured earlier,
        // because a view's ViewTreeObserver can be replaced when the view attaches to a window.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
