/*
 * Defines how live video stream data reaches callers. liveDetail and liveList each return a typed
 * update Observable alongside a separate Status Observable; detail updates add comment lists and a
 * map of String keys to counts on top of the view, comment and like counts that list updates
 * carry. Other members publish shown live details and live video cell toasts.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse
import kotlin.Pair
import rx.Observable

interface LiveVideoStreamRepository {

    sealed class DetailData {
        data class ViewCount(val count: Int) : DetailData()
        data class CommentCount(val count: Int) : DetailData()
        data class LikeCount(val count: Int) : DetailData()
        data class Comments(val comments: List<LiveVideoStreamResponse.LiveVideoStreamData.Comment>) : DetailData()
        data class LifeUsedCounts(val lifeUsedCounts: Map<String, Int>) : DetailData()
    }

    sealed class ListData {
        data class ViewCount(val count: Int) : ListData()
        data class CommentCount(val count: Int) : ListData()
        data class LikeCount(val count: Int) : ListData()
    }

    /**
     * Holding data and status as two Observables lets a caller subscribe to either one on its own.
     */
    data class LiveVideoObservables<T>(
        val dataObservable: Observable<T>,
        val statusObservable: Observable<LiveVideoStreamResponse.LiveVideoStreamData.Status>
    )

    fun liveDetail(
        articleId: Long,
        liveVideoId: Long
    ): LiveVideoObservables<DetailData>

    fun liveList(articleId: Long, liveVideoId: Long): LiveVideoObservables<ListData>

    fun getLiveDetailObservable(): Observable<Article>
    fun onShowLiveDetail(article: Article)

    fun onCloseLiveToast(liveVideoCell: LiveVideoCell)
    fun getToastsObservable(): Observable<Pair<LiveVideoCell, Boolean>>
    fun prefetchLiveVideoCells()
    fun getLiveVideoCells(v3ChannelId: String): Observable<List<LiveVideoCell>>
}
