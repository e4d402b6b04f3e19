/*
 * Reports connectivity changes to the result callback as a connected flag plus a NetworkType, and
 * picks its source by API level: a default-network callback on Android P and above, and a
 * CONNECTIVITY_ACTION broadcast receiver below that. Callers must assign result before calling
 * register(). They must call unregister() only after register() on the same monitor, because both
 * paths rely on state set there.
 */
package com.evtaza.connectworld.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

class NetworkStateMonitor constructor(private val context: Context) {


    /**
     * Receives (connected, type), where type is null only when disconnected. Reading it before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var result: ((Boolean, NetworkType?) -> Unit)
    /**
     * Only register() sets this, and only on P and above. unregister() reads it there, so calling
     * unregister first throws.
     */
    lateinit var networkCallback: ConnectivityManager.NetworkCallback

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activeNetwork =
                context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    .let { it as ConnectivityManager }
                    .activeNetworkInfo
            // A null active network means no connection. Any type other than Wi-Fi, ethernet for
            // example, is reported as Cellular.
            if (null != activeNetwork) {
                result(
                    true, if(activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                        NetworkType.Wifi
                    else
                        NetworkType.Cellular
                )

            } else
                result(false, null)

        }
    }

    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(Context.CONNECTIVITY_SERVICE)
                .let { it as ConnectivityManager }
                .run {
                    // With no active network, disconnected is reported at once. When a network is
                    // active, nothing is sent until the callback fires.
                    if ( this.activeNetwork == null) {
                        result(false, null)
                    }
                    networkCallback = object : ConnectivityManager.NetworkCallback() {
                        override fun onCapabilitiesChanged(
                            network: Network,
                            networkCapabilities: NetworkCapabilities
                        ) {
                            super.onCapabilitiesChanged(network, networkCapabilities)
                            when {
                                // Wi-Fi is reported whenever that transport is present, and every
                                // other transport is reported as Cellular.
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> result(
                                    true,
                                    NetworkType.Wifi
                                )
                                else -> result(true, NetworkType.Cellular)
                            }
                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            result(false, null)
                        }
                    }

                    this.registerDefaultNetworkCallback(networkCallback)
                }


        } else {
            IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(receiver, this)
            }
        }
    }

    fun unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.getSystemService(Context.CONNECTIVITY_SERVICE)
                .let { it as ConnectivityManager }
                .run {
                    this.unregisterNetworkCallback(networkCallback)
                }

        } else {
            // This throws IllegalArgumentException if the receiver was never registered.
            context.unregisterReceiver(receiver)
        }

    }


}
