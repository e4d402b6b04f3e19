/*
 * Shows the OTP sheet from any thread by posting the work to the activity's UI thread. otpShown
 * limits this to one sheet for as long as the flag stays set.
 */
package com.cashfree.pg.ui.web_checkout;

import androidx.fragment.app.FragmentManager;

public class ShowOtpRunnable implements Runnable {
    public final CFPaymentActivity activity;
    public final int otpLength;
    public final int timeoutSeconds;

    public ShowOtpRunnable(CFPaymentActivity activity, int otpLength, int timeoutSeconds) {
        this.activity = activity;
        this.otpLength = otpLength;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
        // Fragment transactions and view work must run on the main thread, so the body is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CFPaymentActivity activity = ShowOtpRunnable.this.activity;
                int otpLength = ShowOtpRunnable.this.otpLength;
                int timeoutSeconds = ShowOtpRunnable.this.timeoutSeconds;
                FragmentManager manager = activity.getSupportFragmentManager();
                // Skipped when a sheet was already added or the activity is finishing.
                if (!activity.otpShown && !activity.isFinishing()) {
                    activity.otpFragment = new OtpBottomSheet(otpLength, timeoutSeconds);
                    // host and analytics are set before the add because the sheet's onCreateView
                    // uses analytics straight away.
                    activity.otpFragment.host = activity;
                    activity.otpFragment.analytics = activity.eventTracker;
                    // commitAllowingStateLoss lets the add proceed even after the activity has
                    // saved its state, though the add may be lost if state is restored.
                    manager.beginTransaction().add(activity.otpFragment, "OtpFragment").commitAllowingStateLoss();
                    activity.otpShown = true;
                }
            }
        });
    }
}
