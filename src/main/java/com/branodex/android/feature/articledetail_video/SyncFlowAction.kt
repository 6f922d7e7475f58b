/*
 * Turns one Sync intent into a suspending series of Actions emitted to a FlowCollector, using the
 * presenter's repositories and locations plus the current State read through getState. Loading the
 * article emits the article, ad and video setup, then the first three content rows; later intents
 * extend or trim those rows. Each row update except HideProgress carries a fresh Job and suspends
 * on join until that job is completed by whoever handles the action, so the next step sees the
 * applied rows.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent.Sync
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.State
import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SyncFlowAction(
    private val sync: Sync,
    private val presenter: ArticleVideoPresenter,
    private val getState: () -> State
) {

    suspend operator fun invoke(collector: FlowCollector<Action>) {
        when (sync) {
            Sync.LoadArticle -> {
                // A failed repository lookup ends this intent after emitting the error; no state
                // is set.
                val article = runCatching {
                    presenter.articleRepository.articleById(
                        presenter.articleId
                    ).toObservable().toSuspend()
                }.getOrElse {
                    collector.emit(Action.View.ShowLoadArticleError)
                    return
                }

                // Also guards the article.video!! below: an article without a video media type, or
                // with a non-blank cacheUrl, stops here with an error.
                if (article.video?.mediaType == null || article.cacheUrl.isNullOrBlank().not()) {
                    collector.emit(Action.View.ShowLoadArticleError)
                    return
                }

                collector.emit(Action.State.SetArticle(article))

                val cacheLocation = presenter.cacheLocation
                // The ad presenter gets the last location when known, falling back to the source
                // location.
                val pageLocation =
                    presenter.lastLocation ?: presenter.sourceLocation
                collector.emit(
                    Action.Event.SetUpAdPresenter(
                        article = article,
                        location = cacheLocation,
                        lastLocation = pageLocation,
                        sourceLocation = presenter.sourceLocation
                    )
                )
                collector.emit(
                    Action.View.SetUpVideoView(
                        article = article,
                        video = article.video!!,
                        videoPresenter = presenter.videoPresenter,
                        location = presenter.cacheLocation
                    )
                )

                // Initial rows are title, platform link and related-video header, in that order;
                // ad placement later counts from that header.
                val rows = listOf(
                    VideoContentRow.getTitle(article),
                    VideoContentRow.getPlatformLink(article),
                    VideoContentRow.getRelatedVideoHeader()
                )
                val job = Job()
                collector.emit(Action.State.SetVideoContentRows(videoContentRows = rows, job = job))
                // Suspends until the handler completes the job; if it never does, this intent
                // never finishes.
                job.join()
            }
            Sync.ShowProgress -> {
                // Appends a progress row to the rows as they stand now; HideProgress and
                // LoadArticleAd later drop it by view type.
                val rows = getState().videoContentRows.toMutableList()
                rows.add(VideoContentRow.getProgress())
                val job = Job()
                collector.emit(Action.State.SetVideoContentRows(videoContentRows = rows, job = job))
                job.join()
            }
            Sync.LoadRelatedArticle -> {
                // Without a loaded article video this intent returns silently, emitting nothing.
                val video = getState().article?.video ?: return
                val relatedVideos = runCatching {
                    presenter.videoRepository.getRelatedVideos(video.id)
                }.getOrElse {
                    Timber.e(it, it.message)
                    collector.emit(Action.View.ShowLoadError)
                    return
                }

                // State is read again after the network call, so rows added meanwhile, such as the
                // progress row, are kept and related videos go after them.
                val rows = getState().videoContentRows.toMutableList().apply {
                    addAll(relatedVideos.map {
                        VideoContentRow.getRelatedVideo(it)
                    })
                }
                val job = Job()
                collector.emit(Action.State.SetVideoContentRows(videoContentRows = rows, job = job))
                job.join()
                collector.emit(Action.View.Scroll)
            }
            Sync.LoadArticleAd -> {
                val post = getState()
                // Ads are placed only once related videos exist.
                if (post.videoContentRows.none { it.viewType == VideoContentRow.VIEW_TYPE_RELATED_VIDEO }) {
                    return
                }
                val cacheLocation = presenter.cacheLocation
                val pageLocation = presenter.sourceLocation
                val vod = runCatching {
                    presenter.legacyArticleAdRepository.videoArticleAds(
                        cacheLocation,
                        pageLocation,
                        presenter.articleId
                    )
                }.getOrDefault(emptyList()).orEmpty()

                val rows = getState().videoContentRows
                    .filter { it.viewType != VideoContentRow.VIEW_TYPE_PROGREESS }
                    .toMutableList()
                // Ads are inserted in ascending placement, each counted from the header's index,
                // which is looked up again each pass. With the header at index 2, placements 1 and
                // 3 land at indexes 3 and 5; a placement beyond the list appends at the end. If no
                // header exists, the index is -1, so placement 1 goes to index 0.
                vod
                    .sortedBy { it.placement.placement }
                    .filter {
                        it.placement.area == BranodexArticleAd.Area.RELATED &&
                            it.placement.sectionType == BranodexArticleAd.SectionType.ONE_DAY_POPULAR &&
                            it.placement.placement != null
                    }
                    .forEach { vodAd ->
                        val relatedIndex =
                            rows.indexOfFirst { it.viewType == VideoContentRow.VIEW_TYPE_RELATED_VIDEO_HEADER }
                        rows.add(
                            (relatedIndex + vodAd.placement.placement!!).coerceAtMost(rows.size),
                            VideoContentRow.getAd(vodAd)
                        )
                    }
                val job = Job()
                collector.emit(Action.State.SetVideoContentRows(videoContentRows = rows, job = job))
                job.join()
                collector.emit(Action.View.Scroll)
            }
            Sync.HideProgress -> {
                val rows = getState().videoContentRows
                    .filter { it.viewType != VideoContentRow.VIEW_TYPE_PROGREESS }
                // Passing no job means this update does not wait for the handler.
                collector.emit(Action.State.SetVideoContentRows(videoContentRows = rows, job = null))
            }
            else -> {
            }
        }
    }
}
