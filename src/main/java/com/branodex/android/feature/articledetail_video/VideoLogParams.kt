/*
 * Supplies video logging parameters from the screen's state. Location comes from the action, which
 * must be SetUpVideoView or construction throws ClassCastException. Source and last location are
 * read from the presenter once, at construction. The placement always comes from the launching
 * Intent, whatever article is passed.
 */
package com.branodex.android.feature.articledetail_video

import android.content.Intent
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQueryPlacement
import com.branodex.android.feature.video.VideoLogParamProvider

class VideoLogParams(
    view: ArticleVideoContract.Action.View,
    fragment: ArticleVideoFragment,
    private val intent: Intent
) : VideoLogParamProvider {
    override val location: Location = (view as ArticleVideoContract.Action.View.SetUpVideoView).location

    override val source: Location = fragment.presenter.sourceLocation
    override val lastLocation: Location? = fragment.presenter.lastLocation

    override fun getPlacement(article: Article): Int? {
        return intent.getQueryPlacement()
    }
}
