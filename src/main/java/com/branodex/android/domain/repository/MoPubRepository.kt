package com.branodex.android.domain.repository

import android.view.View
import rx.Observable

/**
 * Declares a source of ads delivered as ready-made Android Views.
 */
interface MoPubRepository {
    fun fetchAds(): Observable<View>
}
