/*
 * Declares the Retrofit service for the v3 audio endpoints: following and unfollowing programs,
 * per-program notification toggles, program and genre lookups, and episode start/stop reports.
 * Each call is a suspend function, and the caller passes the full Authorization header value every
 * time. Request bodies use the nested serializable classes, whose SerialName keys set the
 * snake_case JSON field names.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioGenre
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.AudioTutorialData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AudioApi {
    @GET("/v3/user/follow/audio_programs")
    suspend fun getFollowPrograms(
        @Header("Authorization") authorization: String,
    ): AudioFollowData

    /**
     * Sends the program ids as {"program_ids": [...]} and returns the updated follow data.
     */
    @PUT("/v3/user/follow/audio_programs")
    suspend fun putFollowPrograms(
        @Header("Authorization") authorization: String,
        @Body programIdsRequest: ProgramIdsRequest,
    ): AudioFollowData

    @HTTP(method = "DELETE", path = "/v3/user/follow/audio_programs", hasBody = true)
    suspend fun deleteFollowPrograms(
        @Header("Authorization") authorization: String,
        @Body programIdsRequest: ProgramIdsRequest,
    )

    /**
     * The body serializes as, e.g., {"is_enabled_notification": false} to turn notifications off
     * for this one program.
     */
    @PUT("/v3/user/notification/audio_programs/{programId}")
    suspend fun putProgramNotification(
        @Header("Authorization") authorization: String,
        @Path("programId") programId: Long,
        @Body enabledNotificationRequest: EnabledNotificationRequest
    )

    @GET("/v3/audio/programs/{programId}")
    suspend fun getProgram(
        @Header("Authorization") authorization: String,
        @Path("programId") programId: Long
    ): AudioProgram

    @GET("/v3/audio/tutorial_genres")
    suspend fun getTutorialGenres(
        @Header("Authorization") authorization: String,
    ): AudioTutorialData

    /**
     * Retrofit leaves a null query parameter out of the URL, so passing null requests the first
     * page without any page_token.
     */
    @GET("/v3/audio/genres/{genreId}/programs")
    suspend fun getGenrePrograms(
        @Header("Authorization") authorization: String,
        @Path("genreId") genreId: Long,
        @Query("page_token") nextPageToken: String?
    ): AudioGenre

    @PUT("/v3/audio/{programId}/{episodeId}/start")
    suspend fun startEpisode(
        @Header("Authorization") authorization: String,
        @Path("programId") programId: Long,
        @Path("episodeId") episodeId: Long
    )

    /**
     * The position goes in the body as {"stopped_at": value}, not in the path.
     */
    @PUT("/v3/audio/{programId}/{episodeId}/stopped")
    suspend fun stopEpisode(
        @Header("Authorization") authorization: String,
        @Path("programId") programId: Long,
        @Path("episodeId") episodeId: Long,
        @Body stoppedAt: StoppedAtRequest
    )

    @Serializable
    data class EnabledNotificationRequest(
        @SerialName("is_enabled_notification")
        val isEnabledNotification: Boolean
    )

    /**
     * Shared by both the follow (PUT) and unfollow (DELETE) calls.
     */
    @Serializable
    data class ProgramIdsRequest(
        @SerialName("program_ids")
        val programIds: List<Long>,
    )

    @Serializable
    data class StoppedAtRequest(
        @SerialName("stopped_at")
        val stoppedAt: Float
    )
}
