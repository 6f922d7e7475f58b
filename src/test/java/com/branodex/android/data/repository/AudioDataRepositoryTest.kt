package com.branodex.android.data.repository

import com.branodex.android.util.flow.AudioActionFlow
import android.app.Application
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.AudioLaunchData
import com.branodex.stub.AudioRoutes
import com.branodex.stub.StubServer
import dagger.Lazy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Observable

/**
 * The audio screens' repository against the stand-in service API: follows, a program's
 * notification switch, the audio top and an episode's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioDataRepositoryTest {

    private lateinit var server: StubServer
    private lateinit var repository: AudioDataRepository

    @Before
    fun setUp() {
        server = StubServer.start()
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/", null)
        repository = AudioDataRepository(
            SignedIn("Bearer jwt-audio"),
            retrofit.create(AppApi::class.java),
            retrofit.create(AudioApi::class.java), AudioActionFlow()
        )
    }

    @Test
    fun followedProgramsAreListedUntilUnfollowed() = runBlocking {
        repository.unFollowPrograms(listOf(101L, 201L))
        val followed = repository.followPrograms(listOf(101L, 201L))
        assertTrue(followed.audioPrograms.map { it.id }.containsAll(listOf(101L, 201L)))

        repository.unFollowPrograms(listOf(101L))

        val ids = repository.getFollowPrograms().audioPrograms.map { it.id }
        assertFalse(101L in ids)
        assertTrue(201L in ids)
        assertEquals(false, repository.getProgram(101L).followStatus?.isFollowing)
        val sent = server.received(AudioRoutes.FOLLOW).last { it.method == "DELETE" }
        assertEquals("""{"program_ids":[101]}""", sent.body)
    }

    @Test
    fun notificationSwitchOfAFollowedProgramIsKept() = runBlocking {
        repository.unFollowPrograms(listOf(102L))
        repository.followPrograms(listOf(102L))
        assertEquals(true, repository.getProgram(102L).followStatus?.isEnabledNotification)

        repository.changeProgramNotificationStatus(102L, false)

        val program = repository.getProgram(102L)
        assertEquals(true, program.followStatus?.isFollowing)
        assertEquals(false, program.followStatus?.isEnabledNotification)
        assertEquals(listOf(1021L), program.episodes?.map { it.id })
    }

    @Test
    fun audioTopListsNewEpisodesAndOneCarouselAGenre() = runBlocking {
        val launch = repository.getAudioLaunchData()

        val types = launch.sections.map { it.type }
        assertTrue(AudioLaunchData.Section.Type.AudioCarousel in types)
        assertEquals(2, types.count { it == AudioLaunchData.Section.Type.AudioGenreCarousel })
        val newEpisodes = launch.sections.first { it.type == AudioLaunchData.Section.Type.AudioCarousel }
        assertEquals(1012L, newEpisodes.contents.first().audioWithEpisode?.episode?.id)
    }

    @Test
    fun startedEpisodeBecomesTheCurrentOneAndIsMarkedPlayed() = runBlocking {
        val program = repository.getProgram(201L)
        val episode = program.episodes!!.first()

        repository.startAudioEpisode(program, episode)

        assertEquals(201L to 2011L, repository.onCurrentPlayingAudioChanged().first()?.let { it.first.id to it.second.id })
        assertTrue(repository.getProgram(201L).episodes!!.first().played)
        repository.clearCurrentPlayingAudio()
        assertNull(repository.onCurrentPlayingAudioChanged().first())
    }

    @Test
    fun startWithoutATokenIsDroppedAndNothingPlays() = runBlocking {
        val program = repository.getProgram(101L)
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/", null)
        val signedOut = AudioDataRepository(
            SignedOut(),
            retrofit.create(AppApi::class.java),
            retrofit.create(AudioApi::class.java), AudioActionFlow()
        )

        signedOut.startAudioEpisode(program, program.episodes!!.last())

        assertNull(signedOut.onCurrentPlayingAudioChanged().first())
        assertFalse(repository.getProgram(101L).episodes!!.last().played)
    }

    private class SignedIn(private val token: String) : CredentialRepository {
        override fun loadAuthToken(): Observable<String> = Observable.just("auth")
        override fun loadJwtToken(): Observable<String> = Observable.just(token.removePrefix("Bearer "))
        override fun loadBearerJwtToken(): Observable<String> = Observable.just(token)
        override fun loadUserId(): Observable<String> = Observable.just("1")
        override fun clearJwtTokenCache() = Unit
    }

    private class SignedOut : CredentialRepository {
        override fun loadAuthToken(): Observable<String> = Observable.error(IllegalStateException("signed out"))
        override fun loadJwtToken(): Observable<String> = Observable.error(IllegalStateException("signed out"))
        override fun loadBearerJwtToken(): Observable<String> = Observable.error(IllegalStateException("signed out"))
        override fun loadUserId(): Observable<String> = Observable.error(IllegalStateException("signed out"))
        override fun clearJwtTokenCache() = Unit
    }
}
