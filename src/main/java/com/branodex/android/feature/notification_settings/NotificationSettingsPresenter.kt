/*
 * Presenter for a notification settings screen that turns UI intents into actions and folds state
 * actions into screen state. A Resume intent carries the current permission result, becomes a
 * SetPermissionGranted action, and reduceState copies it into State. A ClickNotificationSetting
 * intent becomes a navigation action, which goes through the injected NavigationActionFlow
 * registered as an extra action flow.
 */
package com.branodex.android.feature.notification_settings

import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class NotificationSettingsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted currentPermissionGranted: Boolean,
    navigationActionFlow: NavigationActionFlow,
) : FlowPresenter<NotificationSettingsContract.Intent, NotificationSettingsContract.State, NotificationSettingsContract.Action, Nothing, Nothing, NotificationSettingsContract.Action.State>(
    coroutineScope,
    NotificationSettingsContract.State(currentPermissionGranted),
    extraActionFlows = listOf(navigationActionFlow),
) {

    /**
     * Emits the flag only when it changes, so a Resume that reports the same permission value as
     * before produces no new emission.
     */
    val permissionGranted: Flow<Boolean> = states
        .distinctUntilChangedBy { it.permissionGranted }
        .map { it.permissionGranted }

    override fun NotificationSettingsContract.Action.State.reduceState(
        state: NotificationSettingsContract.State
    ): NotificationSettingsContract.State {
        // Inside this extension, permissionGranted resolves to the smart-cast action's property
        // rather than the presenter's flow, because the extension receiver takes precedence.
        return when (this) {
            is NotificationSettingsContract.Action.State.SetPermissionGranted -> state.copy(permissionGranted = permissionGranted)
        }
    }

    override fun Flow<NotificationSettingsContract.Intent>.increaseAction(
        state: () -> NotificationSettingsContract.State
    ): Flow<FlowAction> {
        // Both branches collect the same intent flow, and flatMapConcat finishes each inner flow
        // before taking the next intent, so each branch keeps intent order.
        return merge(
            filterIsInstance<NotificationSettingsContract.Intent.Resume>().flatMapConcat {
                flow {
                    emit(NotificationSettingsContract.Action.State.SetPermissionGranted(it.permissionGranted))
                }
            },
            filterIsInstance<NotificationSettingsContract.Intent.ClickNotificationSetting>().flatMapConcat {
                flow {
                    emit(NavigationActionFlow.NavigateToNotificationSetting)
                }
            },
        )
    }
}
