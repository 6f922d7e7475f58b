/*
 * Declares fetching an ad of one AdType as an Observable stream.
 */
package com.branodex.android.domain.repository

import rx.Observable
import jp.co.a.b.c_2

interface LodeoRepository {
    enum class AdType { Preroll, Endroll, ListVideo }

    fun fetchAd(type: AdType): Observable<c_2>
}
