/*
 * Handles taps on article cache rows in two roles, chosen by the constructor. An instance built
 * from a scope only forwards taps as OnClickItem intents. An instance built from state and
 * presenter runs invoke, which turns such an intent into a cold flow of navigation and logging
 * actions. Inside invoke the branches are tried in order: original-article button, inline link,
 * image, related article, header image. The first match emits and returns, so a row matching
 * several branches is handled only by the first. Nothing is emitted when the state has no article
 * or no branch matches.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import android.net.Uri
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.util.ShareUtil
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClickItemHandler private constructor(
    private val scope: ProducerScope<ArticleCacheContract.Intent>?,
    private val stateSource: (() -> ArticleCacheContract.State)?,
    private val presenterSource: ArticleCachePresenter?,
) {
    constructor(scope: ProducerScope<ArticleCacheContract.Intent>) : this(scope, null, null)

    internal constructor(
        getState: () -> ArticleCacheContract.State,
        presenter: ArticleCachePresenter,
    ) : this(null, getState, presenter)

    /**
     * checkNotNull throws IllegalStateException on an instance built from a scope only. So invoke
     * may only be collected on an instance created with state and presenter.
     */
    private val getState: () -> ArticleCacheContract.State get() = checkNotNull(stateSource)
    private val presenter: ArticleCachePresenter get() = checkNotNull(presenterSource)

    fun sendClickItem(positionedItem: PositionedItem<CacheContentRow>) {
        // On an instance built from state and presenter the scope is null, so this call does
        // nothing there.
        scope?.trySend(ArticleCacheContract.Intent.OnClickItem(positionedItem))
    }

    /**
     * Nothing runs until the flow is collected, and every getState call reads the current state at
     * that moment.
     */
    operator fun invoke(openDetailFlow: ArticleCacheContract.Intent.OnClickItem): Flow<Any> = flow {
        val content = openDetailFlow.positionedItem.item as CacheContentRow
        // With no article in the state, the flow completes without emitting anything.
        val cachedArticle = getState().article ?: return@flow

        // original article button
        if (content.viewType == CacheContentRow.VIEW_TYPE_ORIGINAL_ARTICLE) {
            // Navigation is emitted only when a share URL can be built. The article URL is passed
            // first and the share URL second.
            ShareUtil.getShareUrl(cachedArticle.url, cachedArticle.shareCode)?.let {
                emit(
                    NavigationActionFlow.NavigateToReferrerWebView(
                        cachedArticle.url,
                        it,
                        cachedArticle.shareCode,
                    )
                )
            }
            // The link click is logged even when no navigation was emitted above.
            emit(
                ArticleCacheContract.Action.Event.LogClickArticleLink(
                    cachedArticle.id,
                    "元記事を読む",
                    "original_article",
                    cachedArticle.url,
                )
            )
            return@flow
        }

        // link type in line
        val linkPart = content.contentPart as? LinkPart
        if (linkPart != null) {
            // Opens the inline link's own URL, passing the cached article's URL and share code
            // with it. No click log is emitted for this branch.
            emit(
                NavigationActionFlow.NavigateToReferrerWebView(
                    linkPart.url,
                    cachedArticle.url,
                    cachedArticle.shareCode,
                )
            )
            return@flow
        }

        val imagePart = content.contentPart as? ImagePart
        if (imagePart != null) {
            val originalUrl = imagePart.originalUrl
            if (originalUrl == null) {
                // originalUrlがない場合はsrcをプレビュー対象として、プレビュー画面に遷移する
                val src = imagePart.src
                // Reads cachedArticle, a different state property from the article checked above.
                // If it is null, no preview is shown.
                getState().cachedArticle?.let { cachedArticle ->
                    emit(ArticleCacheContract.Action.View.ShowImagePreview(cachedArticle, src, getState().location))
                }
            } else {
                // The route is chosen by the suffix of the last path segment, which excludes any
                // query string. For example, clip.mp4?x=1 goes to the external video player,
                // anim.gif opens an image preview, and photo.jpg opens in the web view. endsWith
                // is case-sensitive, so clip.MP4 takes the web view route.
                val uri = Uri.parse(originalUrl)
                val lastPathSegment = uri.lastPathSegment
                if (lastPathSegment?.endsWith(".mp4") == true) {
                    emit(
                        NavigationActionFlow.NavigateToExternalVideoPlayer(originalUrl)
                    )
                } else if (lastPathSegment?.endsWith(".gif") == true) {
                    getState().cachedArticle?.let { cachedArticle ->
                        emit(
                            ArticleCacheContract.Action.View.ShowImagePreview(cachedArticle, originalUrl, getState().location)
                        )
                    }
                } else {
                    // Of the three image routes, only this one also logs the click, using the
                    // image title and no link type.
                    emit(
                        NavigationActionFlow.NavigateToReferrerWebView(
                            originalUrl,
                            cachedArticle.url,
                            cachedArticle.shareCode,
                        )
                    )
                    emit(
                        ArticleCacheContract.Action.Event.LogClickArticleLink(
                            cachedArticle.id,
                            imagePart.title,
                            null,
                            originalUrl,
                        )
                    )
                }
            }
            // Every image row ends here, whether or not anything was emitted.
            return@flow
        }

        // related article
        content.relatedArticle?.let { article ->
            article.article.cacheUrl.let { cacheUrl ->
                if (!cacheUrl.isNullOrEmpty()) {
                    // A non-empty cacheUrl opens the related article inside the app by its id. A
                    // null or empty cacheUrl opens its plain URL in the web view instead.
                    emit(
                        ArticleCacheContract.Action.Event.NavigateToArticle(
                            article.article.id,
                            presenter.sourceLocation,
                            getState().location,
                            article.placement
                        )
                    )
                } else {
                    emit(
                        NavigationActionFlow.NavigateToReferrerWebView(
                            article.article.url,
                            cachedArticle.url,
                            cachedArticle.shareCode,
                        )
                    )
                }
            }
            // The related-article click is logged for both routes above.
            emit(
                ArticleCacheContract.Action.Event.LogClickRelatedArticle(
                    article.article.id,
                    presenter.articleId,
                    presenter.sourceLocation,
                    article.sectionType,
                    article.placementInBlock,
                    article.blockPlacement,
                    getState().location
                )
            )
            return@flow
        }

        // A header image always previews its src, provided the state has a cachedArticle.
        content.headerImage?.let { headerImage ->
            val src = headerImage.src
            getState().cachedArticle?.let { cachedArticle ->
                emit(ArticleCacheContract.Action.View.ShowImagePreview(cachedArticle, src, getState().location))
            }
            return@flow
        }
    }
}
