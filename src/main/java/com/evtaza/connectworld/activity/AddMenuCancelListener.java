/*
 * Dialog button handler for the add-menu screen that holds the activity but whose click leaves
 * every form input and field as it was.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class AddMenuCancelListener implements DialogInterface.OnClickListener {
    public final AddMenuActivity activity;

    public AddMenuCancelListener(AddMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally does nothing.
    }
}
