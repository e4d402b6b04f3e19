/*
 * Dialog button listener that just dismisses the dialog it is attached to, whichever button was
 * pressed; it holds no state, so the single INSTANCE can be shared.
 */
package com.evtaza.connectworld.fragment;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
