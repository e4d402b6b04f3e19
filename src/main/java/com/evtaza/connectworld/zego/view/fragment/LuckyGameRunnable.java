/*
 * Opens the lucky number game dialog from the owner fragment, unless the stored game version is
 * above what this app accepts, in which case a toast asks for an update.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;

/* Runnable to show lucky game dialog */
public final class LuckyGameRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    // The preference defaults to 0, so an unset version counts as supported; only a value of 3 or
    // higher triggers the toast.
    if (2 < owner.prefsHelper.getInteger("lucky_game_version", 0).intValue()) {
        owner.makeCustomToast("Game Not Support your current App.So you Can Update your Application From PlayStore");
    } else {
        // A new dialog is built only when a dialog instance already exists and is not attached; a
        // null field leaves no dialog shown.
        if (owner.luckyNumberDialog != null && !owner.luckyNumberDialog.isAdded()) {
            owner.luckyNumberDialog = new LuckyNumberDialog();
            owner.luckyNumberDialog.newInstance(owner.hostuid, owner.activity, owner.prefsHelper, owner);
            owner.luckyNumberDialog.show(owner.getChildFragmentManager(), "game");
        }
    }
}
	public LuckyGameRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
