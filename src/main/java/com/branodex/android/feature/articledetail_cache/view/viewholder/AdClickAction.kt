/*
 * Bundles one ad and its row so that a click can report both to the list callback. Because it
 * implements () -> Unit, it can be passed wherever a plain function is expected.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback

class AdClickAction(
    private val callback: ArticleCacheListCallback,
    private val ad: ArticleAd,
    private val row: ArticleAdRow
) : () -> Unit {

    fun notifyClick() {
        callback.onClick(ad, row)
    }

    /**
     * Calling it as a function does the same thing as calling notifyClick.
     */
    override fun invoke() = notifyClick()
}
