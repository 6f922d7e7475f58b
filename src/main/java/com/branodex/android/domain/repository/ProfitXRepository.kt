package com.branodex.android.domain.repository

import rx.Observable
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd
import java.util.LinkedList

/**
 * Declares fetching slide ads, each emission being a LinkedList of PFXAd.
 */
interface ProfitXRepository {
    fun fetchSlideAds(): Observable<LinkedList<PFXAd>>
}
