package com.evtaza.connectworld.utils

/**
 * The kind of connection NetworkStateMonitor reports: Wi-Fi, or any other connected transport.
 */
enum class NetworkType {
    Wifi,
    Cellular
}
