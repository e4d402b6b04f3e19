/*
 * Keeps a PartyBaseActivity's keyboardHeight up to date by comparing the window's visible frame on
 * each layout pass with the first frame it saw, which it stores in the activity's visibleFrame.
 */
package com.evtaza.connectworld.party.base;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class ActivityKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PartyBaseActivity activity;
    public ActivityKeyboardLayoutListener(PartyBaseActivity _activity){
        this.activity=_activity;

    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The baseline is whatever frame is visible on the first pass, so a keyboard already open
        // then would read as zero shrink.
        if (activity.visibleFrame == null) {
            activity.visibleFrame = rect;
        }
        // Example: baseline 2000 tall and now 1200 gives 800, so keyboardHeight becomes 800; back
        // at 2000 gives 0, which resets it.
        int heightDiff = activity.visibleFrame.height() - rect.height();
        int keyboardHeight = activity.keyboardHeight;
        if (heightDiff != keyboardHeight) {
            // A shrink of more than 200px of the visible frame is taken as the soft keyboard opening
            if (heightDiff > 200) {
                activity.keyboardHeight = heightDiff;
            } else if (keyboardHeight > 0) {
                activity.keyboardHeight = 0;
            }
        }
    }
}
