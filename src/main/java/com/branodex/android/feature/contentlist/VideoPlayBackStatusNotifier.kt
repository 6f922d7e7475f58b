/*
 * Tells the presenter's view about a playback status change for the video of the effect's article.
 * Nothing is sent when the article has no video. The effect must be a NavigateToArticleDetail, or
 * the cast throws.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.presentation.model.PlayBackStatus

class VideoPlayBackStatusNotifier(private val effect: TabContentsContract.Effect, private val presenter: TabContentsPresenter) : (PlayBackStatus) -> Unit {
    override fun invoke(status: PlayBackStatus) {
        (effect as TabContentsContract.Effect.NavigationEffect.NavigateToArticleDetail).article.video?.let {
            presenter.view.notifyVideoPayBackStatusChanged(it.id, status)
        }
    }
}
