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
        if (this.owner.activity.prefManager.containsDate(Utils.getTodayDate())) {
            this.owner.activity.proceedCall();
        } else if (!Utils.infoDialog.isAdded() && this.owner.activity.isResumed) {
            Utils.infoDialog = new DiamondPlanDialog();
            Utils.infoDialog.planListener = this.owner.activity;
            // Finding the "Low Coin" tag means a copy is already shown, so no second copy is
            // added.
            if (!this.owner.activity.getSupportFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible() && this.owner.activity.getSupportFragmentManager().findFragmentByTag("Low Coin") == null) {
                Utils.infoDialog.show(this.owner.activity.getSupportFragmentManager(), "Low Coin");
            }
        }
    }
}
