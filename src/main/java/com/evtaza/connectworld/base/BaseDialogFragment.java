package com.evtaza.connectworld.base;

import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Base for the app's plain dialog fragments: the window gets no padding and a transparent
 * background, so the dialog layout's own background reaches the window edges. Subclasses size the
 * window after calling super.onStart().
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
