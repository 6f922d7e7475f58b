/*
 * Message types for the gender tutorial screen: UI intents go in, and actions come out as one-shot
 * view effects, state changes or log events; State holds the chosen gender and the
 * puttingDemographic flag.
 */
package com.branodex.android.feature.tutorial_new.view.gender

import com.branodex.android.entity.Gender
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickTutorial

class GenderContract {

    /**
     * User action from UI
     */
    sealed class Intent {
        /**
         * Seeds the screen with a gender, which may be null.
         */
        data class Initialize(val gender: Gender?) : Intent()

        object ClickMale : Intent()
        object ClickFemale : Intent()
        object ClickOther : Intent()
        object ClickNext : Intent()
    }

    data class State(val gender: Gender?, val puttingDemographic: Boolean) {
        companion object {
            /**
             * Starting state: no gender chosen and puttingDemographic off.
             */
            fun initialize() = State(null, false)
        }
    }

    sealed class Action : FlowAction {
        sealed class View : Action() {
            object MoveToNext : View()
            object ShowErrorMessage : View()
        }
        sealed class State : Action() {
            data class ChangeGender(val gender: Gender?) : State()
            data class ChangePuttingDemographic(val puttingDemographic: Boolean) : State()
        }
        sealed class Event : Action() {
            /**
             * Uses the logging schema's Gender type, not the entity Gender held in State.
             */
            data class LogSelectGender(val gender: com.branodex.client.schema.common.Gender) : Event()
            data class LogClickTutorial(val target: ClickTutorial.Target) : Event()
        }
    }
}
