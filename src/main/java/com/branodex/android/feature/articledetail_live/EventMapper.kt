/*
 * Maps presenter UI events to state reducers, returning null for events that leave the state
 * alone.
 */
package com.branodex.android.feature.articledetail_live

object EventMapper : (ArticleLivePresenter.Event) -> ((ArticleLivePresenter.State) -> ArticleLivePresenter.State)? {

    override fun invoke(event: ArticleLivePresenter.Event): ((ArticleLivePresenter.State) -> ArticleLivePresenter.State)? {
        // Events that carry data get a new reducer instance wrapping that event, while data-free
        // events reuse the singleton reducers OnLikeReducer, LastCommentViewReducer and
        // ToastMessageDisplayedReducer. An event not listed here falls to else, so a new event
        // type must be added here to affect state.
        return when(event) {
            is ArticleLivePresenter.Event.OnInsertNotvisibleComment -> InsertNotvisibleCommentReducer(event)
            is ArticleLivePresenter.Event.OnComment                 -> OnCommentReducer(event)
            is ArticleLivePresenter.Event.OnLike                    -> OnLikeReducer
            is ArticleLivePresenter.Event.OnLastCommentView         -> LastCommentViewReducer
            is ArticleLivePresenter.Event.OnTelopReceive            -> TelopReceiveReducer(event)
            is ArticleLivePresenter.Event.OnToastMessageDisplayed   -> ToastMessageDisplayedReducer

            // Other events do not change the state
            else                                                    -> null
        }
    }
}
