/*
 * Counts down on FakeChatDialog's End Chat button: each tick shows the seconds left and keeps the
 * button unclickable, and the finish restores the plain label, full opacity and clickability.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.CountDownTimer;

public class EndChatTimer extends CountDownTimer {
    public final FakeChatDialog dialog;

    public EndChatTimer(FakeChatDialog fakeChatDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = fakeChatDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long hours = (millisUntilFinished / 3600000) % 24;
        long minutes = (millisUntilFinished / 60000) % 60;
        // With 4300 ms left, 4300 / 1000 = 4 and 4 % 60 = 4, so the label reads "End Chat (4)".
        long seconds = (millisUntilFinished / 1000) % 60;
        this.dialog.binding.endChatBtn.setText("End Chat (" + seconds + ")");
        this.dialog.binding.endChatBtn.setClickable(false);
    }

    @Override
    public void onFinish() {
        this.dialog.binding.endChatBtn.setText("End Chat");
        this.dialog.binding.endChatBtn.setAlpha(1.0f);
        this.dialog.binding.endChatBtn.setClickable(true);
    }
}
