/*
 * Detects the soft keyboard opening and closing for a PartyBaseFragment by comparing the host
 * window's visible frame with a first-seen baseline, and reports each change through
 * onInputMethodToggle.
 */
package com.evtaza.connectworld.party.base;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class FragmentKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PartyBaseFragment fragment;
    public FragmentKeyboardLayoutListener(PartyBaseFragment _fragment){
        this.fragment=_fragment;

    }
    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        fragment.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (fragment.visibleFrame == null) {
            fragment.visibleFrame = rect;
        }
        int heightDiff = fragment.visibleFrame.height() - rect.height();
        int keyboardHeight = fragment.keyboardHeight;
        if (heightDiff != keyboardHeight) {
            // A shrink of more than 200px of the visible frame is taken as the soft keyboard opening
            if (heightDiff > 200 && keyboardHeight == 0) {
                fragment.keyboardHeight = heightDiff;
                fragment.onInputMethodToggle(true, heightDiff);
            } else if (keyboardHeight > 0) {
                fragment.onInputMethodToggle(false, keyboardHeight);
                fragment.keyboardHeight = 0;
            }
        }
    }
}
