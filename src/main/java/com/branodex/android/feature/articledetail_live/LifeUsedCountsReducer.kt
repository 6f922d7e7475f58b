/*
 * Stores the life-used counts from DetailData in the quiz state, keeping its other fields. It must
 * be built with the LifeUsedCounts subtype, as DetailDataMapper does, or invoke throws
 * ClassCastException.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.domain.repository.LiveVideoStreamRepository

class LifeUsedCountsReducer(private val data: LiveVideoStreamRepository.DetailData) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(quizState = state.quizState.copy(lifeUsedCounts = (data as LiveVideoStreamRepository.DetailData.LifeUsedCounts).lifeUsedCounts))
    }
}
