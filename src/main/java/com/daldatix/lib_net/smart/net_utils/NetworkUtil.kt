/*
 * The Wi-Fi check answers false whenever the service, the active network or its capabilities are
 * missing.
 */
package com.daldatix.lib_net.smart.net_utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 網絡狀態
 */
object NetworkUtil {
    /**
     * True when the active network is Wi-Fi.
     */
    fun isWifi(context: Context): Boolean {
        // The safe cast gives null if the service is not a ConnectivityManager, and then the
        // answer is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the capabilities are null, and the answer is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
