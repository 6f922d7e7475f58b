/*
 * Streams live video responses per article for list and detail views as RxJava Observables.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.LiveVideoStreamResponse
import rx.Observable

interface WebSocketRepository {
    fun liveList(articleId: Long): Observable<LiveVideoStreamResponse>
    fun liveDetail(articleId: Long): Observable<LiveVideoStreamResponse>
}
