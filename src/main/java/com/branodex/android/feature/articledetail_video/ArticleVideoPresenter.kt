package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ArticleVideoPresenter {

    /**
     * Handlers take a state supplier rather than a snapshot, so each collection sees the latest
     * state.
     */
    class OnCreateOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCreateOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCreateOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // state() is read when the flow is collected, not when the handler is invoked.
                impressOverlayAdCollector(
                    state = state(),
                    emit = this::emit
                )
            }
    }

    class OnClickOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnClickOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnClickOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // With no stub in the current state, the flow completes without emitting anything.
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickOverlayAd(it))
                }
            }
    }

    class OnClickOverlayVideoAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnClickOverlayVideoAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnClickOverlayVideoAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickOverlayVideoAd(it))
                }
            }
    }

    class OnCloseOverlayAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCloseOverlayAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCloseOverlayAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                state().overlayAdStub?.let {
                    emit(ArticleVideoContract.Action.Event.ClickCloseOverlayAd(it))
                }
                // Emitted even when no stub was present, so a close always leaves the stub null.
                emit(ArticleVideoContract.Action.State.SetOverlayAdStub(null))
            }
    }

    class OnCloseOverlayVideoAdHandler(
        private val state: () -> ArticleVideoContract.State
    ) : (ArticleVideoContract.Intent.OnCloseOverlayVideoAd) -> Flow<ArticleVideoContract.Action> {
        override fun invoke(
            ad: ArticleVideoContract.Intent.OnCloseOverlayVideoAd
        ): Flow<ArticleVideoContract.Action> =
            flow {
                // The stop event goes out only while playback is set to continue and the ad is a
                // BranodexBannerAd. The close event below is sent whether or not the video was
                // playing.
                state().overlayAdStub?.let {
                    if (ad.playWhenReady) {
                        val item = it.adStub.ad
                        if (item is Ad.BranodexBannerAd) {
                            emit(
                                ArticleVideoContract.Action.Event.StopOverlayVideoAd(
                                    item.ad.bidId,
                                    item,
                                    ad.currentPosition,
                                    ad.duration
                                )
                            )
                        }
                    }
                    emit(ArticleVideoContract.Action.Event.ClickCloseOverlayAd(it))
                }
                // Clearing comes after the events, so they still carry the stub. It is emitted
                // even when no stub was present, so a close always leaves the stub null.
                emit(ArticleVideoContract.Action.State.SetOverlayAdStub(null))
            }
    }
    
    object StateToOverlayAdStub :
        (ArticleVideoContract.State) -> OverlayAd.OverlayAdStub? {
        override fun invoke(
            state: ArticleVideoContract.State
        ): OverlayAd.OverlayAdStub? =
            state.overlayAdStub
    }
}
