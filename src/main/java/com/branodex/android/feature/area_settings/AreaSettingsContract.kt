/*
 * Defines the types an area-settings screen uses to talk to itself: intents carry user clicks and
 * lifecycle requests in, a single immutable State holds area settings, regions and a settingArea
 * flag, and actions are split into State updates, one-off View effects and logging Events. A
 * separate delivery flow carries a payload-free update signal, and RegionCallback reports which
 * region was clicked.
 */
package com.branodex.android.feature.area_settings

import androidx.annotation.StringRes

import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.Region
import com.branodex.android.util.flow.DeliveryActionFlow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData

class AreaSettingsContract {
    sealed class Intent {
        data class ClickRegion(val region: Region) : Intent()
        data object ClickSetArea : Intent()
        data object ClickPermissionDialogPositive : Intent()
        data object ClickPermissionDialogNegative : Intent()
        data object ClickPermissionDialogCancel : Intent()
        data object UpdateAreaSettings : Intent()
        data object Initialize : Intent()
    }

    data class State(
        val areaSettings: List<AreaSetting>?,
        val regions: List<Region>,
        val settingArea: Boolean,
    ) {
        companion object {
            /**
             * Starts areaSettings at null rather than an empty list, so "no value yet" stays
             * distinct from an empty result, and starts settingArea at true.
             */
            fun initialize(): State {
                return State(
                    areaSettings = null,
                    regions = listOf(),
                    settingArea = true,
                )
            }
        }
    }

    sealed class Action : FlowAction {
        /**
         * Each State action carries one replacement value for the State field of the same name.
         */
        sealed class State : Action() {
            data class SetRegions(val regions: List<Region>) : State()
            data class SetSettingArea(val settingArea: Boolean) : State()
            data class SetAreaSettings(val areaSettings: List<AreaSetting>) : State()
        }
        sealed class View : Action() {
            data class NavigateToPrefecture(
                val regionId: Long,
                val regionName: String,
            ) : View()
            data class ShowPermissionDialog(@StringRes val messageResId: Int) : View()
            data class ShowSetAreaSuccessfulToast(val areaName: String) : View()
            data class SetError(val visibility: Int) : View()
            data object ShowSetAreaFailedDialog : View()
        }
        sealed class Event : Action() {
            data class Log(val streamData: StreamData) : Event()
        }
    }

    /**
     * The type argument is the single object UpdateArea, so this flow can only signal that an
     * update is wanted and never carries data.
     */
    class ActionFlow : DeliveryActionFlow<ActionFlow.UpdateArea>() {
        object UpdateArea : FlowAction
    }

    internal interface RegionCallback {
        fun onClick(region: Region)
    }
}
