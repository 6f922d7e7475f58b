package com.branodex.android.feature.articledetail_live

class TelopReceiveReducer(private val event: ArticleLivePresenter.Event) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        val telopResponse = (event as ArticleLivePresenter.Event.OnTelopReceive).telopResponse
        // A null response or a null telop clears the telop. An empty telop makes first() throw.
        return state.copy(telop = telopResponse?.telop?.first())
    }
}
