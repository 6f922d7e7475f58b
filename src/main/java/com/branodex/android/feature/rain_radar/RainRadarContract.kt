/*
 * Declares the rain radar screen's immutable state, the inputs it accepts as intents, and the
 * actions it can emit. Intents carry raw UI input such as camera position, slider progress and
 * button clicks. Actions fall into three sealed groups: logging events, state changes whose values
 * match State's fields, and view commands.
 */
package com.branodex.android.feature.rain_radar

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.branodex.android.entity.RainCloud
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import java.time.ZonedDateTime

class RainRadarContract {
    /**
     * Coordinates are Float here, while Google Maps LatLng uses Double, so values taken from or
     * given to a LatLng need conversion.
     */
    data class State(
        val rainCloud: RainCloud?,
        val selectTime: ZonedDateTime?,
        val navigating: Boolean,
        val bottomSheetState: Int,
        val latitude: Float,
        val longitude: Float
    ) {
        companion object {
            /**
             * Starts with no rain cloud or selected time, navigation off and the bottom sheet
             * state at -1; only the coordinates come from the caller.
             */
            fun initialize(latitude: Float, longitude: Float): State =
                State(null, null, false, -1, latitude, longitude)
        }
    }

    sealed interface Intent {
        data object Initialize : Intent
        data class OnCameraIdle(val latLng: LatLng) : Intent
        data class OnProgressChanged(val progress: Int) : Intent
        data class OnBottomSheetStateChanged(val newState: Int) : Intent
        data object UpdateArea : Intent
        data object ClickNavigation : Intent
        data object ClickLocationPermissionDialogPositive : Intent
        data object ClickLocationPermissionDialogNegative : Intent
        data object ClickReload : Intent
        data object ClickAreaSetting : Intent
    }

    /**
     * The sealed subgroups let a consumer use an exhaustive when over each group.
     */
    sealed interface Action : FlowAction {
        sealed interface Event : Action {
            data class Log(val streamData: StreamData) : Event
        }

        sealed interface State : Action {
            data class SetNavigating(val navigating: Boolean) : State
            data class SetBottomSheetState(val bottomSheetState: Int) : State
            data class SetRainCloud(val rainCloud: RainCloud?) : State
            /**
             * Unlike SetRainCloud and SetSelectTime, both values are non-null, so this variant
             * cannot clear either field.
             */
            data class SetRainCloudWithSelectTime(val rainCloud: RainCloud, val selectTime: ZonedDateTime) :
                State

            data class SetSelectTime(val selectTime: ZonedDateTime?) : State
            data class SetLatLng(val latitude: Float, val longitude: Float) : State
        }

        sealed interface View : Action {
            data class Navigate(val latLng: LatLng) : View
            data object ShowLocationPermissionDialog : View
            data object ShowErrorView : View
            data object HideErrorView : View
            data object RemoveErrorView : View
            data class ShowErrorToast(@StringRes val messageId: Int) : View
        }
    }
}
