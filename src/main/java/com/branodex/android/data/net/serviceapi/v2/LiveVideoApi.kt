/*
 * Maps each call to one v2 path and returns the parsed body as an RxJava 1 Observable, so callers
 * subscribe to run the request. The three following calls share a single per-program path and
 * differ only by HTTP method: PUT follows, DELETE unfollows and GET reads the state.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.FollowingLivePrograms
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.LiveVideosData
import com.branodex.android.entity.QuizReward
import com.branodex.android.entity.QuizRewardSum
import com.branodex.android.entity.SuccessResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Groups live video, program-follow and quiz reward calls, all using the Branodex-Auth-Token header.
 */
interface LiveVideoApi {

  @GET("/v2/live_videos")
  fun getLiveVideos(
    @Header("Branodex-Auth-Token") authToken: String
  ): Observable<LiveVideosData>

  @GET("/v2/live_video_programs")
  fun getLiveVideoPrograms(
    @Header("Branodex-Auth-Token") authToken: String
  ): Observable<LiveVideoProgram.Response>

  /**
   * Reads the followed programs from the user-scoped path that the follow and unfollow calls below
   * change.
   */
  @GET("/v2/user/following/live_video_programs")
  fun getFollowingLivePrograms(
    @Header("Branodex-Auth-Token") authToken: String
  ): Observable<FollowingLivePrograms>

  @PUT("/v2/user/following/live_video_programs/{liveVideoProgramId}")
  fun followLiveProgram(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("liveVideoProgramId") liveVideoProgramId: Long
  ): Observable<SuccessResponse>

  @DELETE("/v2/user/following/live_video_programs/{liveVideoProgramId}")
  fun unfollowLivePrograme(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("liveVideoProgramId") liveVideoProgramId: Long
  ): Observable<SuccessResponse>

  /**
   * Uses the same path as follow and unfollow, and the answer arrives as a SuccessResponse rather
   * than a dedicated status type.
   */
  @GET("/v2/user/following/live_video_programs/{liveVideoProgramId}")
  fun getFollowingStatus(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("liveVideoProgramId") liveVideoProgramId: Long
  ): Observable<SuccessResponse>

    /**
     * sinceId is nullable, and when it is null the since_id query parameter is left off the
     * request.
     */
    @GET("/v2/quiz/rewards")
    fun getQuizRewards(
        @Header("Branodex-Auth-Token") authToken: String,
        @Query("since_id") sinceId: String?
    ): Observable<QuizReward>

    @GET("/v2/quiz/rewards/total")
    fun getQuizRewardSum(
        @Header("Branodex-Auth-Token") authToken: String
    ): Observable<QuizRewardSum>

    /**
     * Decodes the body directly as the nested Status type inside
     * LiveVideoStreamResponse.LiveVideoStreamData, not as the full stream response.
     */
    @GET("/v2/live_videos/{liveVideoId}/status")
    fun getLiveVideoStatus(
        @Header("Branodex-Auth-Token") authToken: String,
        @Path("liveVideoId") liveVideoId: Long
    ): Observable<LiveVideoStreamResponse.LiveVideoStreamData.Status>
}
