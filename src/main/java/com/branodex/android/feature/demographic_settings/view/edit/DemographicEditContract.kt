/*
 * Holds the state, user intents and resulting actions for a screen where age and gender are
 * edited. State starts with age -1 and no gender. Intents from the view feed a handler that is
 * meant to emit Actions: State actions replace single fields, View actions drive scrolling, errors
 * and navigation, and Event actions carry logging data.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class DemographicEditContract {

    data class State(
        val ageRows: List<AgeRow>,
        val age: Int,
        val gender: Gender?,
        val puttingDemographic: Boolean,
    ) {
        companion object {
            fun initialize(): State {
                val defaultAge = -1
                return State(
                    ageRows = (17..99).map { AgeRow(age = it) }.toMutableList().apply {
                        // Ages 17 to 40 fill indexes 0 to 23, so the selected -1 row sits just
                        // before age 41, giving 84 rows.
                        add(24, AgeRow(age = defaultAge, isSelected = true))
                    },
                    age = defaultAge,
                    gender = null,
                    puttingDemographic = false,
                )
            }
        }
    }

    data class AgeRow(
        val age: Int,
        val isSelected: Boolean = false,
        val id: Long = idGenerator.get(age.toString()),
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    interface Callback {
        fun onClickAge(position: Int)
    }

    sealed class Intent {
        data class ScrollAge(val age: Int) : Intent()
        data object ClickMale : Intent()
        data object ClickFemale : Intent()
        data object ClickOther : Intent()
        data class ClickAge(val position: Int) : Intent()
        data object ClickSave : Intent()
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangeRows(val ageRows: List<AgeRow>) : State()
            data class ChangeAge(val age: Int) : State()
            data class ChangeGender(val gender: Gender?) : State()
            data class ChangePuttingDemographic(val puttingDemographic: Boolean) : State()
        }

        sealed class View : Action() {
            /**
             * position is an index into ageRows, not an age, since the -1 row shifts later ages by
             * one.
             */
            data class ScrollToAge(val position: Int) : View()
            data object ShowErrorMessage : View()
            data object MoveToNext : View()
        }

        sealed class Event : Action() {
            data class LogSelectDemographic(val gender: Gender?, val age: Int?) : Event()
        }
    }
}
