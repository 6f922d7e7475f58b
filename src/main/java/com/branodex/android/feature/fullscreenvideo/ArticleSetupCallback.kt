/*
 * Turns a loaded article into a view call: the view gets the article, its video and the stored
 * playback status, or a load error when the article has no video.
 */
package com.branodex.android.feature.fullscreenvideo

import com.branodex.android.entity.Article
import com.branodex.android.presentation.model.PlayBackStatus

internal class ArticleSetupCallback(
    private val view: FullScreenVideoContract.View,
    private val playBackStatus: PlayBackStatus
) : (Article) -> Unit {
    override fun invoke(article: Article) {
        onArticleLoaded(article)
    }

    private fun onArticleLoaded(article: Article) {
        val video = article.video
        if (video == null) {
            view.showLoadError()
            return
        }

        view.setupVideo(article, video, playBackStatus)
    }
}
