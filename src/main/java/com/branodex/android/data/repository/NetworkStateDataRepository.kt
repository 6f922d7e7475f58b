/*
 * Reports connection state. isWifi checks whether the active network has Wi-Fi transport, and
 * getNetworkType is handed straight to NetworkUtil.
 */
package com.branodex.android.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.entity.NetworkType
import javax.inject.Inject

class NetworkStateDataRepository @Inject constructor(val context: Context) : NetworkStateRepository {
    @SuppressLint("MissingPermission")
    override fun isWifi(): Boolean {
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
            // This return exits isWifi itself. A missing active network or missing capabilities
            // gives false, as does a missing connectivity service through the outer elvis.
            return it.getNetworkCapabilities(it.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ?: false
        } ?: false
    }

    override fun getNetworkType(): NetworkType = NetworkUtil.getNetworkType(context)
}
