package com.evtaza.connectworld.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.evtaza.connectworld.AppPreferences;

/**
 * The dialog shown to an account the admins blocked. It cannot be cancelled; its only button
 * closes the app. The reason comes from the BLOCK_DESC preference the block push message stored.
 */
public final class AccountBlockDialog {

    /**
     * @param blockType "1" for a block without end, anything else for a timed block
     */
    public void showBlockedUserDialog(String blockType, AppPreferences prefs, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String reason = prefs == null ? "" : prefs.getValue("BLOCK_DESC", "");
        StringBuilder message = new StringBuilder("1".equals(blockType)
                ? "Your account has been blocked."
                : "Your account has been blocked for some hours.");
        if (!TextUtils.isEmpty(reason)) {
            message.append("\n\n").append(reason);
        }
        new AlertDialog.Builder(activity)
                .setTitle("Account blocked")
                .setMessage(message.toString())
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finishAffinity();
                })
                .show();
    }
}
