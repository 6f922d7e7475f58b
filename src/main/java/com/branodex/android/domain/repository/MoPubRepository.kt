package com.branodex.android.domain.repository

import android.view.View
import i.f_2

interface MoPubRepository {
    /**
     * Ads come back as ready-made Views, not model objects.
     */
    fun fetchAds(): f_2<View>
}
