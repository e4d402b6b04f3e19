package com.evtaza.connectworld.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Small helpers for the animated notices of the feeds.
 */
public final class AppAnimationUtils {
    private AppAnimationUtils() {
    }

    /**
     * Shows the block dialog under tag unless it is already showing or the fragment manager has
     * saved its state (a show then would throw).
     */
    public static void openBlockMessageDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (dialog.isAdded() || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }
}
