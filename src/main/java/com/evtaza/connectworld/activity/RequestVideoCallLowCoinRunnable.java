package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.utils.Utils;

public final class RequestVideoCallLowCoinRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable owner;

    public RequestVideoCallLowCoinRunnable(RequestVideoCallActivity.RequestCallRunnable requestCallRunnable) {
        this.owner = requestCallRunnable;
    }

    /**
     * If today's date is stored in prefs, the call goes ahead and no dialog is shown.
     */
    public final void run() {
        RequestVideoCallActivity.RequestCallRunnable requestCallRunnable = this.owner;
        if (requestCallRunnable.activity.prefManager.containsDate(Utils.getTodayDate())) {
            requestCallRunnable.activity.proceedCall();
        } else if (!Utils.infoDialog.isAdded() && requestCallRunnable.activity.isResumed) {
            Utils.infoDialog = new DiamondPlanDialog();
            Utils.infoDialog.planListener = requestCallRunnable.activity;
            // Finding the "Low Coin" tag means a copy is already shown, so no second copy is
            // added.
            if (!requestCallRunnable.activity.getSupportFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible() && requestCallRunnable.activity.getSupportFragmentManager().findFragmentByTag("Low Coin") == null) {
                Utils.infoDialog.show(requestCallRunnable.activity.getSupportFragmentManager(), "Low Coin");
            }
        }
    }
}
