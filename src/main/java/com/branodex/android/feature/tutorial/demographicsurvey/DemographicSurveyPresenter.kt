/*
 * Runs a demographic survey dialog in a flux style: each user click becomes an intent, `actions()`
 * turns it into actions, `reduce()` turns each action into one effect, and `onEffect()` passes
 * that effect to the view. Actions can be a scroll request, an input error, or the result of the
 * send or skip repository call. `setup()` must supply the view before any effect or list update
 * arrives, because `view` is lateinit. On attach, the state stream is subscribed once just to keep
 * it running and once more to push the age list and its diff to the view.
 */
package com.branodex.android.feature.tutorial.demographicsurvey

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Gender
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.tutorial.demographicsurvey.model.AgeSelectionRow
import com.branodex.android.feature.tutorial.demographicsurvey.model.calcDiff
import com.branodex.client.schema.log.SelectDemographic
import com.branodex.client.schema.log.SkipSelectDemographic
import com.branodex.client.schema.log.ViewSelectDemographic
import javax.inject.Inject
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

class DemographicSurveyPresenter @Inject constructor(
    private val demographicSurveyRepository: DemographicSurveyRepository,
    private val credentialRepository: CredentialRepository,
    private val kinesisRepository: KinesisRepository
) : FluxPresenter<DemographicSurveyContract.State, DemographicSurveyContract.Intent, DemographicSurveyContract.Action, DemographicSurveyContract.Effect>(),
    AgeSelectionCallback {

    override val location = Location.DemographicDialog
    /**
     * Ages 17 through 99 give 83 rows, and a `MessageRow` is then inserted at index 14, just
     * before age 31 (17 + 14). The list ends up with 84 items, so every age from 31 up sits one
     * index later than its offset from 17.
     */
    override val initialState = DemographicSurveyContract.State(
        (17 until 100).map {
            AgeSelectionRow.AgeRow(it)
        }.toMutableList<AgeSelectionRow>().apply {
            add(14, AgeSelectionRow.MessageRow())
        }.toList()
    )

    /**
     * Makes sure `initializeAgeSelector` runs only once per presenter, on the first list emission,
     * and after `setItems`.
     */
    private var ageSelectorInitialized = false
    private lateinit var view: DemographicSurveyContract.View

    /**
     * `flatMap` merges the action streams of all intents, so results of overlapping send or skip
     * requests are emitted as they arrive.
     */
    override fun actions(
        intents: Observable<DemographicSurveyContract.Intent>,
        getState: () -> DemographicSurveyContract.State
    ): Observable<DemographicSurveyContract.Action> =
            intents.flatMap { intent ->
                when (intent) {
                    is DemographicSurveyContract.Intent.OnClickRow -> {
                        val action = DemographicSurveyContract.Action.ScrollToRow(intent.row)
                        action.toObservable()
                    }
                    is DemographicSurveyContract.Intent.OnClickSkip -> {
                        // The log event is added before the request, so it is recorded even if the
                        // skip fails.
                        kinesisRepository.add(SkipSelectDemographic())
                        // When the call completes, this emits `OnSentDemographic(false)`. Any
                        // error becomes `OnFailedToSendDemographic`, so the intent stream is not
                        // ended by the failure.
                        demographicSurveyRepository.skip()
                                .andThen(DemographicSurveyContract.Action.OnSentDemographic(false).toObservable<DemographicSurveyContract.Action>())
                                .onErrorReturn(SkipErrorMapper.instance)
                    }
                    is DemographicSurveyContract.Intent.OnClickSend -> {
                        // Both answers are required. When both are missing, only the gender error
                        // is raised, because gender is checked first.
                        if (intent.gender != null && intent.age != null) {
                            kinesisRepository.add(SelectDemographic(intent.gender.toLogGender(), intent.age))
                            demographicSurveyRepository.send(intent.gender, intent.age)
                                    .andThen(DemographicSurveyContract.Action.OnSentDemographic(true).toObservable<DemographicSurveyContract.Action>())
                                    .onErrorReturn(SendErrorMapper.instance)
                        } else {
                            if (intent.gender == null) {
                                DemographicSurveyContract.Action.OnGenderInputError.toObservable()
                            } else {
                                DemographicSurveyContract.Action.OnAgeInputError.toObservable()
                            }
                        }
                    }
                }
            }

    /**
     * Blocks the calling thread until the first user id arrives. The id is converted to `Int`
     * before the remainder, so the result keeps that `Int`'s sign: 47 gives 7, and -3 gives -3.
     */
    fun getImageVariant(): Int {
        return credentialRepository.loadUserId().toBlocking().first().toInt() % 20
    }

    override fun onAttachView() {
        super.onAttachView()
        // The consumers do nothing. This subscription only keeps the state stream active, and any
        // error on it is swallowed.
        add(states().subscribe(StateConsumer.instance, ErrorConsumer.instance))
        // Subscribing a second time drives the age list rendering.
        renderAgeSelection(states())
    }

    override fun onClick(row: AgeSelectionRow) {
        processIntent(DemographicSurveyContract.Intent.OnClickRow(row))
    }

    fun onClickSend(gender: Gender?, age: Int?) {
        processIntent(DemographicSurveyContract.Intent.OnClickSend(gender, age))
    }

    fun onClickSkip() {
        processIntent(DemographicSurveyContract.Intent.OnClickSkip)
    }

    fun onViewDemographicDialog() {
        kinesisRepository.add(ViewSelectDemographic())
    }

    /**
     * The state is returned unchanged for every action. Each action only produces exactly one
     * effect.
     */
    override fun reduce(
        state: DemographicSurveyContract.State,
        action: DemographicSurveyContract.Action,
        effectHandler: (DemographicSurveyContract.Effect) -> Unit
    ): DemographicSurveyContract.State {
        when (action) {
            is DemographicSurveyContract.Action.ScrollToRow -> {
                // Uses equality lookup on the full list, including the message row, so age 40 maps
                // to index 24 (23 + 1). A row that is not in the list gives -1, which is passed to
                // the view as it is.
                val index = state.ageSelection.indexOf(action.row)
                DemographicSurveyContract.Effect.ScrollToRow(index).run(effectHandler)
            }
            is DemographicSurveyContract.Action.OnAgeInputError -> {
                DemographicSurveyContract.Effect.ShowUnselectedAgeMessage.run(effectHandler)
            }
            is DemographicSurveyContract.Action.OnGenderInputError -> {
                DemographicSurveyContract.Effect.ShowUnselectedGenderMessage.run(effectHandler)
            }
            is DemographicSurveyContract.Action.OnSentDemographic -> {
                DemographicSurveyContract.Effect.CloseDialog(action.hasAnswered).run(effectHandler)
            }
            is DemographicSurveyContract.Action.OnFailedToSendDemographic -> {
                DemographicSurveyContract.Effect.ShowSendError.run(effectHandler)
            }
        }
        return state
    }

    override fun onEffect(
        effect: DemographicSurveyContract.Effect,
        getState: () -> DemographicSurveyContract.State
    ) {
        // Relies on `setup()` having run, or the lateinit `view` access throws.
        when (effect) {
            is DemographicSurveyContract.Effect.ScrollToRow -> view.scrollTo(effect.position)
            is DemographicSurveyContract.Effect.ShowUnselectedGenderMessage -> view.showUnselectedGenderMessage()
            is DemographicSurveyContract.Effect.ShowUnselectedAgeMessage -> view.showUnselectedAgeMessage()
            is DemographicSurveyContract.Effect.CloseDialog -> view.close(effect.hasAnswered)
            is DemographicSurveyContract.Effect.ShowSendError -> view.showSendError()
        }
    }

    fun setup(view: DemographicSurveyContract.View) {
        this.view = view
    }

    private fun renderAgeSelection(state: Observable<DemographicSurveyContract.State>) {
        // `distinctUntilChanged` drops repeated lists. Since `reduce` never changes the state,
        // normally only the initial list gets through.
        state.map(AgeSelectionMapper.instance)
                .distinctUntilChanged()
                .pairWithPrevious()
                .map(DiffCalculator.instance)
                .autoUnsubscribe()
                .observeOnMainThread()
                .subscribe { (newItems, diff) ->
                    view.setItems(newItems, diff) // initializeAgeSelectorより前に呼ぶ
                    // The selector is set up from the first list only; later lists just go through
                    // `setItems`.
                    if (!ageSelectorInitialized) {
                        view.initializeAgeSelector(newItems)
                        ageSelectorInitialized = true
                    }
                }
    }

    /**
     * Extracts the state's own age list, with no copy made here.
     */
    private class AgeSelectionMapper : Func1<DemographicSurveyContract.State, List<AgeSelectionRow>> {
        override fun call(state: DemographicSurveyContract.State): List<AgeSelectionRow> = state.ageSelection

        companion object {
            val instance = AgeSelectionMapper()
        }
    }

    private class DiffCalculator : Func1<Pair<List<AgeSelectionRow>?, List<AgeSelectionRow>>, Pair<List<AgeSelectionRow>, DiffUtil.DiffResult?>> {
        override fun call(input: Pair<List<AgeSelectionRow>?, List<AgeSelectionRow>>): Pair<List<AgeSelectionRow>, DiffUtil.DiffResult?> {
            val (oldItems, newItems) = input
            // The previous list is null on the first emission, so the diff is null and the view
            // gets the items without a diff.
            val diff = oldItems?.run {
                calcDiff(newItems, oldItems)
            }
            return newItems to diff
        }

        companion object {
            val instance = DiffCalculator()
        }
    }

    /**
     * Exists only so the `subscribe` call in `onAttachView` has a value consumer.
     */
    private class StateConsumer : Action1<DemographicSurveyContract.State> {
        override fun call(state: DemographicSurveyContract.State) {
            // NO OP
        }

        companion object {
            val instance = StateConsumer()
        }
    }

    /**
     * Errors on the keep-alive subscription are ignored here.
     */
    private class ErrorConsumer : Action1<Throwable> {
        override fun call(t: Throwable) {
            // NO OP
        }

        companion object {
            val instance = ErrorConsumer()
        }
    }

    private class SendErrorMapper : Func1<Throwable, DemographicSurveyContract.Action> {
        override fun call(t: Throwable): DemographicSurveyContract.Action = DemographicSurveyContract.Action.OnFailedToSendDemographic
        companion object {
            val instance = SendErrorMapper()
        }
    }

    /**
     * Skip failures map to the same action as send failures, so both show the send error in the
     * view.
     */
    private class SkipErrorMapper : Func1<Throwable, DemographicSurveyContract.Action> {
        override fun call(t: Throwable): DemographicSurveyContract.Action = DemographicSurveyContract.Action.OnFailedToSendDemographic
        companion object {
            val instance = SkipErrorMapper()
        }
    }
}
