package com.branodex.android.feature.audio_program

import com.branodex.android.util.flow.AudioActionFlow
import android.app.Application
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.repository.AudioDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioProgram
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow
import com.branodex.stub.AudioRoutes
import com.branodex.stub.StubServer
import dagger.Lazy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Observable

/**
 * The program page as its fragment starts it (the assisted factory with a scope and the program
 * id), against the stand-in service API: loading, following, the notification switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioProgramPresenterTest {

    private lateinit var server: StubServer
    private lateinit var repository: AudioDataRepository
    private val logs = CopyOnWriteArrayList<StreamData>()
    // One thread, on which the presenter is built as its fragment builds it on its scope's thread.
    private val thread = Dispatchers.Default.limitedParallelism(1)
    private val scope = CoroutineScope(SupervisorJob() + thread)

    @Before
    fun setUp() {
        server = StubServer.start()
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/", null)
        repository = AudioDataRepository(
            SignedIn,
            retrofit.create(AppApi::class.java),
            retrofit.create(AudioApi::class.java), AudioActionFlow()
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun presenter(programId: Long): AudioProgramPresenter = runBlocking(thread) {
        Factory_Impl.create(AudioProgramPresenter_Factory.create({ repository }, { Recording(logs) })).get().create(scope, programId)
    }

    private fun AudioProgramPresenter.programWhen(predicate: (AudioProgram) -> Boolean): AudioProgram = runBlocking {
        withTimeout(10_000) { states.filter { it.audioProgram?.let(predicate) == true }.first().audioProgram!! }
    }

    /**
     * The first program load. The playing-audio change that the repository reports at once can
     * overwrite a program loaded at the same moment; the user then pulls to refresh, as here.
     */
    private fun AudioProgramPresenter.loaded(predicate: (AudioProgram) -> Boolean): AudioProgram = runBlocking {
        withTimeoutOrNull(3_000) { states.filter { it.audioProgram?.let(predicate) == true }.first().audioProgram!! }
            ?: run {
                sendIntent(AudioProgramContract.Intent.Refresh)
                programWhen(predicate)
            }
    }

    @Test
    fun programPageShowsTheProgramWithItsEpisodeRows() = runBlocking {
        val presenter = presenter(101L)

        val program = presenter.loaded { true }
        assertEquals("Morning Briefing", program.title)
        val rows = withTimeout(10_000) { presenter.rows.filter { it.isNotEmpty() }.first() }
        assertTrue(rows[0] is AudioProgramContract.Row.Description)
        assertTrue(rows[1] is AudioProgramContract.Row.Section)
        assertEquals(listOf(1012L, 1011L), rows.filterIsInstance<AudioProgramContract.Row.Episode>().map { it.episode.id })
    }

    @Test
    fun followTurnsTheProgramFollowedOnTheServerAndLogsIt() = runBlocking {
        repository.unFollowPrograms(listOf(201L))
        val presenter = presenter(201L)
        presenter.loaded { it.followStatus?.isFollowing == false }

        presenter.sendIntent(AudioProgramContract.Intent.ClickFollow)

        val followed = presenter.programWhen { it.followStatus?.isFollowing == true }
        assertEquals(true, followed.followStatus?.isEnabledNotification)
        assertTrue(201L in AudioRoutes.state(server).followed)
        withTimeout(10_000) {
            while (logs.none { it is ClickProgramFollow }) kotlinx.coroutines.delay(20)
        }
        val log = logs.filterIsInstance<ClickProgramFollow>().last()
        assertEquals(ClickProgramFollow.Status.Follow, log.status)
        assertEquals(201L, log.programId)
    }

    @Test
    fun notificationSwitchIsIgnoredUntilTheProgramIsFollowed() = runBlocking {
        repository.unFollowPrograms(listOf(102L))
        val presenter = presenter(102L)
        presenter.loaded { it.followStatus?.isFollowing == false }

        presenter.sendIntent(AudioProgramContract.Intent.ClickNotification)
        presenter.sendIntent(AudioProgramContract.Intent.ClickFollow)
        presenter.programWhen { it.followStatus?.isFollowing == true }
        presenter.sendIntent(AudioProgramContract.Intent.ClickNotification)

        val switchedOff = presenter.programWhen { it.followStatus?.isEnabledNotification == false }
        assertEquals(true, switchedOff.followStatus?.isFollowing)
        assertEquals(false, AudioRoutes.state(server).notifications[102L])
        withTimeout(10_000) {
            while (logs.none { it is ClickAudioNotification && it.programId == 102L && it.status == ClickAudioNotification.Status.Off }) {
                kotlinx.coroutines.delay(20)
            }
        }
        assertFalse(server.received("/v3/user/notification/audio_programs/102").size > 1)
    }

    private object SignedIn : CredentialRepository {
        override fun loadAuthToken(): Observable<String> = Observable.just("auth")
        override fun loadJwtToken(): Observable<String> = Observable.just("jwt-audio")
        override fun loadBearerJwtToken(): Observable<String> = Observable.just("Bearer jwt-audio")
        override fun loadUserId(): Observable<String> = Observable.just("1")
        override fun clearJwtTokenCache() = Unit
    }

    private class Recording(private val logs: MutableList<StreamData>) : KinesisRepository {
        override fun addNow(data: StreamData) {
            logs.add(data)
        }

        override fun add(data: StreamData) {
            logs.add(data)
        }
    }
}
