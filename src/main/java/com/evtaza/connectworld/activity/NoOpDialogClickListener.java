/*
 * A dialog button listener that ignores the click.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

/** DialogInterface.OnClickListener that does nothing. */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /* no-op */
    }
}
