/*
 * Dialog button handler. It rewinds the payment web view to the first entry in its history,
 * records the event, and clears an existing OTP sheet's cancelled flag.
 */
package com.cashfree.pg.ui.web_checkout;

import android.content.DialogInterface;

import com.cashfree.pg.utils.AnalyticsEvent;

public class NavBackHomeListener implements DialogInterface.OnClickListener {
    public final CFPaymentActivity activity;

    public NavBackHomeListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int v) {
        // The offset is minus the current index. At index 3 it moves -3 to index 0; at index 0 it
        // moves nowhere.
        activity.webView.goBackOrForward(-activity.webView.copyBackForwardList().getCurrentIndex()); // go back to the first index
        activity.eventTracker.trackEvent(AnalyticsEvent.NAV_BACK_HOME, toString(), null);
        if (activity.otpFragment != null) {
            // With cancelled false, a countdown that is still running resumes updating and will
            // submit the OTP when it ends.
            activity.otpFragment.cancelled = false;
        }
    }
}
