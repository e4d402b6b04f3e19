/*
 * Click listener that forwards each click to WebViewPaymentActivity.onBackPressed, so the view
 * gives the same result as the back action.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class PaymentBackClickListener implements View.OnClickListener {
    public final WebViewPaymentActivity paymentActivity;

    @Override
    public final void onClick(View view) {
        paymentActivity.onBackPressed();
    }

    public PaymentBackClickListener(WebViewPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }
}
