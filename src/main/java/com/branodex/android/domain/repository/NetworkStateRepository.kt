package com.branodex.android.domain.repository

interface NetworkStateRepository {

    /**
     * Only Wi-Fi is reported, so false does not tell whether any network is available.
     */
    fun isWifi(): Boolean
}
