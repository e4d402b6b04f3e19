/* Stand-in for the Cashfree PG SDK's checkout WebView (payment gateway, not served by Maven Central):
 * a WebView holding the checkout's action template, referer and event tracker. */
package com.cashfree.pg.ui.web_checkout;

import android.content.Context;
import android.webkit.WebView;

import com.cashfree.pg.data.model.EventTracker;

import java.util.Map;

public class CFWebView extends WebView {
    public EventTracker eventTracker;
    public String actionTemplate = "";
    public boolean actionTemplateEnabled;
    public String referer = "";

    public CFWebView(Context context, EventTracker eventTracker) {
        super(context);
        this.eventTracker = eventTracker;
    }

    /** Goes on loading the current page, now with the given headers. */
    public static void continueLoading(CFWebView view, Map<String, String> headers) {
        String url = view.getUrl();
        if (url != null) view.loadUrl(url, headers);
    }
}
