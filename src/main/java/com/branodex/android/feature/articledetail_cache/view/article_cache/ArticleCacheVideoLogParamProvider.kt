/*
 * Supplies video logging parameters for the article cache screen. Locations are taken from the
 * view action and the fragment's presenter once, at construction.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.appcompat.app.AppCompatActivity

import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQueryPlacement
import com.branodex.android.feature.video.VideoLogParamProvider

class ArticleCacheVideoLogParamProvider(
    view: ArticleCacheContract.Action.View,
    fragment: ArticleCacheFragment,
    private val activity: AppCompatActivity,
) : VideoLogParamProvider {
    /**
     * The cast throws if the action is not SetUpVideoView.
     */
    override val location: Location =
        (view as ArticleCacheContract.Action.View.SetUpVideoView).location
    override val source: Location = fragment.presenter.sourceLocation
    /**
     * Captured at construction, so later presenter changes are not seen.
     */
    override val lastLocation: Location? = fragment.presenter.lastLocation

    override fun getPlacement(article: Article): Int? {
        // Comes from the activity intent's query, ignores the article, and is null when there is
        // no intent.
        return activity.intent?.getQueryPlacement()
    }
}
