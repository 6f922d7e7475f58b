/*
 * Defines the tutorial screen's contract: Intent lists its inputs, Action groups its outputs into
 * View, Event and State subtypes, and State holds the current Page.
 */
package com.branodex.android.feature.tutorial_simplify

import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.log.ClickTutorial

class SimplifyTutorialContract {

    sealed class Intent {
        data object Initialize : Intent()
        data class MoveToNext(val page: Page) : Intent()
        /**
         * Carries the clicked ClickTutorial.Target together with a flag telling whether the main
         * activity was created.
         */
        data class Finish(val isCreatedMainActivity: Boolean, val target: ClickTutorial.Target) : Intent()
        data class BackStackChanged(val lastFragmentTag: String) : Intent()
    }

    sealed class Action: FlowAction {
        sealed class View : Action() {
            data object Finish : View()
            data object ShowProgress : View()
        }

        sealed class Event : Action() {
            data object Finish : Event()
            data class LogImpTutorial(val location: Location) : Event()
            data class LogClickTutorial(
                val location: Location,
                val target: ClickTutorial.Target,
            ) : Event()
        }

        sealed class State : Action() {
            /**
             * The sole State action; it carries the Page for State.page.
             */
            data class ChangePage(val page: Page) : State()
        }
    }

    data class State(
        val page: Page?,
    ) {
        companion object {
            /**
             * Starting state, where a null page means no Page is set yet.
             */
            fun initialize() = State(
                page = null,
            )
        }
    }

    /**
     * Declaration order fixes the ordinals: Greeting is 0 and AgeGender is 1.
     */
    enum class Page {
        Greeting,
        AgeGender;
    }
}
