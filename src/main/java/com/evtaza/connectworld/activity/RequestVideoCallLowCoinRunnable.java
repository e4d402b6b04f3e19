/*
 * If prefManager holds today's date, the call goes ahead. Otherwise, while the activity is resumed
 * and the shared dialog is not attached, a new DiamondPlanDialog is shown under the tag Low Coin,
 * with the activity as its plan listener.
 */
package com.evtaza.connectworld.activity;

import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.utils.Utils;

public final class RequestVideoCallLowCoinRunnable implements Runnable {
    public final RequestVideoCallActivity.RequestCallRunnable owner;

    public RequestVideoCallLowCoinRunnable(RequestVideoCallActivity.RequestCallRunnable requestCallRunnable) {
        this.owner = requestCallRunnable;
    }

    public final void run() {
        if (owner.activity.prefManager.containsDate(Utils.getTodayDate())) {
            owner.activity.proceedCall();
        } else if (!Utils.infoDialog.isAdded() && owner.activity.isResumed) {
            Utils.infoDialog = new DiamondPlanDialog();
            Utils.infoDialog.planListener = owner.activity;
            // show() throws once the state is saved; the tag lookup keeps a second copy from being
            // added.
            if (!owner.activity.getSupportFragmentManager().isStateSaved() && !Utils.infoDialog.isVisible() && owner.activity.getSupportFragmentManager().findFragmentByTag("Low Coin") == null) {
                Utils.infoDialog.show(owner.activity.getSupportFragmentManager(), "Low Coin");
            }
        }
    }
}
