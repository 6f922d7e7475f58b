/*
 * Builds the cached-article screen as a sequence of actions emitted to one collector. It sets the
 * font zoom, loads the article and its cached form, and may set up a header video ad. It then sets
 * the location and ad presenter, requests the analytics URL, and finally emits the content rows.
 * If either load fails, it emits ShowLoadArticleError and ends the flow, so nothing after that
 * point is emitted.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.isNullOr
import com.branodex.android.extension.toSuspend
import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.ArticleContentFlow(
    presenter: ArticleNativeAdPresenter
) {
    emit(ArticleNativeAdContract.Action.Event.SetFontZoom(presenter.preferenceRepository.fontZoom))

    /**
     * 記事の取得
     */
    val article = try {
        // The repository result becomes a suspend call through toObservable and toSuspend, and any
        // throwable here ends the flow before SetArticle is emitted.
        presenter.articleRepository.articleById(presenter.articleId)
            .toObservable()
            .toSuspend()
    } catch (e: Throwable) {
        emit(ArticleNativeAdContract.Action.View.ShowLoadArticleError)
        return
    }
    emit(ArticleNativeAdContract.Action.State.SetArticle(article))

    /**
     * 記事データの作成
     */
    val cachedArticle = try {
        presenter.cachedArticleRepository.fetch(article)
    } catch (e: Throwable) {
        // A cache failure shows the error view and ends the flow, leaving the article already set.
        emit(ArticleNativeAdContract.Action.View.ShowLoadArticleError)
        return
    }
    emit(ArticleNativeAdContract.Action.State.SetCachedArticle(cachedArticle))

    /**
     * 動画広告の表示
     */
    val videoInfo = cachedArticle.videoInfo
    val bidId = presenter.bidId
    // The video ad is set up only when the cached article has video info, a bid id exists and
    // getSuiteVideoUrl returns a URL; otherwise the step is skipped without any error action.
    if (videoInfo != null && bidId != null) {
        HeaderVideoAd.getSuiteVideoUrl(videoInfo.video.default, videoInfo.video.mp4)?.let { videoUrl ->
            HeaderVideoAd.from(videoInfo, videoUrl, bidId, article.domain).apply {
                this.cachedArticle = cachedArticle
            }.let { headerVideoAd ->
                emit(ArticleNativeAdContract.Action.View.SetUpVideoAdView(
                        presenter.articleDetailAdPresenter.videoAdPresenter,
                        headerVideoAd,
                        presenter.sourceLocation,
                        videoInfo.endcard))
            }
        }
    }

    /**
     * カレントのロケーション設定
     */
    val currentLocation = Location.Cache(cachedArticle)
    emit(ArticleNativeAdContract.Action.State.SetLocation(currentLocation))
    // The ad presenter receives the same location that SetLocation just stored.
    emit(ArticleNativeAdContract.Action.Event.SetUpAdPresenter(article, cachedArticle, currentLocation))

    emit(ArticleNativeAdContract.Action.View.LoadAnalyticsUrl(cachedArticle))

    /**
     * 記事の組み立て(表示データの生成)
     */
    val parts = mutableListOf<CacheContentRow>().apply {
        cachedArticle.headerImage?.let {
            add(CacheContentRow.from(it))
        }
        add(CacheContentRow.from(CacheContentRow.Title(cachedArticle)))
        // Null parts are dropped, and image parts whose src matches the header image are skipped,
        // so the header image does not appear twice.
        addAll(cachedArticle.content.filterNotNull()
            .filterNot { it is ImagePart && it.src == cachedArticle.headerImage?.src }
            .map { CacheContentRow.from(it) })
        if (cachedArticle.layout?.hideTopShareButton.isNullOr(0)) {
            // last() cannot fail because the title row is always added; the flag tells whether the
            // row just before the button is a link part.
            add(CacheContentRow.getShareButtonInstance(last().contentPart is LinkPart))
        }
    }

    emit(ArticleNativeAdContract.Action.View.SetFontZoom(presenter.preferenceRepository.fontZoom))
    emit(ArticleNativeAdContract.Action.State.SetCacheContentRows(parts))
}
