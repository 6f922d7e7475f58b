/*
 * Routes callbacks from the article cache list and its ads to two places. Ad work such as video
 * setup, impressions, pause, resume and the overlay controls goes straight to the fragment's
 * article detail ad presenter. User actions on rows, AI comments, likes, links and sharing become
 * ArticleCacheContract intents offered to the producer scope's channel. The ad presenter is read
 * from the fragment once, at construction, so the fragment's presenter must exist before this
 * adapter is built. Relative row lookups read the fragment's list adapter items at call time, and
 * tracking tags are handed to DCMTrackingWorker with the recycler view's context.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdCallback
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdPresenter
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.custom.SafeRecyclerView
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.ui.VideoViewType
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import kotlinx.coroutines.channels.ProducerScope

/**
 * [ArticleDetailAdPresenter]のコールバックのアダプター
 *
 * @property view [SafeRecyclerView]のインスタンス
 * @property scope [ProducerScope]のインスタンス
 */
class ArticleCacheCallbackAdapter(
    private val fragment: ArticleCacheFragment,
    private val scope: ProducerScope<ArticleCacheContract.Intent>,
    private val view: SafeRecyclerView
) : ArticleCacheListCallback, ArticleDetailAdCallback {

    /**
     * Captured once when the adapter is created. If the fragment's presenter is replaced later,
     * this adapter keeps calling the one it captured.
     */
    private val articleDetailAdPresenter = fragment.presenter.articleDetailAdPresenter

    /**
     * Read from the hosting activity's intent at construction. If the fragment has no activity
     * yet, or the intent yields no source location, this falls back to a Location built with an
     * empty argument.
     */
    override val sourceLocation: Location = fragment.activity?.intent?.getQuerySourceLocation()
        ?: Location("")

    override fun onClick(
        wrapper: ArticleAd,
        row: ArticleAdRow
    ) {
        // Article ad clicks bypass the intent channel and go directly to the ad presenter, unlike
        // mediated ad clicks, which are sent as intents.
        articleDetailAdPresenter.onClick(wrapper, row)
    }

    override fun onClick(
        mediateArticleAd: MediateArticleAd
    ) {
        // trySend never suspends. If the channel is closed or cannot accept the intent, it is not
        // delivered, and the returned result is not checked here or in any other send in this
        // class.
        scope.trySend(ArticleCacheContract.Intent.OnClickMediateAd(mediateArticleAd))
    }

    /**
     * Locates self with indexOf, which uses equality and returns the first equal row, then offsets
     * by relativeIndex. For example, with self at index 4 and relativeIndex -1, the row at index 3
     * is returned. Any index outside the list gives null rather than throwing.
     */
    override fun getItemRelative(self: CacheContentRow, relativeIndex: Int): CacheContentRow? =
        fragment.adapter.items
            .let { list -> list.getOrNull(list.indexOf(self) + relativeIndex) }

    override fun onClickAboutAiComment() {
        scope.trySend(ArticleCacheContract.Intent.OnClickAboutAiComment)
    }

    override fun onClickAboutCharacter(
        aiCommentArticle: CacheContentRow.AiCommentArticle
    ) {
        scope.trySend(ArticleCacheContract.Intent.OnClickAboutCharacter(aiCommentArticle))
    }

    override fun onClickAiCommentCollapse(
        aiCommentArticle: CacheContentRow.AiCommentArticle
    ) {
        scope.trySend(
            ArticleCacheContract.Intent.OnClickAiCommentCollapse(
                aiCommentArticle
            )
        )
    }

    /**
     * The overlay video controls close, detail, full screen, mute and replay carry no arguments
     * and are forwarded unchanged to the ad presenter.
     */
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

    override fun onClickShareAiComment(aiCommentArticle: CacheContentRow.AiCommentArticle) {
        scope.trySend(ArticleCacheContract.Intent.OnClickShareAiComment(aiCommentArticle))
    }

    /**
     * Only the ad presenter is told about destruction; this adapter holds nothing of its own to
     * clear.
     */
    override fun onDestroy() {
        articleDetailAdPresenter.onDestroy()
    }

    override fun onFeedbackBtnClick() {
        scope.trySend(ArticleCacheContract.Intent.OnFeedbackBtnClick)
    }

    override fun onIMarkClick(
        ad: ADGNativeAd,
        optOutUrlProvider: () -> String?
    ) {
        // The opt-out URL provider is passed through as a lambda without being called here.
        articleDetailAdPresenter.onIMarkClick(ad, optOutUrlProvider)
    }

    override fun onImp(
        wrapper: ArticleAd,
        row: ArticleAdRow
    ) {
        articleDetailAdPresenter.onImp(wrapper, row)
    }

    override fun onInitializedAiCommentCollapse(
        newCollapseData: CacheContentRow.AiCommentArticle.CollapseData,
        aiCommentArticle: CacheContentRow.AiCommentArticle
    ) {
        scope.trySend(
            ArticleCacheContract.Intent.OnInitializedAiCommentCollapse(
                newCollapseData,
                aiCommentArticle
            )
        )
    }

    override fun onLikeBtnClick(
        isLike: Boolean,
        withAnimation: Boolean
    ) {
        // Named arguments keep the two Boolean flags from being swapped silently.
        scope.trySend(
            ArticleCacheContract.Intent.OnLikeBtnClick(
                isLike = isLike,
                withAnimation = withAnimation
            )
        )
    }

    override fun onLinkClick(
        url: String,
        text: String
    ) {
        scope.trySend(ArticleCacheContract.Intent.OnLinkClick(url, text))
    }

    override fun onPause() {
        articleDetailAdPresenter.onPause()
    }

    override fun onResume(
        forceStart: Boolean
    ) {
        articleDetailAdPresenter.onResume(forceStart)
    }

    override fun onScroll(
        mediateArticleAd: MediateArticleAd
    ) {
        // Matches what CacheRowScrollHandler sends for a scrolled row that carries a mediated ad.
        scope.trySend(ArticleCacheContract.Intent.OnScrollMediateAd(mediateArticleAd))
    }

    override fun onSelectAiCommentFeedBack(
        newSelection: AiCommentFeedBack.FeedBack,
        aiCommentArticle: CacheContentRow.AiCommentArticle
    ) {
        scope.trySend(
            ArticleCacheContract.Intent.OnSelectAiCommentFeedBack(
                newSelection,
                aiCommentArticle
            )
        )
    }

    override fun onShareWithFacebook() {
        scope.trySend(ArticleCacheContract.Intent.OnShareWithFacebook)
    }

    override fun onShareWithTwitter() {
        scope.trySend(ArticleCacheContract.Intent.OnShareWithTwitter)
    }

    override fun onWordShare(word: String) {
        scope.trySend(ArticleCacheContract.Intent.OnWordShare(word))
    }

    override fun sendTrackingTag(trackingTag: String) {
        // The context comes from the recycler view held by this adapter, not from the fragment.
        DCMTrackingWorker.executeWork(
            context = view.context,
            trackingTag = trackingTag
        )
    }

    override fun setUp(
        view: VideoViewType,
        videoAd: HeaderVideoAd,
        sourceLocation: Location,
        onVideoClose: (() -> Unit)?,
        onVideoEnd: (() -> Unit)?,
        onVideoImp: (() -> Unit)?,
        muteVideoLocation: com.branodex.client.schema.common.Location?,
        isReleaseOnDetached: Boolean
    ) {
        // Inside this method, view is the VideoViewType parameter, which shadows the
        // SafeRecyclerView property. muteVideoLocation is a schema Location type, distinct from
        // the Location used for sourceLocation.
        articleDetailAdPresenter.setUp(
            view = view,
            videoAd = videoAd,
            sourceLocation = sourceLocation,
            onVideoClose = onVideoClose,
            onVideoEnd = onVideoEnd,
            onVideoImp = onVideoImp,
            muteVideoLocation = muteVideoLocation,
            isReleaseOnDetached = isReleaseOnDetached
        )
    }
}
