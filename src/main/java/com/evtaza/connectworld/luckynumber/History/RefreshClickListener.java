/*
 * Retry handler for the history sheet: each click checks the active network and either reloads the
 * fragment's url in the WebView or keeps the empty layout showing. It reads the fragment's
 * activity, binding and url fields directly, so it needs the fragment to be attached and its view
 * created.
 */
package com.evtaza.connectworld.luckynumber.History;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

     public RefreshClickListener(WebViewHistoryFragment webViewHistoryFragment) {

          this.fragment = webViewHistoryFragment;
     }

     public final WebViewHistoryFragment fragment;

     @Override
     public void onClick(View view) {
          ConnectivityManager connectivityManager = (ConnectivityManager) fragment.activity.getSystemService(
              Context.CONNECTIVITY_SERVICE
          );
          NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
          // When no network is active, getActiveNetworkInfo gives null, which counts as
          // disconnected.
          Boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
          if (isConnected) {
               fragment.binding.emptyLyt.setVisibility(View.GONE);
               fragment.binding.webView.setVisibility(View.VISIBLE);
               fragment.binding.webView.loadUrl(fragment.url);
          } else {
               fragment.binding.emptyLyt.setVisibility(View.VISIBLE);
               fragment.binding.webView.setVisibility(View.GONE);
          }
     }
}
