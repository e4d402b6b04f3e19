/*
 * Runnable that cancels the profile's fakeCallTimer and clears any animation on the timer view.
 * The null check lets it run without error when no timer was ever created.
 */
package com.evtaza.connectworld.activity;

import android.os.CountDownTimer;

public final class ProfileTimerCancelRunnable implements Runnable {
    public final NewUiProfileActivity profileActivity;

    @Override
    public final void run() {
        CountDownTimer countDownTimer = profileActivity.fakeCallTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        profileActivity.binding.timerLayout.timerView.clearAnimation();
    }

    public ProfileTimerCancelRunnable(NewUiProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }
}
