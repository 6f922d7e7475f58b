/*
 * Defines the state, inputs and outputs of a two-page settings flow. Intents carry inputs in.
 * Actions, each a FlowAction, come out in three kinds: State actions that change the shown page,
 * Event actions that name log records, and View actions such as finishing.
 */
package com.branodex.android.feature.demographic_settings

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction

class DemographicSettingsContract {
    data class State constructor(val page: Page) {
        companion object {
            /**
             * Every flow starts on the Edit page.
             */
            fun initialize(): State = State(Page.Edit)
        }
    }

    /**
     * With only these two values, ChangePage can target only Edit or Complete.
     */
    enum class Page {
        Edit, Complete,
    }

    sealed class Intent {
        data class MoveToNext(val page: Page) : Intent()
        data class BackStackChanged(
            val lastFragmentTag: String,
            val querySourceLocation: Location
        ) : Intent()

        data object Initialize : Intent()
        data object ClickBack : Intent()
        data object Complete : Intent()
    }

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangePage(val page: Page) : State()
        }

        sealed class Event : Action() {
            data class LogImpDemographicSetting(val fromLocation: Location) : Event()
            data class LogCloseDemographicSetting(val location: Location) : Event()
            data object LogImpDemographicSettingCompletion : Event()
        }

        sealed class View : Action() {
            data object Finish : View()
        }
    }
}
