/*
 * Click listener that forwards each click to WebViewActivity.onBackPressed, so the view acts as
 * the screen's back button.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity webViewActivity;

    @Override
    public final void onClick(View view) {
        webViewActivity.onBackPressed();
    }

    public WebViewBackClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
}
