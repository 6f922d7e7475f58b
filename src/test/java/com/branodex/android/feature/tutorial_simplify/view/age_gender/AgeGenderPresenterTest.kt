package com.branodex.android.feature.tutorial_simplify.view.age_gender

import android.content.Context
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.TabPreference
import com.branodex.client.schema.log.SelectDemographic
import com.branodex.client.schema.common.StreamData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Observable

/**
 * The age and gender page of the short tutorial (job 4): what it sends and where it goes next.
 */
class AgeGenderPresenterTest {

    private class FakeSurvey(private val fails: Boolean = false) : DemographicSurveyRepository {
        val puts = mutableListOf<Pair<Gender?, Int?>>()
        override suspend fun putDemographic(gender: Gender?, age: Int?): SuccessResponse? {
            puts += gender to age
            if (fails) throw IllegalStateException("server down")
            return SuccessResponse()
        }
    }

    private class FakeKinesis : KinesisRepository {
        val logs = mutableListOf<StreamData>()
        override fun addNow(data: StreamData) { logs += data }
        override fun add(data: StreamData) { logs += data }
    }

    private class FakeLaunch : LaunchRepository {
        override var tutorialJob: CompletableJob? = null
        override val launchMutex = Mutex(locked = true)
        override var preLaunched = false
        override var isTutorialStarting = true
        override fun setTutorialCustomizeStarted(started: Boolean) = Unit
        override var latestServerResponseTime: Float? = null
        override var latestServerProcessingTime: Float? = null
        override fun launchWithObservable(restartSession: Boolean): Observable<List<TabPreference>> = Observable.empty()
        override fun preLaunch(context: Context) = Unit
        override suspend fun launch(restartSession: Boolean): List<TabPreference> = emptyList()
        override fun clearCache() = Unit
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    /** The first view action after the intents; collection starts before they are sent. */
    private fun nextView(presenter: AgeGenderPresenter, vararg intents: AgeGenderContract.Intent): AgeGenderContract.Action.View =
        runBlocking {
            val first = scope.async(start = CoroutineStart.UNDISPATCHED) { presenter.views.first() }
            intents.forEach { presenter.sendIntent(it) }
            withTimeout(10_000) { first.await() }
        }

    /** Taps a gender and waits until the page holds it, as a user sees the button turn on. */
    private fun choose(presenter: AgeGenderPresenter, intent: AgeGenderContract.Intent, gender: Gender) = runBlocking {
        presenter.sendIntent(intent)
        withTimeout(10_000) { presenter.states.first { it.gender == gender } }
    }

    @Test
    fun savingTheChosenGenderPutsItAndFinishesThePage() {
        val survey = FakeSurvey()
        val kinesis = FakeKinesis()
        val launch = FakeLaunch()
        val presenter = AgeGenderPresenter(scope, survey, kinesis, launch)

        choose(presenter, AgeGenderContract.Intent.ClickMale, Gender.Male)
        val view = nextView(presenter, AgeGenderContract.Intent.ClickSave)

        assertEquals(AgeGenderContract.Action.View.TryNow, view)
        assertEquals(listOf<Pair<Gender?, Int?>>(Gender.Male to null), survey.puts)
        // The launch waiting for the tutorial goes on, and the choice is logged without an age.
        runBlocking { withTimeout(5_000) { while (launch.launchMutex.isLocked) delay(10) } }
        assertTrue(kinesis.logs.any { it is SelectDemographic && it.age == null })
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnThePage() {
        val survey = FakeSurvey(fails = true)
        val presenter = AgeGenderPresenter(scope, survey, FakeKinesis(), FakeLaunch())

        choose(presenter, AgeGenderContract.Intent.ClickFemale, Gender.Female)
        val view = nextView(presenter, AgeGenderContract.Intent.ClickSave)

        assertEquals(AgeGenderContract.Action.View.ShowErrorMessage, view)
        assertEquals(listOf<Pair<Gender?, Int?>>(Gender.Female to null), survey.puts)
    }

    @Test
    fun skipSendsNothing() {
        val survey = FakeSurvey()
        val presenter = AgeGenderPresenter(scope, survey, FakeKinesis(), FakeLaunch())

        val view = nextView(presenter, AgeGenderContract.Intent.ClickSkip)

        assertEquals(AgeGenderContract.Action.View.Skip, view)
        assertTrue(survey.puts.isEmpty())
    }
}
