/*
 * Handles a successful action-template fetch. It stores the response on the web view, sets the
 * template flag only for a non-empty response, and records a received or disabled analytics event.
 * In every case it then resumes page loading with the headers captured at construction.
 */
package com.cashfree.pg.ui.web_checkout;

import com.cashfree.pg.data.remote.api.StringSuccessCallback;
import com.cashfree.pg.utils.AnalyticsEvent;

import java.util.HashMap;

public class ActionTempCallback implements StringSuccessCallback {
    public final CFWebView webView;
    public final HashMap headers;

    @Override
    public void onSuccess(String response) {
        // Stored before the check, so a null or empty response is kept as is.
        // CheckoutWebViewClient reads this field on every URL change.
        webView.actionTemplate = response;
        // An empty or null response leaves actionTemplateEnabled unchanged.
        if (response == null || response.isEmpty()) {
            webView.eventTracker.trackEvent(AnalyticsEvent.ACTION_TEMP_DISABLED, toString(), null);
        } else {
            webView.actionTemplateEnabled = true;
            webView.eventTracker.trackEvent(AnalyticsEvent.ACTION_TEMP_RECEIVED, toString(), null);
        }
        // Runs on both branches, so an absent template never stops the page from loading.
        CFWebView.continueLoading(webView, headers);
    }

    public ActionTempCallback(CFWebView webView, HashMap headers) {
        this.webView = webView;
        this.headers = headers;
    }
}
