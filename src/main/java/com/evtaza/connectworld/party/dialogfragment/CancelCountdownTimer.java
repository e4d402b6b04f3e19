/*
 * Counts down the cancel label on the given PartyInviteDialog, rewriting binding.cancelTxt on each
 * tick and setting it back to plain "Cancel" when finished.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.os.CountDownTimer;

public class CancelCountdownTimer extends CountDownTimer {
    public final PartyInviteDialog holder;

    public void onFinish() {
        this.holder.binding.cancelTxt.setText("Cancel");
    }

    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, truncated: 9800 ms gives "Cancel (9s)".
        this.holder.binding.cancelTxt.setText("Cancel (" + ((millisUntilFinished / 1000) % 60) + "s)");
    }

    public CancelCountdownTimer(PartyInviteDialog partyInviteDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = partyInviteDialog;
    }
}
