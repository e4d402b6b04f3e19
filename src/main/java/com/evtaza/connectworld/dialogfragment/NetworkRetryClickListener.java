/*
 * Retries loading the LiveRankBottomSheetFragment's web view. On a click it checks the active
 * network. If connected, it hides the error layout and shows and reloads the web view; otherwise
 * it shows the error layout and hides the web view.
 */
package com.evtaza.connectworld.dialogfragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

public class NetworkRetryClickListener implements View.OnClickListener {
    public NetworkRetryClickListener(LiveRankBottomSheetFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean connected;
        // getActiveNetworkInfo returns null when there is no network at all, so both a null result
        // and a network that is not yet connected count as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }

        if (connected) {
            this.host.binding.errorLayout.setVisibility(View.GONE);
            this.host.binding.webView.setVisibility(View.VISIBLE);
            WebView webView = this.host.binding.webView;

            webView.loadUrl((String) null);
        } else {
            this.host.binding.errorLayout.setVisibility(View.VISIBLE);
            this.host.binding.webView.setVisibility(View.GONE);
        }
    }

    public final LiveRankBottomSheetFragment host;
}
