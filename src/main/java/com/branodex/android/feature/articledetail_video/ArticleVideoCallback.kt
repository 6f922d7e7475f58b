/*
 * Routes the article video screen's list and ad events. Ad lifecycle and click calls go unchanged
 * to the ad presenter taken from the fragment's presenter. Description link, platform link and
 * description visibility events become intents sent to the producer scope. The description-open
 * check reads the fragment adapter's current rows, so it reflects whichever list was last set
 * there.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdCallback
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.ui.VideoViewType
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import kotlinx.coroutines.channels.ProducerScope

class ArticleVideoCallback(
    private val fragment: ArticleVideoFragment,
    private val scope: ProducerScope<ArticleVideoContract.Intent>,
) : ArticleVideoListCallback,
    ArticleDetailAdCallback {
    /**
     * Read once at construction, so the fragment's presenter must already exist when this callback
     * is built. A later replacement of that ad presenter is not seen here.
     */
    private val articleDetailAdPresenter: ArticleDetailAdPresenter =
        fragment.presenter.articleDetailAdPresenter

    /**
     * Scans the adapter's rows for a description row; an empty list gives false.
     */
    override fun isDescriptionOpen(): Boolean = fragment.adapter.items.any { it.viewType == VideoContentRow.VIEW_TYPE_DESCRIPTION }

    override fun onClick(
        wrapper: ArticleAd,
        row: ArticleAdRow,
    ) {
        articleDetailAdPresenter.onClick(wrapper, row)
    }

    override fun onClickClose() {
        articleDetailAdPresenter.onClickClose()
    }

    override fun onClickDetail() {
        articleDetailAdPresenter.onClickDetail()
    }

    override fun onClickFullScreen() {
        articleDetailAdPresenter.onClickFullScreen()
    }

    override fun onClickMute() {
        articleDetailAdPresenter.onClickMute()
    }

    override fun onClickReplay() {
        articleDetailAdPresenter.onClickReplay()
    }

    override fun onDescriptionLinkClick(url: String) {
        // trySend never suspends. If the channel is closed or full, the intent is dropped because
        // the result is ignored. The same holds for the other two intents below.
        scope.trySend(ArticleVideoContract.Intent.OnDescriptionLinkClick(url))
    }

    override fun onDestroy() {
        articleDetailAdPresenter.onDestroy()
    }

    override fun onIMarkClick(
        ad: ADGNativeAd,
        optOutUrlProvider: () -> String?,
    ) {
        articleDetailAdPresenter.onIMarkClick(ad, optOutUrlProvider)
    }

    override fun onImp(
        wrapper: ArticleAd,
        row: ArticleAdRow,
    ) {
        articleDetailAdPresenter.onImp(wrapper, row)
    }

    override fun onPause() {
        articleDetailAdPresenter.onPause()
    }

    override fun onPlatformLinkClick() {
        scope.trySend(ArticleVideoContract.Intent.OnPlatformLinkClick)
    }

    override fun onResume(forceStart: Boolean) {
        articleDetailAdPresenter.onResume(forceStart)
    }

    override fun setDescriptionVisibility(isVisible: Boolean) {
        scope.trySend(ArticleVideoContract.Intent.SetDescriptionVisibility(isVisible))
    }

    override fun setUp(
        view: VideoViewType,
        videoAd: HeaderVideoAd,
        sourceLocation: Location,
        onVideoClose: (() -> Unit)?,
        onVideoEnd: (() -> Unit)?,
        onVideoImp: (() -> Unit)?,
        muteVideoLocation: com.branodex.client.schema.common.Location?,
        isReleaseOnDetached: Boolean,
    ) {
        // Arguments pass through in declared order. sourceLocation and muteVideoLocation are
        // different Location types; the latter comes from the client schema and may be null.
        articleDetailAdPresenter.setUp(
            view,
            videoAd,
            sourceLocation,
            onVideoClose,
            onVideoEnd,
            onVideoImp,
            muteVideoLocation,
            isReleaseOnDetached,
        )
    }
}
