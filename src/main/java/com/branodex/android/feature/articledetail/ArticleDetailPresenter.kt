/*
 * Drives the article detail screen. It loads an article by id or by share code, then picks one of
 * three displays: the video view, the cached article view or the web view. It forwards lifecycle,
 * back-press and footer events to the child view and sends interaction events through the Kinesis
 * repository. Call `setup` before `onAttachView` or any handler, because `view` and
 * `sourceLocation` are lateinit. Reading time is measured from `onResume` to the next `onPause`.
 */
package com.branodex.android.feature.articledetail

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CachedArticleRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Pattern
import com.branodex.android.extension.observeOnIoThread
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.log.BranodexArticleDetailLogger
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ClickArticleFeedback
import com.branodex.client.schema.log.ClickFontZoom
import com.branodex.client.schema.log.ClickPushArticle
import com.branodex.client.schema.log.ClipArticle
import com.branodex.client.schema.log.ShareArticle
import com.branodex.client.schema.log.TransitionBack
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ArticleDetailPresenter @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val cachedArticleRepository: CachedArticleRepository,
    private val branodexArticleDetailLogger: BranodexArticleDetailLogger,
    private val articleActionRepository: Lazy<ArticleActionRepository>,
    private val preferenceRepository: PreferenceRepository,
    private val kinesisRepository: KinesisRepository,
    private val feedbackRepository: FeedbackRepository,
) : BasePresenter() {

    /**
     * Computed once, on first access. If it is read before the article loads, it stays
     * `Location.Cache` with whatever `articleId` held then, for example -1 on the share-code path.
     */
    override val location: Location by lazy {
        article?.takeIf { it.isNativeAdArticle() }
            ?.let { Location.Ad }
            ?: Location.Cache(articleId)
    }

    /**
     * Null until a load succeeds, so every helper that reads it treats null as "no article yet".
     */
    var article: Article? = null
    /**
     * Assigned only in the web view branch of `showArticleByType`, so forwarded lifecycle and
     * footer calls reach nothing for video or cached articles.
     */
    var childView: ArticleDetailChildView? = null
    /**
     * -1 until known. The share-code load sets it from the loaded article, and the cached branch
     * overwrites it with the cached article's id.
     */
    var articleId: Long = -1L
    lateinit var view: ArticleDetailView
    /**
     * Stays null until `setup`; while null, the cached-article fetch is silently skipped.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Set on resume and cleared when read time is logged, so one session is logged at most once.
     */
    var sessionStartAt: Long? = null
    lateinit var sourceLocation: Location
    var lastLocation: Location? = null
    var placement: Int? = null
    var column: Int? = null

    /**
     * Fields must be assigned before `loadArticle`, because the load callbacks use `view`.
     */
    fun setup(
        coroutineScope: CoroutineScope,
        view: ArticleDetailView,
        articleId: Long,
        sourceLocation: Location,
        lastLocation: Location?,
        placement: Int?,
        column: Int?,
    ) {
        this.coroutineScope = coroutineScope
        this.view = view
        this.articleId = articleId
        this.sourceLocation = sourceLocation
        this.lastLocation = lastLocation
        this.placement = placement
        this.column = column
        loadArticle()

        FirebaseCrashlytics.getInstance().setCustomKey("articleId", articleId)
    }

    /**
     * Unlike the id variant, this leaves `articleId` at its prior value until the share-code load
     * delivers the article.
     */
    fun setup(
        coroutineScope: CoroutineScope,
        view: ArticleDetailView,
        shareCode: String,
        sourceLocation: Location,
        lastLocation: Location?,
        placement: Int?,
        column: Int?,
    ) {
        this.coroutineScope = coroutineScope
        this.view = view
        this.sourceLocation = sourceLocation
        this.lastLocation = lastLocation
        this.placement = placement
        this.column = column
        loadArticleByShareCode(shareCode)
    }

    private fun hasArticle() = article != null

    /**
     * True when no article is loaded yet or the article is not a native ad.
     */
    private fun isNotNativeAdForMenu() = article?.isNativeAdArticle() != true

    /**
     * False only for an article that has a video media type but a null or blank cache URL, the
     * same case `showArticleByType` sends to the video view. Returns true while no article is
     * loaded.
     */
    private fun isVideoReady(): Boolean {
        val type = article?.video?.mediaType
        val cacheUrl = article?.cacheUrl
        return type == null || !cacheUrl.isNullOrBlank()
    }

    private fun isNotNativeAd() = article?.isNativeAdArticle() != true

    /**
     * Elapsed time is in seconds, for example 12,500 ms becomes 12.5. The start time is cleared
     * even for native ads, which are never logged.
     */
    private fun logArticleRead() {
        if (sessionStartAt == null)
            return

        val elapsed = (System.currentTimeMillis() - sessionStartAt!!).toFloat() / 1_000
        sessionStartAt = null

        article?.let {
            if (it.isNativeAdArticle())
                return
            branodexArticleDetailLogger.sendArticleReadLog(
                articleId,
                elapsed,
                sourceLocation,
                placement,
                it.logicType,
                column,
            )
        }
    }

    /**
     * Matches the host exactly against three names, so other subdomains count as not survey.
     * Returns true if no article is loaded and false if the URL has no host.
     */
    private fun isSurveyUrl(): Boolean {
        val article = article ?: return true
        val host = Uri.parse(article.url).host ?: return false
        return when (host) {
            "survey.news.example", "survey-stg.news.example", "dev-survey.news.example" -> true
            else -> false
        }
    }

    /**
     * The field is stored before display so helpers called during display, such as `isSurveyUrl`,
     * see the article. On failure, the error view is shown and the error is logged.
     */
    private fun loadArticle() {
        articleRepository.articleById(articleId)
            .autoUnsubscribe()
            .subscribe({
                article = it
                showArticleByType(it)
            }, {
                view.showLoadArticleError()
                Timber.e(it, it.message)
            })
    }

    /**
     * The push-click log runs on the IO thread and only when the source location value is one of
     * the two listed strings. The stream then switches to the main thread before touching the
     * view.
     */
    private fun loadArticleByShareCode(shareCode: String) {
        articleRepository.articleByShareCode(shareCode)
            .autoUnsubscribe()
            .observeOnIoThread()
            .doOnNext {
                when (sourceLocation.value) {
                    "standby_screen", "notification_center" -> {
                        kinesisRepository.add(
                            ClickPushArticle(sourceLocation.frameId, it.id)
                        )
                    }
                }
            }
            .observeOnMainThread()
            .subscribe({
                articleId = it.id
                article = it
                showArticleByType(it)
            }, {
                view.showLoadArticleError()
                Timber.e(it, it.message)
            })
    }

    /**
     * Branch order matters: a video with no usable cache wins over the cache. Example: a video
     * with cacheUrl "" shows the video view. With no video and cacheUrl " ", the URL is not empty,
     * so the cached branch is taken. With a video and cacheUrl " ", the URL is blank, so the video
     * branch is taken.
     */
    private fun showArticleByType(article: Article) {
        if (article.isNativeAdArticle()) {
            view.hideShareButtons()
        }
        when {
            article.video?.mediaType != null && article.cacheUrl.isNullOrBlank() -> {
                // ビデオがあり、かつキャッシュが無い場合は動画付き記事ビューを表示
                view.showVideoArticle(article, article.video!!)
                view.hideLikeButton()
            }
            // キャッシュがある場合はキャッシュ済み記事ビューを表示
            !article.cacheUrl.isNullOrEmpty() -> {
                coroutineScope?.launch {
                    runCatching {
                        cachedArticleRepository.fetch(article)
                    }.onSuccess { cachedArticle ->
                        articleId = cachedArticle.articleId
                        view.showArticle(article, cachedArticle)
                    }.onFailure {
                        // `runCatching` also catches cancellation, so it is rethrown to let the
                        // coroutine cancel instead of showing a load error.
                        if (it is CancellationException) throw it
                        view.showLoadArticleError()
                        Timber.e(it, it.message)
                    }
                }
            }
            // キャッシュが無い場合はキャッシュ無し記事ビューを表示
            else -> {
                // The web view receives the survey flag, computed from the article just stored.
                childView = view.showWebViewArticle(article, isSurveyUrl())
            }
        }
    }

    private fun recordSessionStart() {
        this.sessionStartAt = System.currentTimeMillis()
    }

    /**
     * If the view attaches before the load finishes, the article is still null, so the footer is
     * built with video ready and not-native-ad both true.
     */
    override fun onAttachView() {
        super.onAttachView()
        view.setupFooterToolbar(
            preferenceRepository.lastShareService,
            isVideoReady(),
            isNotNativeAd(),
        )
    }

    /**
     * Logs only for a loaded, non-ad article. It uses `Location.Cache` with the current id rather
     * than the lazy `location`.
     */
    fun onBackPressed() {
        article?.takeUnless { it.isNativeAdArticle() }
            ?.let {
                kinesisRepository.add(
                    TransitionBack(
                        Location.Cache(articleId).convertToLogLocation(),
                        TransitionBack.TransitionType.BackButton,
                    )
                )
            }
    }

    fun onBeforeBackPressed() {
        childView?.onBeforeBackPressed()
    }

    fun onClickLike(isChecked: Boolean) {
        childView?.onClickFooterLike(isChecked, true)
    }

    /**
     * The first and third arguments are the same condition, both true when no article or a non-ad
     * article is loaded.
     */
    fun onClickShowMoreMenu() {
        view.showPopUpMenu(isNotNativeAd(), hasArticle(), isNotNativeAdForMenu())
    }

    /**
     * The action repository is resolved lazily on first use. The clip is logged only after the
     * server call succeeds.
     */
    fun onClip() {
        articleActionRepository.get().clip(articleId)
            .observeOnMainThread()
            .subscribe({
                view.showClipSuccess()
                kinesisRepository.add(
                    ClipArticle(location.convertToLogLocation(), articleId)
                )
            }, {
                Timber.e(it, it.message)
                view.showClipError()
            })
    }

    fun onDestroy() {
        childView?.onDestroy()
    }

    fun onDisplayFontZoomSelector(buttonPosition: ClickFontZoom.FontZoomButtonPosition) {
        view.showFontZoomSelector(preferenceRepository.fontZoom, buttonPosition)
    }

    fun onFeedback() {
        article?.let { article ->
            feedbackRepository.onClickFeedback(article, location)
            view.showFeedbackDialog(article)
        }
    }

    /**
     * The snackbar is shown before mapping to a log type. The inner `else` yields null and returns
     * without logging.
     */
    fun onFeedbackSelected(feedback: Feedback.Article) {
        when (feedback) {
            Feedback.Article.DecreaseMediaArticles,
            Feedback.Article.DecreaseSimilarArticles, -> {
                view.showFeedbackSentSnackBar()
                val type = when (feedback) {
                    Feedback.Article.DecreaseSimilarArticles -> ClickArticleFeedback.Type.DecreaseSimilarArticles
                    Feedback.Article.DecreaseMediaArticles -> ClickArticleFeedback.Type.DecreaseMediaArticles
                    else -> null
                } ?: return
                kinesisRepository.add(
                    ClickArticleFeedback(
                        location.convertToLogLocation(),
                        articleId,
                        type,
                        null,
                    )
                )
            }
            // Text typed into this dialog comes back through `onInputFeedback`.
            Feedback.Article.Other -> view.showFeedbackInputDialog()
            // These choices produce no UI change and no log here.
            Feedback.Article.Repeat,
            Feedback.Article.Comment,
            Feedback.Article.Cancel -> Unit
        }
    }

    fun onFontZoomSelected(fontZoom: PreferenceRepository.FontZoom, buttonPosition: ClickFontZoom.FontZoomButtonPosition) {
        // The old value is read before it is overwritten, so the log records both the old size and
        // the new size.
        val previousFontZoom = preferenceRepository.fontZoom
        preferenceRepository.fontZoom = fontZoom
        childView?.setFontZoom(fontZoom)
        kinesisRepository.add(
            ClickFontZoom(
                location.convertToLogLocation(),
                buttonPosition,
                previousFontZoom.toLogFontSize(),
                fontZoom.toLogFontSize(),
            )
        )
    }

    fun onInputFeedback(inputText: String) {
        view.showFeedbackSentSnackBar()
        kinesisRepository.add(
            ClickArticleFeedback(
                location.convertToLogLocation(),
                articleId,
                ClickArticleFeedback.Type.Other,
                inputText,
            )
        )
    }

    /**
     * Returns false when there is no web view child, leaving the back press unhandled here.
     */
    fun onInterceptBackPressEvent(): Boolean {
        return childView?.onInterceptBackPressEvent() == true
    }

    /**
     * Pairs with `onResume`: logs the session started there before pausing the child.
     */
    fun onPause() {
        logArticleRead()
        childView?.onPause()
    }

    /**
     * Each resume starts a new read session, replacing any earlier unlogged start.
     */
    fun onResume() {
        recordSessionStart()
        childView?.onResume()
    }

    /**
     * The system share is logged before it is started, and it does not change the remembered last
     * share service.
     */
    fun onShare() {
        kinesisRepository.add(
            ShareArticle(
                location.convertToLogLocation(),
                articleId,
                ShareArticle.TARGET_SYSTEM,
            ),
        )
        articleActionRepository.get().share(articleId)
    }

    fun onShareInFacebook() {
        kinesisRepository.add(
            ShareArticle(
                location.convertToLogLocation(),
                articleId,
                ShareArticle.TARGET_FACEOOK,
            )
        )

        articleActionRepository.get().shareInFacebook(articleId)
        // Stores the chosen service and refreshes the footer share button, so the next footer
        // setup reads it from preferences.
        Pattern.Share.Facebook.value.also {
            preferenceRepository.setLastShareService(it)
            view.updateSnsShareBtn(it)
        }
    }

    fun onShareInLine() {
        kinesisRepository.add(
            ShareArticle(
                location.convertToLogLocation(),
                articleId,
                ShareArticle.TARGET_LINE,
            ),
        )

        articleActionRepository.get().shareInLine(articleId)
        Pattern.Share.Line.value.also {
            preferenceRepository.setLastShareService(it)
            view.updateSnsShareBtn(it)
        }
    }

    fun onShareInTwitter() {
        kinesisRepository.add(
            ShareArticle(
                location.convertToLogLocation(),
                articleId,
                ShareArticle.TARGET_TWITTER,
            ),
        )
        articleActionRepository.get().shareInTwitter(articleId)
        Pattern.Share.Twitter.value.also {
            preferenceRepository.setLastShareService(it)
            view.updateSnsShareBtn(it)
        }
    }

    /**
     * Same rule as `onBackPressed`, but the log records a swipe.
     */
    fun onSwipedBacked() {
        article?.takeUnless { it.isNativeAdArticle() }
            ?.let {
                kinesisRepository.add(
                    TransitionBack(
                        Location.Cache(articleId).convertToLogLocation(),
                        TransitionBack.TransitionType.Swipe,
                    )
                )
            }
    }

    /**
     * Only a web view child receives playback status.
     */
    fun updatePlaybackStatus(playBackStatus: PlayBackStatus) {
        childView?.updatePlaybackStatus(playBackStatus)
    }
}
