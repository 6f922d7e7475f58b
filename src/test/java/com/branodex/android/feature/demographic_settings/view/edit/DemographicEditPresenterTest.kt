package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse
import com.branodex.client.schema.common.StreamData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Editing age and gender in the settings (job 8): the save puts what the user chose.
 */
class DemographicEditPresenterTest {

    private class FakeSurvey(private val fails: Boolean = false) : DemographicSurveyRepository {
        val puts = mutableListOf<Pair<Gender?, Int?>>()
        override suspend fun putDemographic(gender: Gender?, age: Int?): SuccessResponse? {
            puts += gender to age
            if (fails) throw IllegalStateException("server down")
            return SuccessResponse()
        }
    }

    private class FakeKinesis : KinesisRepository {
        override fun addNow(data: StreamData) = Unit
        override fun add(data: StreamData) = Unit
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    private fun saveAfterChoosing(presenter: DemographicEditPresenter, gender: Gender): DemographicEditContract.Action.View =
        runBlocking {
            presenter.sendIntent(
                when (gender) {
                    Gender.Male -> DemographicEditContract.Intent.ClickMale
                    Gender.Female -> DemographicEditContract.Intent.ClickFemale
                    Gender.Other -> DemographicEditContract.Intent.ClickOther
                }
            )
            withTimeout(10_000) { presenter.states.first { it.gender == gender } }
            val view = async(scope.coroutineContext, CoroutineStart.UNDISPATCHED) { presenter.views.first() }
            presenter.sendIntent(DemographicEditContract.Intent.ClickSave)
            withTimeout(10_000) { view.await() }
        }

    @Test
    fun savePutsTheChosenGenderAndMovesToTheCompletionPage() {
        val survey = FakeSurvey()
        val presenter = DemographicEditPresenter(scope, survey, FakeKinesis())

        val view = saveAfterChoosing(presenter, Gender.Other)

        assertEquals(DemographicEditContract.Action.View.MoveToNext, view)
        assertEquals(listOf<Pair<Gender?, Int?>>(Gender.Other to null), survey.puts)
    }

    @Test
    fun aFailedSaveShowsTheError() {
        val presenter = DemographicEditPresenter(scope, FakeSurvey(fails = true), FakeKinesis())

        assertEquals(DemographicEditContract.Action.View.ShowErrorMessage, saveAfterChoosing(presenter, Gender.Male))
    }
}
