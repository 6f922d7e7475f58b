/*
 * Declares follow, unfollow and follow-state operations for live video programs, plus program
 * listings, all as RxJava 1 Completable or Observable streams.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.FollowingLivePrograms
import com.branodex.android.entity.LiveVideoProgram
import kotlin.Pair
import rx.Completable
import rx.Observable

interface LiveVideoProgramRepository {

    fun follow(liveVideoProgramId: Long): Completable

    fun unfollow(liveVideoProgramId: Long): Completable

    fun isFollowing(liveVideoProgramId: Long): Observable<Boolean>

    fun getFollowingPrograms(): Observable<FollowingLivePrograms>

    /**
     * Each emission pairs the program list with a separate String value.
     */
    fun getLiveVideoPrograms(): Observable<Pair<List<LiveVideoProgram>, String>>

}
