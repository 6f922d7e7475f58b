/*
 * Defines the tutorial's message types: Intent values describe inputs, State holds the current
 * page and the chosen gender and age, and Action values, each a FlowAction, describe outputs.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.entity.Gender
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.log.ClickTutorial

class TutorialContract {
    sealed class Intent {
        object Initialize : Intent()
        data class BackStackChanged(val lastFragmentTag: String) : Intent()
        data class MoveToNext(val page: Page) : Intent()
        object ClickBack : Intent()
        object ClickSkip : Intent()
        object Complete : Intent()
        data class SaveGender(val gender: Gender?) : Intent()
        data class SaveAge(val age: Int) : Intent()
    }

    data class State(
        val page: Page?,
        val gender: Gender?,
        val age: Int
    ) {
        companion object {
            /**
             * Starts with no page, no gender and an age of -1, which stays until a SaveAge value
             * replaces it.
             */
            fun initialize() = State(null, null, -1)
        }
    }

    enum class Page {
        Greeting,
        PermissionNotification,
        PermissionLocation,
        Interest,
        Gender,
        Age,
        Customize
    }

    /**
     * Grouping actions into sealed State, View and Event subclasses lets a when over them be
     * checked for exhaustiveness: State entries carry the new page, gender or age, View asks the
     * screen to finish, and Event sets flags or logs.
     */
    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class ChangePage(val page: Page) : State()
            data class ChangeGender(val gender: Gender?) : State()
            data class ChangeAge(val age: Int) : State()
        }

        sealed class View : Action() {
            object Finish : View()
        }

        sealed class Event : Action() {
            data class SetIsTutorialStarting(val isTutorialStarting: Boolean) : Event()
            object SetTutorialCompleted : Event()
            data class LogImpTutorial(val location: Location) : Event()
            data class LogClickTutorial(val location: Location, val target: ClickTutorial.Target) :
                Event()
        }
    }
}
