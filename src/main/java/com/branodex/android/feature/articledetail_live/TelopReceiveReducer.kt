package com.branodex.android.feature.articledetail_live

class TelopReceiveReducer(private val event: ArticleLivePresenter.Event) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        val telopResponse = (event as ArticleLivePresenter.Event.OnTelopReceive).telopResponse
        // A null response, a null telop or an empty telop list clears the telop.
        return state.copy(telop = telopResponse?.telop?.firstOrNull())
    }
}
