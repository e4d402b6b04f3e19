/*
 * Dialog button handler that closes the confirmation dialog, then logs out through Utils.logout
 * with the reason "manual_logout" and an empty last argument.
 */
package com.evtaza.connectworld.activity;

import android.content.DialogInterface;

import com.evtaza.connectworld.utils.Utils;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Utils.logout(activity, activity.context, "manual_logout", "");
    }
}
