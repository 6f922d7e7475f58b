/*
 * Declares the model of a birthday registration screen: the screen's State, the user and lifecycle
 * Intents it accepts, and the Actions that may follow. Actions fall into three groups, State
 * updates, one-off View effects and logged Events, all sharing the FlowAction type.
 */
package com.branodex.android.feature.fortune_registration.birthday

import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData

class BirthdayContract {
  
  data class State(
    val year: Int?,
    val month: Int?,
    val day: Int?,
    val registering: Boolean,
  ) {
    
    companion object {
      /**
       * Starts with no date chosen and no registration running.
       */
      fun initialize(): State {
        return State(
          year = null,
          month = null,
          day = null,
          registering = false,
        )
      }
    }
  }
  
  sealed interface Intent {
    data object OnViewCreated : Intent
    data object ClickConstellation : Intent
    data object ClickPickBirthday : Intent
    /**
     * Carries a complete, non-null date, unlike State whose fields stay null until one is set.
     */
    data class PickBirthday(
      val year: Int,
      val month: Int,
      val day: Int,
    ) : Intent
    data object ClickRegistration : Intent
  }
  
  sealed interface Action : FlowAction {
    sealed interface State : Action {
      data class SetBirthday(
        val year: Int,
        val month: Int,
        val day: Int,
      ) : State
      data class SetRegistering(
        val registering: Boolean,
      ) : State
    }
    
    sealed interface View : Action {
      data object ShowErrorToast : View
      data class ShowBirthdayPicker(
        val year: Int?,
        val month: Int?,
        val day: Int?,
      ) : View
    }
    
    sealed interface Event : Action {
      data class Log(
        val streamData: StreamData,
      ) : Event
    }
  }
}
