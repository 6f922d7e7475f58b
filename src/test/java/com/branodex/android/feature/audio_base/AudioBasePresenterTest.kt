package com.branodex.android.feature.audio_base

import com.branodex.android.util.flow.AudioActionFlow
import android.app.Application
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.repository.AudioDataRepository
import com.branodex.android.data.repository.PreferenceDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.SelectAudio
import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.FinishAudioTutorial
import dagger.Lazy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Observable

/**
 * The audio base (tutorial first, then the audio top) as its fragment starts it: the assisted
 * factory with the fragment's scope, then the intents the fragment sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioBasePresenterTest {

    // One thread, on which the presenter is built as its fragment builds it on its scope's thread.
    private val thread = Dispatchers.Default.limitedParallelism(1)
    private val scope = CoroutineScope(SupervisorJob() + thread)
    private val logs = CopyOnWriteArrayList<StreamData>()
    private lateinit var preferences: PreferenceDataRepository
    private lateinit var audioRepository: AudioDataRepository
    private lateinit var presenter: AudioBasePresenter

    @Before
    fun setUp() {
        preferences = PreferenceDataRepository(RuntimeEnvironment.getApplication())
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/", null)
        audioRepository = AudioDataRepository(NoToken, retrofit.create(AppApi::class.java), retrofit.create(AudioApi::class.java), AudioActionFlow())
        val kinesis = Recording(logs)
        presenter = runBlocking(thread) {
            Factory_Impl.create(
                AudioBasePresenter_Factory.create({ audioRepository }, { kinesis }, { preferences }, { TabSessionManagerImpl(kinesis) })
            ).get().create(scope)
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun programLinkOpenedDuringTheTutorialIsFollowedAfterItEnds() = runBlocking {
        assertTrue(presenter.shouldShowTutorial())
        val views = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) {
                presenter.views.takeWhile { it !is AudioBaseContract.Action.View.NavigateToProgramDetail }.toList()
            }
        }
        val navigation = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) {
                presenter.views.filter { it is AudioBaseContract.Action.View.NavigateToProgramDetail }.first()
            }
        }

        presenter.sendIntent(
            AudioBaseContract.Intent.Sync.HandleAudioIntent(AudioDeeplink.AudioProgram(101L, "push", null))
        )
        withTimeout(10_000) { presenter.states.filter { it.pendingDeeplink != null }.first() }
        presenter.sendIntent(
            AudioBaseContract.Intent.FinishTutorial(FinishAudioTutorial.Type.Start, FinishAudioTutorial.Page.Page2)
        )

        assertEquals(
            listOf(
                AudioBaseContract.Action.View.CloseTutorial,
                AudioBaseContract.Action.View.UpdateAudioTopSourceLocation("audio_tutorial:2"),
                AudioBaseContract.Action.View.ShowAudioTop,
                AudioBaseContract.Action.View.UpdateAudioTopSourceLocation("push"),
            ),
            // The first screen (the tutorial) may still be on its way when the fragment subscribes.
            views.await().dropWhile { it == AudioBaseContract.Action.View.ShowTutorial }
        )
        assertEquals(AudioBaseContract.Action.View.NavigateToProgramDetail(101L, "push", null), navigation.await())
        withTimeout(10_000) {
            while (logs.none { it is FinishAudioTutorial }) delay(20)
        }
        assertEquals(FinishAudioTutorial(FinishAudioTutorial.Type.Start, FinishAudioTutorial.Page.Page2), logs.first { it is FinishAudioTutorial })
        // Finishing the tutorial also marks the play order guide as seen.
        withTimeout(10_000) {
            while (!preferences.hasAlreadyCheckedAudioOrderGuide()) delay(20)
        }
        assertFalse(presenter.shouldShowTutorial())
    }

    @Test
    fun episodeLinkFromPopularNewsPlaysPausedUnderTheAudioTop() = runBlocking {
        preferences.setAlreadyShownAudioTutorial()
        val selected = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { audioRepository.onAudioEpisodeSelected().first() }
        }

        presenter.sendIntent(
            AudioBaseContract.Intent.Sync.HandleAudioIntent(AudioDeeplink.AudioEpisode(201L, 2011L, "popularnews3"))
        )

        assertEquals(
            SelectAudio(
                programId = 201L,
                episodeId = 2011L,
                shouldPause = true,
                sourceLocation = "audio_top",
                bottomSheetSourceLocation = "popularnews3",
            ),
            selected.await()
        )
    }

    private object NoToken : CredentialRepository {
        override fun loadAuthToken(): Observable<String> = Observable.error(IllegalStateException())
        override fun loadJwtToken(): Observable<String> = Observable.error(IllegalStateException())
        override fun loadBearerJwtToken(): Observable<String> = Observable.error(IllegalStateException())
        override fun loadUserId(): Observable<String> = Observable.error(IllegalStateException())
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
