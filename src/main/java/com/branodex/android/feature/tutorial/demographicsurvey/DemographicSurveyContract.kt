/*
 * Defines the demographic survey's view interface and the messages around it: Intents from user
 * input, Actions as outcomes, Effects as one-shot view commands, and a State that holds the age
 * rows. Each Effect case has a matching View method, such as CloseDialog for close and ScrollToRow
 * for scrollTo.
 */
package com.branodex.android.feature.tutorial.demographicsurvey

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Gender
import com.branodex.android.feature.tutorial.demographicsurvey.model.AgeSelectionRow

interface DemographicSurveyContract {
    interface View {
        fun initializeAgeSelector(items: List<AgeSelectionRow>)
        /**
         * diff is optional, so callers may pass only the new list.
         */
        fun setItems(items: List<AgeSelectionRow>, diff: DiffUtil.DiffResult? = null)
        fun scrollTo(position: Int)
        fun close(hasDemographicAnswered: Boolean)
        fun showUnselectedAgeMessage()
        fun showUnselectedGenderMessage()
        fun showSendError()
    }

    data class State(
        val ageSelection: List<AgeSelectionRow>
    )

    sealed class Intent {
        object OnClickSkip : Intent()

        /**
         * Both fields are nullable, so a send can arrive with nothing chosen.
         */
        data class OnClickSend(
            val gender: Gender?,
            val age: Int?
        ) : Intent()

        data class OnClickRow(
            val row: AgeSelectionRow
        ) : Intent()
    }

    sealed class Action {
        object OnAgeInputError : Action()
        object OnGenderInputError : Action()
        object OnFailedToSendDemographic : Action()

        data class OnSentDemographic(
            val hasAnswered: Boolean
        ) : Action()

        /**
         * This holds the row itself, whereas Effect.ScrollToRow needs the row's list index.
         */
        data class ScrollToRow(
            val row: AgeSelectionRow,
        ) : Action()
    }

    sealed class Effect {
        object ShowUnselectedAgeMessage : Effect()
        object ShowUnselectedGenderMessage : Effect()
        object ShowSendError : Effect()

        data class CloseDialog(
            val hasAnswered: Boolean
        ) : Effect()

        data class ScrollToRow(
            val position: Int
        ) : Effect()
    }
}
