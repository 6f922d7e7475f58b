/*
 * Declares the contract for a tutorial screen where the user picks interests shown in rows of up
 * to two. Intents come in from the view. Actions are FlowAction outputs split into state changes,
 * log events and view commands. State holds the rows and the puttingInterests flag.
 */
package com.branodex.android.feature.tutorial_new.view.interest

import com.branodex.android.entity.Interest
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickTutorial

class InterestContract {

    sealed class Intent {
        object LoadInterest : Intent()
        /**
         * Carries both ids because a row holds two interests, so the row id alone does not say
         * which one was tapped.
         */
        data class ClickInterest(val interestRowId: Long, val interestId: String) : Intent()
        object ClickNext : Intent()
    }

    sealed class Action : FlowAction {
        /**
         * Each State action carries a new value for the State field of the same name.
         */
        sealed class State : Action() {
            data class ChangePuttingInterests(val puttingInterests: Boolean) : State()
            data class ChangeRows(val interestRows: List<InterestRow>) : State()
        }

        sealed class Event : Action() {
            data class LogSelectInterest(val interestIds: List<String>) : Event()
            data class LogSendInterest(val isSuccessful: Boolean) : Event()
            data class LogClickTutorial(val target: ClickTutorial.Target) : Event()
        }

        sealed class View : Action() {
            object ShowProgress : View()
            object HideProgress : View()
            object ShowErrorView : View()
            object ShowErrorMessage : View()
            object MoveToNext : View()
        }
    }

    data class State(
        val interestRows: List<InterestRow>,
        val puttingInterests: Boolean
    ) {
        companion object {
            /**
             * The starting state has no rows and puttingInterests set to false.
             */
            fun initialize(): State {
                return State(
                    interestRows = emptyList(),
                    puttingInterests = false
                )
            }
        }
    }

    data class InterestRow(
        val firstInterest: Interest,
        val secondInterest: Interest?,
        val firstClicked: Boolean = false,
        val secondClicked: Boolean = false,
        val id: Long = idGenerator.get(firstInterest.id)
    ) {
        companion object {
            private val idGenerator = IdGenerator()
        }
    }

    interface Callback {
        /**
         * Takes the same two ids as Intent.ClickInterest.
         */
        fun onClickInterest(interestRowId: Long, interestId: String)
    }
}
