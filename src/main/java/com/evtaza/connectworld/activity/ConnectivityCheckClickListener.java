/*
 * Reloads the payment page on tap when a network is connected, and otherwise keeps the offline
 * layout showing in place of the web view.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/** Loads the page when the network is connected, otherwise shows the offline view. */
public final class ConnectivityCheckClickListener implements View.OnClickListener {
    public final WebViewPaymentActivity activity;

    public ConnectivityCheckClickListener(WebViewPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                this.activity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network counts as offline, so the empty layout is shown and the web view
        // is hidden.
        Boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected) {
            this.activity.binding.emptyLayout.setVisibility(View.GONE);
            this.activity.binding.webView.setVisibility(View.VISIBLE);
            // Loads webUrl again on every connected tap.
            this.activity.binding.webView.loadUrl(this.activity.webUrl);
        } else {
            this.activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.binding.webView.setVisibility(View.GONE);
        }
    }
}
