package com.branodex.android.domain.repository

import i.f_2
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd
import java.util.LinkedList

interface ProfitXRepository {
    /**
     * All slide ads arrive together in one LinkedList.
     */
    fun fetchSlideAds(): f_2<LinkedList<PFXAd>>
}
