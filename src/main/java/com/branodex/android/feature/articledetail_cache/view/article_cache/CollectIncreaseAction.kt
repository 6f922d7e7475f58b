/*
 * Turns each of three sync intents into actions emitted to the collector. LoadArticle loads the
 * article and its cached copy, emits setup events and builds the first row list.
 * LoadRelatedArticle and LoadMediateAds then read that list back through state() and add to it.
 * LoadArticle and LoadRelatedArticle send their rows with a fresh Job and join it, so they do not
 * return until whoever holds the job completes or cancels it.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.android.entity.RelatedArticles
import com.branodex.android.entity.cachedarticle.contentpart.ImagePart
import com.branodex.android.entity.cachedarticle.contentpart.LinkPart
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.isNullOr
import com.branodex.android.extension.switch_
import com.branodex.android.extension.toSuspend
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.model.CacheContentRow.Companion.from
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * state is a function rather than a value, so each call reads the state as it is at that moment
 * instead of a copy taken when this function started.
 */
internal suspend fun FlowCollector<ArticleCacheContract.Action>.collectIncreaseAction(
    sync: ArticleCacheContract.Intent.Sync,
    presenter: ArticleCachePresenter,
    state: () -> ArticleCacheContract.State
) {
    when (sync) {
        ArticleCacheContract.Intent.Sync.LoadArticle -> {
            with(presenter) {
                // Font zoom is emitted before any loading, so it is sent even when the article
                // load fails below.
                emit(ArticleCacheContract.Action.Event.SetFontZoom(preferenceRepository.fontZoom))

                // A failure here or in the cached fetch emits ShowLoadArticleError and returns
                // from the whole function, so no later action for this intent is sent.
                val article = kotlin.runCatching {
                    articleRepository.articleById(articleId).toObservable().toSuspend()
                }.getOrElse {
                    emit(ArticleCacheContract.Action.View.ShowLoadArticleError)
                    return
                }
                emit(ArticleCacheContract.Action.State.SetArticle(article!!))

                val cachedArticle = kotlin.runCatching {
                    cachedArticleRepository.fetch(article)
                }.getOrElse {
                    emit(ArticleCacheContract.Action.View.ShowLoadArticleError)
                    return
                }
                emit(ArticleCacheContract.Action.State.SetCachedArticle(cachedArticle))

                // The same location object is stored in state and passed to the ad presenter setup
                // and the video view.
                val location = Location.Cache(cachedArticle)
                emit(ArticleCacheContract.Action.State.SetLocation(location))
                emit(
                    ArticleCacheContract.Action.Event.SetUpAdPresenter(
                        article = article,
                        cachedArticle = cachedArticle,
                        location = location,
                        lastLocation = lastLocation ?: sourceLocation,
                        sourceLocation = sourceLocation
                    )
                )

                // The video view is set up only when the article has a video.
                article.video?.let {
                    emit(ArticleCacheContract.Action.View.SetUpVideoView(article, it, videoPresenter, location))
                }
                emit(
                    ArticleCacheContract.Action.View.UpdateFooterLikeButton(
                        preferenceRepository.isLikeArticle(articleId),
                        article.likeCount,
                        false
                    )
                )
                emit(ArticleCacheContract.Action.View.LoadAnalyticsUrl(cachedArticle))

                // Rows are built in this order: header image if present, title, filtered content,
                // footer, AI comment section, original URL row, and finally the share button
                // inserted by index.
                val cacheContentRows =
                    mutableListOf<CacheContentRow>().apply {
                        cachedArticle.headerImage?.let {
                            add(CacheContentRow.Companion.from(it))
                        }
                        add(CacheContentRow.Companion.from(CacheContentRow.Title(cachedArticle)))
                        // Null parts and every LinkPart are dropped, and so is an ImagePart whose
                        // src equals the header image src, so the header picture is not shown a
                        // second time in the body.
                        addAll(
                            cachedArticle.content
                                .filterNotNull()
                                .filterNot { it is LinkPart }
                                .filterNot {
                                    it is ImagePart && it.src == cachedArticle.headerImage?.src
                                }
                                .map { CacheContentRow.Companion.from(it) }
                        )
                        val isLiked = presenter.preferenceRepository.isLikeArticle(presenter.articleId)
                        // A liked article shows its count plus the user's own like
                        val likeCount = isLiked.switch_((article.likeCount ?: 0) + 1, article.likeCount)
                        add(CacheContentRow.Companion.getArticleFooterInstance(isLiked, likeCount))
                        if (article.isWithAiArticle) {
                            // If the feedback list fails to load, it becomes an empty list, so the
                            // AI comments are still added, only without responses.
                            val responses = kotlin.runCatching {
                                articleAiCommentFeedBackUseCase.loadFeedBackList(presenter.articleId)
                            }.getOrDefault(emptyList()).orEmpty()
                            // For three comments this adds title, comment 0, comment 1, comment 2
                            // (isLast) and footer, five rows in all. An empty list adds nothing,
                            // not even the title.
                            article.aiComments?.let { comments ->
                                comments.forEachIndexed { index, comment ->
                                    if (index == 0) {
                                        add(
                                            CacheContentRow.Companion.getArticleAiCommentSectionTitleInstance()
                                        )
                                    }

                                    val isLast = index + 1 == comments.size
                                    add(
                                        CacheContentRow.Companion.getArticleAiCommentSectionCommentInstance(
                                            comment,
                                            index,
                                            isLast,
                                            responses
                                        )
                                    )

                                    if (isLast) {
                                        add(
                                            CacheContentRow.Companion
                                                .getArticleAiCommentSectionFooterInstance()
                                        )
                                    }
                                }
                            }
                        }
                        // The original URL row is added only when the article URL is not empty and
                        // the unfiltered content has a LinkPart with exactly this text.
                        if (article.url.isNotEmpty() && cachedArticle.content.any {
                                it is LinkPart && it.text == "元記事を読む"
                            }
                        ) {
                            add(CacheContentRow.Companion.getOriginalUrlInstance())
                        }
                        if (cachedArticle.layout?.hideTopShareButton.isNullOr(0)) {
                            // The share button goes right after the last row that is not a link
                            val index = indexOfLast { it.contentPart !is LinkPart } + 1
                            // Content LinkParts were removed above, so normally the last row
                            // matches and the button goes at the end. The title row means the list
                            // is never empty here.
                            add(index, CacheContentRow.getShareButtonInstance())
                        }
                    }
                // Joining this new job keeps the function suspended until the receiver of the
                // action completes or cancels it.
                val job = Job()
                emit(
                    ArticleCacheContract.Action.State.SetCacheContentRows(
                        cacheContentRows,
                        job
                    )
                )
                job.join()
            }
        }
        ArticleCacheContract.Intent.Sync.LoadRelatedArticle -> {
            // Related articles are only loaded once an article is in state.
            if (state().article == null) return

            // On failure the error is logged and the branch ends, leaving the rows unchanged.
            val relatedArticles = kotlin.runCatching {
                presenter.relatedArticleUseCase.getRelatedArticles(presenter.articleId)
            }.getOrElse {
                Timber.e(it, it.message)
                return
            }
            val relatedArticleRows = mutableListOf<CacheContentRow>()
            // pos keeps counting across sections, while placementInBlock restarts in each section
            // and blockPlacement is 1-based. For sections of 2 and 3 articles, placements are 0 to
            // 4, blocks are 1 and 2, and in-block positions are 0,1 and 0,1,2.
            var pos = 0
            relatedArticles.forEachIndexed { sectionIndex, section ->
                relatedArticleRows.add(CacheContentRow.from(section.sectionName))
                val rows =
                    section.articles.mapIndexed { articleIndex, article ->
                        val layout = when {
                            // An article without a thumbnail gets NO_IMAGE whatever layout its
                            // section uses.
                            article.thumbnailUrl == null -> RelatedArticles.Layout.NO_IMAGE
                            else -> section.layout
                        }

                        CacheContentRow.from(
                            CacheContentRow.RelatedArticle(
                                article = article,
                                sectionType = section.sectionType,
                                placementInBlock = articleIndex,
                                placement = pos++,
                                blockPlacement = sectionIndex + 1
                            ),
                            layout
                        )
                    }
                relatedArticleRows.addAll(rows)
            }

            // Related rows, each section name row followed by its article rows, are appended after
            // whatever rows the state holds now.
            val contentRows = state().cacheContentRows.toMutableList().apply {
                addAll(relatedArticleRows)
            }
            val job = Job()
            emit(
                ArticleCacheContract.Action.State.SetCacheContentRows(
                    contentRows,
                    job
                )
            )
            job.join()
        }
        ArticleCacheContract.Intent.Sync.LoadMediateAds -> {
            // Ads need the cached article, and without it the branch does nothing.
            val cachedArticle = state().cachedArticle ?: return
            // Any failure while getting ads ends the branch quietly, with no rows emitted.
            val ads = kotlin.runCatching {
                val location = state().location
                val currentLocation = presenter.sourceLocation
                val previousLocation = presenter.lastLocation
                presenter.branodexAdsUseCase.getArticleAds(
                    cachedArticle,
                    location,
                    currentLocation,
                    previousLocation
                ).run {
                    // When the article has a video, header ads are dropped.
                    when (state().article?.video != null) {
                        true -> filterNot { it.adStub is HeaderAdStub }
                        else -> this
                    }
                }
            }.getOrElse { return }
            // Ads are applied one by one to this copy, so each insertion index is computed against
            // the list as earlier ads already changed it.
            val contentRows = state().cacheContentRows.toMutableList()
            for (ad in ads) {
                when (val adStub = ad.adStub) {
                    is HeaderAdStub -> {
                        // Every header ad is inserted at index 0, so several header ads end up in
                        // reverse order of the ads list.
                        contentRows.add(0, ad.from(adStub))
                    }
                    is ArticleAdStub -> {
                        when (adStub) {
                            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                                when (adStub.area) {
                                    // content_trailer goes right after the last footer, content or
                                    // AI comment footer row. If no row matches, indexOfLast gives
                                    // -1 and the ad goes at index 0.
                                    BranodexArticleAdsResponse.Article.DisplayArea.Area.content_trailer -> {
                                        // Placed after the last footer, content or AI comment footer row
                                        val index =
                                            contentRows.indexOfLast {
                                                it.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER ||
                                                    it.contentPart != null ||
                                                    it.viewType ==
                                                    CacheContentRow.VIEW_TYPE_AI_COMMENT_SECTION_FOOTER
                                            } + 1
                                        // A null row from from skips this ad, and continue moves
                                        // on to the next ad in the loop.
                                        val row = ad.from(adStub) ?: continue
                                        contentRows.add(index, row)
                                    }
                                    // trailer ads are appended at the very end, after any related
                                    // article rows.
                                    BranodexArticleAdsResponse.Article.DisplayArea.Area.trailer -> {
                                        val row = ad.from(adStub) ?: continue
                                        contentRows.add(row)
                                    }
                                    else -> continue
                                }
                            }
                            is ArticleAdStub.CarouselArticleAdStub -> {
                                // Carousel ads use the same anchor as content_trailer, placed one
                                // past the last matching row.
                                val index = contentRows.indexOfLast {
                                    it.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER ||
                                        it.contentPart != null ||
                                        it.viewType ==
                                        CacheContentRow.VIEW_TYPE_AI_COMMENT_SECTION_FOOTER
                                }
                                val row = ad.from(adStub)
                                contentRows.add(index + 1, row)
                            }
                            is ArticleAdStub.RelatedArticleAdStub -> {
                                // Placement is mapped to the related article the ad follows: 1 and
                                // 2 both follow the first one (index 0), and 3 follows the second
                                // (index 1). Zero or negative placements are skipped.
                                val prevIndex = when {
                                    adStub.placement > 1 -> adStub.placement - 2
                                    adStub.placement == 1 -> 0
                                    else -> continue
                                }
                                // Only related article rows whose sectionType equals the ad
                                // section's name are counted.
                                val relatedArticles = contentRows.filter {
                                    it.relatedArticle?.sectionType == adStub.section.name
                                }
                                // If the section has fewer articles than prevIndex needs, the ad
                                // is skipped.
                                val prevRow = relatedArticles.getOrNull(prevIndex) ?: continue
                                // The ad is inserted just after the first row in the list equal to
                                // prevRow.
                                val position = contentRows.indexOf(prevRow)
                                val nextRow = ad.from(adStub) ?: continue
                                contentRows.add(position + 1, nextRow)
                            }
                        }
                    }
                }
            }
            // No job is passed here, so this branch does not wait after emitting its rows.
            emit(ArticleCacheContract.Action.State.SetCacheContentRows(contentRows, null))
        }
    }
}
