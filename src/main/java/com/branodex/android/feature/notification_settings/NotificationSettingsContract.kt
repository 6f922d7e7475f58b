/*
 * Groups the notification settings screen's state, which holds whether permission is granted, a
 * flow action that sets that flag, and the user intents for resuming with a permission reading and
 * for tapping the notification setting.
 */
package com.branodex.android.feature.notification_settings

import com.branodex.android.util.flow.FlowAction

class NotificationSettingsContract {

    data class State(
        val permissionGranted: Boolean
    )

    sealed class Action : FlowAction {
        sealed class State : Action() {
            data class SetPermissionGranted(val permissionGranted: Boolean) : State()
        }
    }

    sealed class Intent {
        data class Resume(val permissionGranted: Boolean) : Intent()
        data object ClickNotificationSetting : Intent()
    }
}
