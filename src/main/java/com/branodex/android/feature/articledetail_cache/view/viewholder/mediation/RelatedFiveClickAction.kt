/*
 * Function object that forwards a click on a Five related ad to the list callback with the row's
 * mediation ad.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback

internal class RelatedFiveClickAction(
    private val callback: ArticleCacheListCallback,
    private val mediateArticleAd: MediateArticleAd
) : () -> Unit {
    override fun invoke() {
        callback.onClick(mediateArticleAd)
    }
}
