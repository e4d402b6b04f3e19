/*
 * Mirrors page-load progress in the payment activity. The progress bar shows the percentage, and
 * both the bar and the loader view are visible during a load and hidden at 100.
 */
package com.cashfree.pg.ui.web_checkout;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.milky.lite.R;

public class ProgressChromeClient extends WebChromeClient {
    public final CFPaymentActivity activity;

    public ProgressChromeClient(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);

        // Only exactly 100 hides them. Any lower value, for example 10 when a new page starts,
        // shows them again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.findViewById(R.id.loader).setVisibility(View.GONE);
        } else {
            // Each view is made visible only when it is not already visible, so repeated progress
            // ticks do not set visibility again.
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            if (activity.findViewById(R.id.loader).getVisibility() != View.VISIBLE) {
                activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
            }
        }
    }
}
