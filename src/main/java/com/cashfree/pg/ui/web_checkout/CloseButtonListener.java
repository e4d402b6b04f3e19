/*
 * Click handler for the close button. It asks the payment activity to close only while its
 * closeEnabled flag is true; otherwise the click does nothing.
 */
package com.cashfree.pg.ui.web_checkout;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
    public final CFPaymentActivity activity;

    public CloseButtonListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.closeEnabled) {
            activity.handleClose();
        }
    }
}
