/*
 * Reports the active network's transport as a NetworkType. It returns Unknown when
 * ACCESS_NETWORK_STATE is not granted, when there is no connectivity service or active network, or
 * when capabilities are unavailable.
 */
package com.branodex.ads.sdk.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

internal class NetworkCapabilities(private val context: Context) {

    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)

    enum class NetworkType(val typeName: String) {
        Wifi("wifi"), Cellular("cellular"), Others("others"), Unknown("")
    }

    fun connectedNetworkType(): NetworkType {
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            connectivityManager?.run {
                getNetworkCapabilities(activeNetwork)?.let {
                    when {
                        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular
                        // transports reports Wifi.
                        it.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                        it.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular
                        else -> NetworkType.Others
                    }
                }
            } ?: NetworkType.Unknown
        } else {
            NetworkType.Unknown
        }
    }
}
