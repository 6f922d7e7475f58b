/*
 * Describes a screen where the user picks a gender and an age from a scrolling list of age rows.
 * State.initialize() builds the starting state. Intent values carry user input, and Callback
 * passes age-row clicks by position. Action splits into State subclasses (each carries a new value
 * for one State field), Event subclasses (customize start and a demographic selection to log) and
 * View subclasses (one-off commands such as skipping, showing an error or scrolling).
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import com.branodex.android.entity.Gender
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class AgeGenderContract {

    data class AgeRow(
        val age: Int,
        val isSelected: Boolean = false,
        val id: Long = idGenerator.get(age.toString())
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    sealed class Intent {
        data object ClickMale : Intent()
        data object ClickFemale : Intent()
        data object ClickOther : Intent()
        data object ClickSave : Intent()
        data object ClickSkip : Intent()
        /**
         * position indexes ageRows, which include the placeholder, so past index 24 it is age -
         * 16. For example, position 25 is age 41.
         */
        data class ClickAge(val position: Int) : Intent()
        data class ScrollAge(val age: Int) : Intent()
    }

    data class State(
        val ageRows: List<AgeRow>,
        val age: Int,
        val gender: Gender?,
        val puttingDemographic: Boolean,
    ) {
        companion object {
            fun initialize(): State {
                // 17 until 100 yields ages 17..99 (83 rows). Inserting at index 24 puts the
                // placeholder between ages 40 and 41. State.age of -1 matches that selected row.
                val ageRows = (17 until 100)
                    .map { age -> AgeRow(age = age) }
                    .toMutableList()
                // Placeholder row with no age, inserted selected at a fixed position
                ageRows.add(24, AgeRow(-1, true))
                return State(
                    ageRows = ageRows,
                    age = -1,
                    gender = null,
                    puttingDemographic = false
                )
            }
        }
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangeRows(val ageRows: List<AgeRow>) : State()
            data class ChangeAge(val age: Int) : State()
            data class ChangeGender(val gender: Gender?) : State()
            data class ChangePuttingDemographic(val puttingDemographic: Boolean) : State()
        }

        sealed class Event : Action() {
            data object StartCustomize : Event()
            data class LogSelectDemographic(val gender: Gender?, val age: Int?) : Event()
        }

        sealed class View : Action() {
            data object Skip : View()
            data object TryNow : View()
            data object ShowErrorMessage : View()
            /**
             * position indexes ageRows the same way ClickAge does.
             */
            data class ScrollToAge(val position: Int) : View()
        }
    }

    interface Callback {
        fun onClickAge(position: Int)
    }
}
