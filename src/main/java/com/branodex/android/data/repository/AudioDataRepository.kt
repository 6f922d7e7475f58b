/*
 * Implements the audio repository in two halves: server calls, and in-memory flows that broadcast
 * audio selection, current playback and follow changes within the app. Each server call loads a
 * bearer token and then calls the API on the IO dispatcher. Any failure goes back to the caller,
 * except in starting and stopping an episode, where failures are swallowed. Emitters and listeners
 * meet only through this instance's flows, so both sides must share it. Action strings are
 * translated into events on the injected AudioActionFlow.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi.EnabledNotificationRequest
import com.branodex.android.data.net.serviceapi.v3.AudioApi.ProgramIdsRequest
import com.branodex.android.data.net.serviceapi.v3.AudioApi.StoppedAtRequest
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioGenre
import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.entity.AudioTutorialData
import com.branodex.android.entity.SelectAudio
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.branodex.android.util.flow.AudioActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AudioDataRepository @Inject constructor(
  private val credentialRepository: CredentialRepository,
  private val appApi: AppApi,
  private val audioApi: AudioApi,
  private val audioActionFlow: AudioActionFlow
) : AudioRepository {

  /**
   * The unbounded extra buffer means tryEmit never fails for lack of space. With no replay, a
   * selection emitted while nothing collects is lost, and late collectors never see it.
   */
  private val selectAudioFlow =
    MutableSharedFlow<SelectAudio>(extraBufferCapacity = Int.MAX_VALUE)
  /**
   * Holds the pair last started successfully, or null when cleared. New collectors get the current
   * value at once, and an equal value emitted twice in a row is not delivered again.
   */
  private val currentPlayingAudioFlow =
    MutableStateFlow<Pair<AudioProgram, AudioEpisode>?>(null)
  /**
   * Behaves like the selection flow: unbounded buffer, no replay, events dropped when no one
   * collects.
   */
  private val followStatusFlow =
    MutableSharedFlow<AudioProgram>(extraBufferCapacity = Int.MAX_VALUE)

  /**
   * The token is loaded again for every request rather than cached here.
   */
  override suspend fun getTutorialGenres(): AudioTutorialData = withContext(Dispatchers.IO) {
    val token = credentialRepository.loadBearerJwtToken().toSuspend()
    audioApi.getTutorialGenres(token)
  }

  override suspend fun getAudioLaunchData(): AudioLaunchData = withContext(Dispatchers.IO) {
    val token = credentialRepository.loadBearerJwtToken().toSuspend()
    appApi.loadAudioStart(token)
  }

  override suspend fun getFollowPrograms(): AudioFollowData = withContext(Dispatchers.IO) {
    val token = credentialRepository.loadBearerJwtToken().toSuspend()
    audioApi.getFollowPrograms(token)
  }

  override suspend fun getGenrePrograms(genreId: Long, subGenre: String?): AudioGenre =
    withContext(Dispatchers.IO) {
      val token = credentialRepository.loadBearerJwtToken().toSuspend()
      audioApi.getGenrePrograms(token, genreId, subGenre)
    }

  override suspend fun getProgram(programId: Long): AudioProgram =
    withContext(Dispatchers.IO) {
      val token = credentialRepository.loadBearerJwtToken().toSuspend()
      audioApi.getProgram(token, programId)
    }

  override suspend fun followPrograms(programIds: List<Long>): AudioFollowData =
    withContext(Dispatchers.IO) {
      val token = credentialRepository.loadBearerJwtToken().toSuspend()
      audioApi.putFollowPrograms(token, ProgramIdsRequest(programIds))
    }

  /**
   * The return type is whatever deleteFollowPrograms returns.
   */
  override suspend fun unFollowPrograms(programIds: List<Long>) =
    withContext(Dispatchers.IO) {
      val token = credentialRepository.loadBearerJwtToken().toSuspend()
      audioApi.deleteFollowPrograms(token, ProgramIdsRequest(programIds))
    }

  // Failures are caught and discarded
  override suspend fun startAudioEpisode(program: AudioProgram, episode: AudioEpisode) {
    withContext(Dispatchers.IO) {
      // The Result is discarded, so a failed token load or request is silently ignored.
      runCatching {
        val token = credentialRepository.loadBearerJwtToken().toSuspend()
        audioApi.startEpisode(token, program.id, episode.id)
        // Reached only if startEpisode returned without throwing, so a failed start leaves the
        // previous pair in place.
        currentPlayingAudioFlow.tryEmit(program to episode)
      }
    }
  }

  // Failures are caught and discarded
  override suspend fun stopAudioEpisode(programId: Long, episodeId: Long, stoppedAt: Float) {
    withContext(Dispatchers.IO) {
      runCatching {
        val token = credentialRepository.loadBearerJwtToken().toSuspend()
        // Stopping does not change the current playing pair; that is reset only by
        // clearCurrentPlayingAudio.
        audioApi.stopEpisode(token, programId, episodeId, StoppedAtRequest(stoppedAt))
      }
    }
  }

  override fun onAudioEpisodeSelected(): Flow<SelectAudio> = selectAudioFlow

  override fun onCurrentPlayingAudioChanged(): Flow<Pair<AudioProgram, AudioEpisode>?> =
    currentPlayingAudioFlow

  override fun onFollowStatusChanged(): Flow<AudioProgram> = followStatusFlow

  /**
   * Returns immediately. The event reaches only collectors active at this moment.
   */
  override fun selectAudioEpisode(selectAudio: SelectAudio) {
    selectAudioFlow.tryEmit(selectAudio)
  }

  override fun clearCurrentPlayingAudio() {
    // Collectors receive null, meaning nothing is playing.
    currentPlayingAudioFlow.tryEmit(null)
  }

  override fun changeFollowStatus(audioProgram: AudioProgram) {
    followStatusFlow.tryEmit(audioProgram)
  }

  override suspend fun changeProgramNotificationStatus(
    programId: Long,
    isEnabled: Boolean
  ) = withContext(Dispatchers.IO) {
    val token = credentialRepository.loadBearerJwtToken().toSuspend()
    audioApi.putProgramNotification(
      token,
      programId,
      EnabledNotificationRequest(isEnabled)
    )
  }

  override fun sendServiceAction(action: String) {
    // Unknown strings do nothing. Both pause actions deliver the same PauseByVideo event, so
    // listeners cannot tell which one was sent.
    when (action) {
      ACTION_PLAY_BY_VIDEO -> audioActionFlow.deliver(AudioActionFlow.PlayByVideo)
      ACTION_PAUSE_BY_VIDEO, ACTION_PAUSE_BY_LIVE -> audioActionFlow.deliver(AudioActionFlow.PauseByVideo)
    }
  }

  companion object {
    private const val ACTION_PLAY_BY_VIDEO = "action_play_by_video"
    private const val ACTION_PAUSE_BY_VIDEO = "action_pause_by_video"
    private const val ACTION_PAUSE_BY_LIVE = "action_pause_by_live"
  }
}
