/*
 * Defines the cities screen's contract: the intents the view sends, actions split into state
 * changes and one-off view effects, the immutable state, and a click callback.
 */
package com.branodex.android.feature.area_settings.cities

import com.branodex.android.entity.City
import com.branodex.android.util.flow.FlowAction

class CitiesContract {
    sealed class Action : FlowAction {
        /**
         * Each State action carries a replacement value for the matching State field.
         */
        sealed class State : Action() {
            data class SetCities(val cities: List<City>) : State()
            data class SetSettingArea(val settingArea: Boolean) : State()
        }

        sealed class View : Action() {
            data class SetProgress(val visibility: Int) : View()
            data class SetError(val visibility: Int) : View()
            data class UpdateSetAreaSuccessful(val areaName: String) : View()
            /**
             * Has no payload, so one shared instance serves every emission.
             */
            data object ShowSetAreaFailedToast : View()
        }
    }

    sealed class Intent {
        data object Initialize : Intent()
        data class ClickCity(val city: City) : Intent()
    }

    data class State(
        val cities: List<City>,
        val settingArea: Boolean,
    ) {
        companion object {
            /**
             * Starting state, with an empty city list and settingArea set to false.
             */
            fun initialize(): State = State(
                cities = emptyList(),
                settingArea = false,
            )
        }
    }

    interface CityCallback {
        fun onClick(city: City)
    }
}
