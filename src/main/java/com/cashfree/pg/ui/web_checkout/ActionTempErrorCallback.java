/*
 * Handles a failed action-template fetch. It logs a fetch-error event, resumes page loading with
 * the saved headers, and then turns the template flag off. The error text is not used.
 */
package com.cashfree.pg.ui.web_checkout;

import com.cashfree.pg.data.remote.api.ApiErrorCallback;
import com.cashfree.pg.utils.AnalyticsEvent;

import java.util.HashMap;

public class ActionTempErrorCallback implements ApiErrorCallback {

    public final CFWebView webView;
    public final HashMap headers;

    @Override
    public void onError(String error) {
        this.webView.eventTracker.trackEvent(AnalyticsEvent.ACTION_TEMP_FETCH_ERROR, toString(), null);
        CFWebView.continueLoading(this.webView, headers);
        // Cleared after continueLoading returns, so anything that call reads still sees the flag's
        // earlier value.
        this.webView.actionTemplateEnabled = false;
    }

    public ActionTempErrorCallback(CFWebView webView, HashMap headers) {
        this.webView = webView;
        this.headers = headers;
    }
}
