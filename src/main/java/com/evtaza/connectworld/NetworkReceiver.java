package com.evtaza.connectworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtaza.connectworld.listener.NetworkChangeListener;

/**
 * Receives connectivity changes (registered for ConnectivityManager.CONNECTIVITY_ACTION), records
 * whether a network is connected in Constants.isNetworkConnected and hands the broadcast to the
 * listener.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public final NetworkChangeListener listener;

    public NetworkReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        Constants.isNetworkConnected = info != null && info.isConnected();
        if (listener != null) {
            listener.NetworkCallback(context, intent);
        }
    }
}
