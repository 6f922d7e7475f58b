/*
 * Converts each piece of repository detail data into a function that rewrites the presenter State,
 * or into null when that data kind changes nothing. Comments, view counts, like counts and
 * life-used counts each get a reducer that holds the data. CommentCount maps to null, so callers
 * must treat null as "no update".
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.feature.articledetail_live.ArticleLivePresenter.CommentsMergeStateUpdate
import com.branodex.android.feature.articledetail_live.ArticleLivePresenter.LikeCountStateUpdate
import com.branodex.android.feature.articledetail_live.ArticleLivePresenter.ViewCountStateUpdate

object DetailDataMapper : (LiveVideoStreamRepository.DetailData) -> ((ArticleLivePresenter.State) -> ArticleLivePresenter.State)? {

    override fun invoke(data: LiveVideoStreamRepository.DetailData): ((ArticleLivePresenter.State) -> ArticleLivePresenter.State)? {
        // The when has no else branch, so adding a DetailData subtype forces a choice here.
        return when(data) {
            is LiveVideoStreamRepository.DetailData.Comments     -> CommentsMergeStateUpdate(data)
            is LiveVideoStreamRepository.DetailData.CommentCount -> null
            is LiveVideoStreamRepository.DetailData.ViewCount    -> ViewCountStateUpdate(data)
            is LiveVideoStreamRepository.DetailData.LikeCount    -> LikeCountStateUpdate(data)
            is LiveVideoStreamRepository.DetailData.LifeUsedCounts -> LifeUsedCountsReducer(data)
        }
    }
}
