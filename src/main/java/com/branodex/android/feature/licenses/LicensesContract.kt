/*
 * Defines the licenses screen's state, the user intents and the actions they turn into. State
 * actions carry a new Page to show, while View actions are one-off navigation or finish signals
 * with no data.
 */
package com.branodex.android.feature.licenses

import com.branodex.android.util.flow.FlowAction

class LicensesContract {

    data class State(
        val page: Page?
    ) {
        companion object {
            /**
             * A null page means no page has been chosen yet.
             */
            fun initialize() = State(page = null)
        }
    }

    enum class Page {
        Top,
        SoundEffects,
    }

    sealed class Intent {
        data object Initialize : Intent()
        data object ClickBack : Intent()
        data object ClickToOssLicenses : Intent()
        data object ClickToSoundEffects : Intent()
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangePage(val page: Page) : State()
        }

        sealed class View : Action() {
            data object NavigateOssLicenses : View()
            data object Finish : View()
        }
    }
}
