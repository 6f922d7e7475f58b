/*
 * Declares the types for the age selection step: user intents, the screen State, and actions split
 * into logging events, one-off view effects and state changes. Row clicks arrive as list
 * positions, not as ages.
 */
package com.branodex.android.feature.tutorial_new.view.age

import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickTutorial

class AgeContract {
    sealed class Intent {
        data class ScrollAge(val age: Int) : Intent()
        /**
         * Position is an index into ageRows, not an age: index 0 is age 17, and index 24 is the
         * no-age row.
         */
        data class ClickAge(val position: Int) : Intent()
        object ClickNext : Intent()
    }

    data class State(val ageRows: List<AgeRow>, val age: Int, val puttingDemographic: Boolean) {
        companion object {
            /**
             * Ages 17..99 give 83 rows. Inserting at index 24 puts the selected -1 row after age
             * 40 (index 23), making 84 rows. The state age also starts at -1, meaning nothing is
             * chosen yet.
             */
            fun initialize() = State(
                (17..99).map {
                    AgeRow(it, false)
                }.toMutableList().also {
                    // Row without an age (-1), selected initially
                    it.add(24, AgeRow(-1, true))
                },
                -1,
                false
            )
        }
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class LogClickTutorial(val target: ClickTutorial.Target) : Event()
            data class LogSelectAge(val age: Int) : Event()
        }

        sealed class View : Action() {
            data class ScrollToAge(val position: Int) : View()
            object MoveToNext : View()
            object ShowErrorMessage : View()
        }

        sealed class State : Action() {
            data class ChangeRows(val ageRows: List<AgeRow>) : State()
            data class ChangeAge(val age: Int) : State()
            data class ChangePuttingDemographic(val puttingDemographic: Boolean) : State()
        }
    }

    /**
     * The default id comes from one IdGenerator shared by every AgeRow and is keyed by the age as
     * text, so two rows with equal ages request the same key.
     */
    data class AgeRow(val age: Int, val isSelected: Boolean = false, val id: Long = idGenerator.get(age.toString())) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    interface Callback {
        fun onClickAge(position: Int)
    }
}
