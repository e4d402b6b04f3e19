/*
 * Dialog button handler that wipes the add-menu form and then asks the activity to update the menu
 * with the "delete" action.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

public final class AddMenuClearListener implements DialogInterface.OnClickListener {
    public final AddMenuActivity activity;

    public AddMenuClearListener(AddMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.binding.menuNameInput.setText("");
        activity.binding.menuDescriptionInput.setText("");
        activity.binding.menuLinkInput.setText("");
        activity.binding.menuIconInput.setText("");
        // The activity's stored copies are emptied as well as the four inputs, so both agree
        // before updateMenu runs.
        activity.menuName = "";
        activity.menuDescription = "";
        activity.menuLink = "";
        activity.menuIcon = "";
        activity.updateMenu("delete");
    }
}
