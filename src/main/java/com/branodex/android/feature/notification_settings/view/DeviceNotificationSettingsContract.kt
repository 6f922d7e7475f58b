/*
 * Defines the contract for the device notification settings screen: a State holding the loaded
 * setting, Intents sent from the view, and Actions split into View effects and State updates.
 */
package com.branodex.android.feature.notification_settings.view

import androidx.preference.Preference
import com.branodex.android.entity.NotificationSetting
import com.branodex.android.util.flow.FlowAction

class DeviceNotificationSettingsContract {

    data class State(
        val notificationSetting: NotificationSetting?
    ) {
        companion object {
            /**
             * Starts with a null setting, meaning nothing has been loaded yet.
             */
            fun initialize(): State =
                State(notificationSetting = null)
        }
    }

    sealed class Intent {
        data object Initialize : Intent()

        data class OnPreferenceChange(
            val preference: Preference,
            val newValue: Any
        ) : Intent()
    }

    /**
     * Split into View and State branches, so code that handles an Action can tell screen effects
     * apart from state changes.
     */
    sealed class Action : FlowAction {

        sealed class View : Action() {
            data object GetNotificationSettingStarted : View()
            data object GetNotificationSettingSucceed : View()
            data object GetNotificationSettingFailed : View()
            data object ShowToastError : View()

            data class RevertOptionalSettings(val notificationSetting: NotificationSetting) : View()
            /**
             * Unlike the optional settings revert, this carries only the breaking flag rather than
             * a whole NotificationSetting.
             */
            data class RevertBreakingSwitch(val isBreaking: Boolean) : View()
        }


        sealed class State : Action() {
            data class SetNotificationSetting(
                val notificationSetting: NotificationSetting
            ) : State()
        }
    }
}
