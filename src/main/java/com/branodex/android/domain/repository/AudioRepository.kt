/*
 * Declares the audio feature's data contract. Methods returning Flow let observers react to follow
 * changes, the currently playing audio and episode selections. Suspend methods fetch or update
 * programs, genres, tutorials and playback state. Non-suspend calls such as changeFollowStatus and
 * selectAudioEpisode pair with the matching flows.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioGenre
import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.AudioTutorialData
import com.branodex.android.entity.SelectAudio
import kotlinx.coroutines.flow.Flow

interface AudioRepository {
    fun onFollowStatusChanged(): Flow<AudioProgram>
    fun changeFollowStatus(audioProgram: AudioProgram)
    /**
     * The emitted pair is nullable, so collectors must handle the case where no current program
     * and episode are given.
     */
    fun onCurrentPlayingAudioChanged(): Flow<Pair<AudioProgram, AudioEpisode>?>
    suspend fun changeProgramNotificationStatus(programId: Long, isEnable: Boolean)
    suspend fun getProgram(programId: Long): AudioProgram
    suspend fun getAudioLaunchData(): AudioLaunchData
    fun onAudioEpisodeSelected(): Flow<SelectAudio>
    fun selectAudioEpisode(selectAudio: SelectAudio)
    fun clearCurrentPlayingAudio()
    suspend fun getFollowPrograms(): AudioFollowData
    suspend fun getTutorialGenres(): AudioTutorialData
    suspend fun followPrograms(programIds: List<Long>): AudioFollowData
    suspend fun unFollowPrograms(programIds: List<Long>)
    /**
     * nextPageToken is optional, so the same call serves requests both with and without a paging
     * token.
     */
    suspend fun getGenrePrograms(genreId: Long, nextPageToken: String?): AudioGenre
    suspend fun startAudioEpisode(program: AudioProgram, episode: AudioEpisode)
    suspend fun stopAudioEpisode(programId: Long, episodeId: Long, stopAt: Float)


    /**
     * Passes a video's play or pause ("action_play_by_video", "action_pause_by_video",
     * "action_pause_by_live") on to the audio service, which pauses or resumes the audio.
     */
    fun sendServiceAction(action: String)
}
