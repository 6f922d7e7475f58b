package com.branodex.android.domain.repository

import com.branodex.android.entity.NetworkType

interface NetworkStateRepository {

    /**
     * Only Wi-Fi is reported, so false does not tell whether any network is available.
     */
    fun isWifi(): Boolean

    /**
     * The kind of the active network, OFFLINE when there is none.
     */
    fun getNetworkType(): NetworkType
}
