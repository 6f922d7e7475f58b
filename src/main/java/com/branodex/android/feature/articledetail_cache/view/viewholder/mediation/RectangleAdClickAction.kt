/*
 * Function object that forwards a tap on a rectangle mediation ad to the list callback, passing
 * along the row's mediation ad it was built with.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback

internal class RectangleAdClickAction(
    private val callback: ArticleCacheListCallback,
    private val mediateArticleAd: MediateArticleAd
) : () -> Unit {
    override fun invoke() {
        callback.onClick(mediateArticleAd)
    }
}
