/*
 * Handles a tap on an audio row's play button by checking for an active network. When connected,
 * it shows a loading state and schedules PlayerSetupRunnable; otherwise it shows a connection
 * toast. Only wifi, cellular and ethernet count as connected, so any other network, or none at
 * all, leads to the toast.
 */
package com.evtaza.connectworld.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.view.View

import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.utility.showToast

class PlayClickListener(private val adapter: ChatAdapter, private val holder:ChatAdapter.ChatViewHolder,private val chat: Chat):
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Stays null when there is no active network, which also ends in the toast.
        var connected: Boolean? = null
        val connectivityManager: ConnectivityManager =
            adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and up read the active network's transports; older versions read the legacy
        // NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                connected = capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } else {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                val networkType: Int = networkInfo.type
                connected = networkType == ConnectivityManager.TYPE_MOBILE ||
                        networkType == ConnectivityManager.TYPE_WIFI ||
                        networkType == ConnectivityManager.TYPE_ETHERNET
            }
        }
        if (connected != null) {
            if (connected) {

                // Both buttons are hidden and the loading bar is shown while setup is pending.
                holder.playPauseButton.visibility = View.GONE
                holder.pauseButton.visibility = View.GONE
                holder.audioLoadingBar.visibility = View.VISIBLE
                // Handler() binds to the calling thread's looper, which for a click is the main
                // thread, and runs the setup 100 ms later.
                val initHandler= Handler()
                initHandler.postDelayed(PlayerSetupRunnable(adapter, chat, holder), 100);

            } else {
                showToast(
                    holder.playPauseButton.context.applicationContext,
                    "Check your internet connection"
                );
            }
        } else {
            showToast(
                holder.playPauseButton.context.applicationContext,
                "Check your internet connection"
            );
        }
    }
}
