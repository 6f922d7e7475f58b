/*
 * Wraps the live video API behind the repository interface. Each of the five operations loads an
 * auth token, subscribes it on the IO thread, then flatMaps the token into one API call. Follow
 * and unfollow reduce the result to a Completable. The query methods pass responses through
 * stateless Func1 singletons, shared by every subscription.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LiveVideoProgramRepository
import com.branodex.android.entity.FollowingLivePrograms
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import rx.Completable
import rx.Observable
import rx.functions.Func1

class LiveVideoProgramDataRepository @Inject constructor(
    val context: Context,
    val credentialRepository: CredentialRepository,
    val liveVideoApi: LiveVideoApi) : LiveVideoProgramRepository {

    /**
     * toCompletable discards emitted values. The result completes when the API call terminates,
     * and token or network errors surface as failures.
     */
    override fun follow(programId: Long): Completable
        = credentialRepository.loadAuthToken().subscribeOnIoThread()
        .flatMap { liveVideoApi.followLiveProgram(it, programId) }
        .toCompletable()

    override fun getFollowingPrograms(): Observable<FollowingLivePrograms>
        = credentialRepository.loadAuthToken().subscribeOnIoThread()
        .flatMap { liveVideoApi.getFollowingLivePrograms(it) }

    /**
     * Keeps only the program list and the share text from the response, e.g. a response with two
     * programs and its share text becomes (those two programs, that text).
     */
    override fun getLiveVideoPrograms(): Observable<Pair<List<LiveVideoProgram>, String>>
        = credentialRepository.loadAuthToken().subscribeOnIoThread()
        .flatMap { liveVideoApi.getLiveVideoPrograms(it) }
        .map(LiveVideoProgramPairMapper.instance)

    /**
     * Any emitted SuccessResponse maps to true regardless of its content. Upstream errors become
     * false instead of reaching the subscriber.
     */
    override fun isFollowing(programId: Long): Observable<Boolean>
        = credentialRepository.loadAuthToken().subscribeOnIoThread()
        .flatMap { liveVideoApi.getFollowingStatus(it, programId) }
        .map(FollowStatusMapper.instance)
        .onErrorReturn(FollowErrorFallback.instance)

    override fun unfollow(programId: Long): Completable
        = credentialRepository.loadAuthToken().subscribeOnIoThread()
        .flatMap { liveVideoApi.unfollowLivePrograme(it, programId) }
        .toCompletable()

    /**
     * The private constructor and companion instance make one shared mapper per class.
     */
    private class LiveVideoProgramPairMapper private constructor() :
        Func1<LiveVideoProgram.Response, Pair<List<LiveVideoProgram>, String>> {
        companion object {
            val instance = LiveVideoProgramPairMapper()
        }

        override fun call(response: LiveVideoProgram.Response)
            : Pair<List<LiveVideoProgram>, String>
            = Pair(response.liveVideoPrograms, response.shareText)
    }

    private class FollowStatusMapper private constructor() : Func1<SuccessResponse, Boolean> {
        companion object {
            val instance = FollowStatusMapper()
        }

        override fun call(response: SuccessResponse): Boolean {
            return isSuccess(response)
        }

        /**
         * Ignores the response fields, so any emitted response counts as following.
         */
        fun isSuccess(response: SuccessResponse): Boolean
            = true
    }

    private class FollowErrorFallback private constructor() : Func1<Throwable, Boolean> {
        companion object {
            val instance = FollowErrorFallback()
        }

        override fun call(error: Throwable): Boolean {
            return onError(error)
        }

        /**
         * Ignores the error type, so token and API failures alike read as not following.
         */
        fun onError(error: Throwable): Boolean
            = false
    }

}
