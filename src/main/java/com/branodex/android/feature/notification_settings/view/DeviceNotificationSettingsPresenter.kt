/*
 * Loads the device notification setting into presenter state and writes back each preference
 * change the user makes. An Initialize intent fetches the setting through the use case and stores
 * it with a state action. Each OnPreferenceChange intent rebuilds a setting from the stored one
 * and sends it. On success the state is replaced, and on failure view actions revert the control
 * and show an error. Preference changes are ignored until a setting has been loaded, so the
 * initial Initialize intent must succeed first.
 */
package com.branodex.android.feature.notification_settings.view

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.domain.usecase.DeviceInfoUseCase
import com.branodex.android.entity.NotificationSetting
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsContract.Action
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsContract.Intent
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsContract.State
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import java.util.regex.Pattern

/**
 * The five assisted keys are preference keys compared against the changed preference's key to pick
 * which field of the setting is updated. Initialize is passed as the initial intent list so the
 * load runs when the presenter starts.
 */
class DeviceNotificationSettingsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    @Assisted(MORNING_KEY) val morningKey: String,
    @Assisted(NOON_KEY) val noonKey: String,
    @Assisted(EVENING_KEY) val eveningKey: String,
    @Assisted(NIGHT_KEY) val nightKey: String,
    @Assisted(BREAKING_KEY) val breakingKey: String,
    private val deviceInfoUseCase: DeviceInfoUseCase,
) : FlowPresenter<
    DeviceNotificationSettingsContract.Intent,
    DeviceNotificationSettingsContract.State,
    DeviceNotificationSettingsContract.Action,
    Nothing,
    DeviceNotificationSettingsContract.Action.View,
    DeviceNotificationSettingsContract.Action.State>(
    coroutineScope,
    DeviceNotificationSettingsContract.State.initialize(),
    listOf(DeviceNotificationSettingsContract.Intent.Initialize)
) {
    /**
     * Dagger needs a distinct identifier on each assisted parameter of the same type, so these
     * names tell the five String keys apart.
     */
    companion object {
        private const val MORNING_KEY = "morningKey"
        private const val NOON_KEY = "noonKey"
        private const val EVENING_KEY = "eveningKey"
        private const val NIGHT_KEY = "nightKey"
        private const val BREAKING_KEY = "breakingKey"
    }

    /**
     * distinctUntilChangedBy runs before the null filter, so only real changes pass: states
     * holding null, A, A, B emit A then B.
     */
    val notificationSetting: Flow<NotificationSetting> = states
        .distinctUntilChangedBy { it.notificationSetting }
        .filter { it.notificationSetting != null }
        .map { it.notificationSetting!! }

    /**
     * Every state action here carries a full setting, so reducing replaces the stored setting
     * outright.
     */
    override fun Action.State.reduceState(state: State): State {
        return when (val action = this) {
            is Action.State.SetNotificationSetting -> {
                state.copy(notificationSetting = action.notificationSetting)
            }
        }
    }

    /**
     * flatMapConcat handles each intent's flow to completion before starting the next, so
     * preference changes are sent one at a time in arrival order.
     */
    override fun Flow<Intent>.increaseAction(
        state: () -> State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<Intent.Initialize>()
                .flatMapConcat {
                    flow {
                        emit(Action.View.GetNotificationSettingStarted)
                        val notificationSetting = runCatching {
                            // The !! turns a null result into an exception inside runCatching, so
                            // a missing setting is reported as a failure.
                            deviceInfoUseCase.getNotificationSetting()!!
                        }
                        // The view gets the succeed action before the state action stores the
                        // loaded setting.
                        if (notificationSetting.isSuccess) {
                            val successNotificationSetting = notificationSetting.getOrThrow()
                            emit(Action.View.GetNotificationSettingSucceed)
                            emit(Action.State.SetNotificationSetting(successNotificationSetting))
                        }
                        if (notificationSetting.isFailure) {
                            emit(Action.View.GetNotificationSettingFailed)
                        }
                    }
                },
            filterIsInstance<Intent.OnPreferenceChange>()
                .flatMapConcat { intent ->
                    flow {
                        // With no loaded setting, for example after a failed load, the change is
                        // dropped with no action emitted.
                        val currentNotificationSetting = state().notificationSetting
                            ?: return@flow
                        // 現在の設定のコピー
                        val updateKey = intent.preference.key
                        val updateTimeSlot = currentNotificationSetting.timeSetting
                        // 対応する時刻を変更する
                        val newTimeSlot = runCatching {
                            // The separator is an unescaped dot, so any single character matches
                            // there; "7.5" gives hour 7, and "24.0" fails because 24 is outside
                            // both hour alternatives.
                            val pattern = Pattern.compile("^([0-1]?[0-9]|2[0-3]).([0-9]+)$")
                            // A non-String value, such as a switch's Boolean, throws on the cast;
                            // that exception is caught, as is the one for a non-matching string,
                            // and either makes newTimeSlot null.
                            val matcher = pattern.matcher(intent.newValue as String)
                            if (matcher.matches()) {
                                NotificationSetting.TimeSetting.TimeSlot(
                                    matcher.group(1)!!.toInt(),
                                    if (matcher.group(2)!!.toInt() == 0) 0 else 30
                                )
                            } else {
                                throw IllegalArgumentException("${intent.newValue} is not matched HH.{minute ratio}")
                            }
                        }.getOrNull()
                        // Only the slot whose key matches is replaced, and it is set to
                        // newTimeSlot even when that is null; the other three slots keep their
                        // current values.
                        val updateTimeSetting = NotificationSetting.TimeSetting(
                            morning = if (updateKey == morningKey) {
                                newTimeSlot
                            } else updateTimeSlot.morning,
                            noon = if (updateKey == noonKey) {
                                newTimeSlot
                            } else updateTimeSlot.noon,
                            evening = if (updateKey == eveningKey) {
                                newTimeSlot
                            } else updateTimeSlot.evening,
                            night = if (updateKey == nightKey) {
                                newTimeSlot
                            } else updateTimeSlot.night
                        )
                        // 速報の更新を行う
                        val updateBreaking = if (updateKey == breakingKey) {
                            (intent.newValue as? Boolean) ?: currentNotificationSetting.breaking
                        } else {
                            // A breaking change whose value is not a Boolean keeps the current
                            // flag.
                            currentNotificationSetting.breaking
                        }
                        // Optional Settings の更新を行う
                        val updateOptionalSettings = if (
                            updateKey!!.startsWith("key_optional_settings_")
                        ) {
                            // The option id is the key with its prefix removed, so
                            // "key_optional_settings_12" looks up id 12.
                            val newSetting = currentNotificationSetting.optionalSettings
                                .find {
                                    it.id == updateKey
                                        .replace("key_optional_settings_", "")
                                        .toInt()
                                }
                                ?.copy(
                                    value = (
                                        (intent.newValue as? Boolean)
                                            ?.let {
                                                // Boolean values are sent as "1" or "0"; any other
                                                // value is sent as its toString.
                                                if (it) "1" else "0"
                                            }
                                            ?: intent.newValue
                                        ).toString()
                                )
                            // With no matching id the whole list is kept. With a match, only the
                            // changed entry is sent.
                            if (newSetting == null) {
                                currentNotificationSetting.optionalSettings
                            } else {
                                listOf(newSetting)
                            }
                        } else {
                            currentNotificationSetting.optionalSettings
                        }
                        val newNotificationSetting = NotificationSetting(
                            updateTimeSetting,
                            updateBreaking,
                            updateOptionalSettings
                        )
                        // Exceptions from the update call are caught here, so a failed request
                        // leads to the revert and toast path below rather than ending the flow.
                        val notificationSetting = runCatching {
                            deviceInfoUseCase.updateNotificationSetting(newNotificationSetting)
                        }
                        if (notificationSetting.isSuccess) {
                            // The state keeps every optional setting, with the one sent replaced.
                            emit(Action.State.SetNotificationSetting(newNotificationSetting.copy(
                                optionalSettings = currentNotificationSetting.optionalSettings
                                    .map { old -> updateOptionalSettings.find { it.id == old.id } ?: old }
                            )))
                            // Returning here skips the revert actions and the error toast.
                            return@flow
                        }
                        // エラーが生じたときに value を戻す必要があるもの
                        // 速報
                        if (updateKey == breakingKey) {
                            // The switch is sent the negation of the breaking value that was sent,
                            // which is its prior position when the change was a toggle.
                            emit(Action.View.RevertBreakingSwitch(!newNotificationSetting.breaking))
                        } else if (updateKey.contains("key_optional_settings_")) {
                            // オプション系
                            emit(Action.View.RevertOptionalSettings(currentNotificationSetting))
                        }
                        // Every failed update shows the toast, including time slot changes, which
                        // get no revert action.
                        emit(Action.View.ShowToastError)
                    }
                }
        )
    }
}
