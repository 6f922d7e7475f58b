/*
 * Declares fetching banner or native ads for a placement and an id, each emitted as an Observable
 * of ArticleAd.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ArticleAd
import rx.Observable

interface FacebookAdRepository {

    /**
     * Each constant carries its own id string, which callers read through id when a request is
     * made.
     */
    enum class Placement(val id: String) {
        Slide("YOUR_FACEBOOK_PLACEMENT_ID_SLIDE"),
        Topic("YOUR_FACEBOOK_PLACEMENT_ID_TOPIC"),
        OneDayPopular("YOUR_FACEBOOK_PLACEMENT_ID_ONE_DAY_POPULAR"),
        RelatedVideo("YOUR_FACEBOOK_PLACEMENT_ID_RELATED_VIDEO")
    }

    fun fetchBannerAd(placement: Placement, id: Long): Observable<ArticleAd>

    fun fetchNativeAd(placement: Placement, id: Long): Observable<ArticleAd>
}
