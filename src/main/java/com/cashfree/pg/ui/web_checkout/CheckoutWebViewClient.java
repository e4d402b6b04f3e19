/*
 * Steers navigation in the checkout web view. Each history update hides the activity's action UI.
 * Pages outside two hard-coded site prefixes get the stored action template run with
 * checkAction(url). The payments prefix instead gets a fixed app version pushed through
 * setAPPVersion. Every link load is rerouted through the CFWebView with a Referer header and an
 * https scheme.
 */
package com.cashfree.pg.ui.web_checkout;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cashfree.pg.framework.cf_web_view.WebViewHost;

import org.json.JSONObject;

import java.util.HashMap;

public class CheckoutWebViewClient extends WebViewClient {
    public final CFWebView webView;
    public final WebViewHost host;

    /**
     * host must be a CFPaymentActivity, since the history callback casts it to one.
     */
    public CheckoutWebViewClient(CFWebView webView, WebViewHost host) {
        super();
        this.webView = webView;
        this.host = host;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        ((CFPaymentActivity) host).hideActionUI();

        // The template and the call run as a single script. This is skipped when the template is
        // empty. JSONObject.quote returns the URL as a quoted, escaped JavaScript string literal.
        if ((!url.startsWith("https://www.cashfree.com/") && !url.startsWith("https://payments.cashfree.com/")) && !webView.actionTemplate.isEmpty()) {
            webView.evaluateJavascript(webView.actionTemplate + " checkAction(" + JSONObject.quote(url) + ");", null);
        }

        // Checked separately, so a payments URL gets the version call but never the checkAction
        // call.
        if (url.startsWith("https://payments.cashfree.com/")) {
            webView.evaluateJavascript(" setAPPVersion('1.7.26');", null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        HashMap<String, String> headers = new HashMap<>();
        // Uses the web view's referer, or the default site prefix when that referer is empty.
        headers.put("Referer", webView.referer.isEmpty() ? "https://www.cashfree.com/" : webView.referer);

        if (url.startsWith("http://"))
            url = url.replace("http://", "https://");

        webView.loadUrl(url, headers);

        // Returning true tells WebView the load is handled here, so only the loadUrl above, with
        // its headers, takes place.
        return true;
    }
}
