package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.util.flow.AudioActionFlow
import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.repository.AudioDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AudioGenre
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.view.viewholder.AudioTutorialGenreViewHolder
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.ClickProgramFollow
import com.branodex.stub.AudioRoutes
import com.branodex.stub.StubServer
import dagger.Lazy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Observable

/**
 * The tutorial's follow page as its fragment starts it (the assisted factory with the genres
 * picked on the first page), against the stand-in service API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioTutorialFollowPresenterTest {

    // One thread, on which the presenter is built as its fragment builds it on its scope's thread.
    private val thread = Dispatchers.Default.limitedParallelism(1)
    private val scope = CoroutineScope(SupervisorJob() + thread)
    private val logs = CopyOnWriteArrayList<StreamData>()
    private lateinit var server: StubServer
    private lateinit var repository: AudioDataRepository

    @Before
    fun setUp() {
        server = StubServer.start()
        val retrofit = JsonRetrofitCreator(Lazy { OkHttpClient() }).create("https://api.service.example/", null)
        repository = AudioDataRepository(SignedIn, retrofit.create(AppApi::class.java), retrofit.create(AudioApi::class.java), AudioActionFlow())
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun programsOfThePickedGenresAreOfferedAndTheSelectedOnesFollowed() = runBlocking {
        repository.unFollowPrograms(listOf(101L, 102L, 201L))
        val genres = repository.getTutorialGenres().audioGenres
        val kinesis = Recording(logs)
        val presenter = withContext(thread) {
            Factory_Impl.create(AudioTutorialFollowPresenter_Factory.create({ repository }, { kinesis })).get().create(scope, genres)
        }

        // Programs alternate between the genres; the first one of each genre starts selected.
        val rows = withTimeout(10_000) { presenter.rows.filter { it.isNotEmpty() }.first() }
        assertEquals(listOf(101L to true, 201L to true, 102L to false), rows.map { it.audioProgram.id to it.selected })

        // Each tap toggles the row as the page shows it at that moment.
        presenter.sendIntent(AudioTutorialFollowContract.Intent.ClickProgram(102L))
        presenter.selectedWhen(listOf(101L, 201L, 102L))
        presenter.sendIntent(AudioTutorialFollowContract.Intent.ClickProgram(201L))
        presenter.selectedWhen(listOf(101L, 102L))
        val views = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { presenter.views.take(2).toList() }
        }
        presenter.sendIntent(AudioTutorialFollowContract.Intent.ClickStart)

        assertEquals(
            listOf(AudioTutorialFollowContract.Action.View.StartFollow, AudioTutorialFollowContract.Action.View.FinishTutorial),
            views.await()
        )
        assertEquals(listOf(101L, 102L), AudioRoutes.state(server).followed.filter { it in listOf(101L, 102L, 201L) })
        withTimeout(10_000) {
            while (logs.filterIsInstance<ClickProgramFollow>().size < 2) kotlinx.coroutines.delay(20)
        }
        assertTrue(logs.filterIsInstance<ClickProgramFollow>().map { it.programId }.containsAll(listOf(101L, 102L)))
    }

    @Test
    fun genreWithoutProgramsIsShownOnTheGenrePage() {
        val context = RuntimeEnvironment.getApplication()
        val holder = AudioTutorialGenreViewHolder.getInstance(LayoutInflater.from(context), FrameLayout(context))

        holder.bindItem(
            AudioTutorialGenreContract.GenreRow(AudioGenre(9L, "Sports", emptyList())),
            0,
            object : AudioTutorialGenreContract.Callback {
                override fun onClickGenre(audioGenre: AudioGenre) = Unit
            }
        )

        assertEquals("Sports", holder.itemView.findViewById<TextView>(R.id.titleText).text.toString())
    }

    private suspend fun AudioTutorialFollowPresenter.selectedWhen(ids: List<Long>) = withTimeout(10_000) {
        rows.filter { rows -> rows.filter { it.selected }.map { it.audioProgram.id } == ids }.first()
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
