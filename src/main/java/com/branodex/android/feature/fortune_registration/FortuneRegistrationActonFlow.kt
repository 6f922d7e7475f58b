/*
 * Defines the navigation requests of the fortune registration flow, sent through a
 * DeliveryActionFlow subclass, to move to the fortune tab or the birthday, constellation or
 * completion step.
 */
package com.branodex.android.feature.fortune_registration

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.DeliveryActionFlow
import com.branodex.android.util.flow.FlowAction
import java.time.LocalDate

class FortuneRegistrationActonFlow : DeliveryActionFlow<FortuneRegistrationActonFlow.ActionFlow>() {
    sealed interface ActionFlow : FlowAction {
        data class NavigateToFortuneTab(val sourceLocation: Location) : ActionFlow
        data object NavigateToBirthday : ActionFlow
        data object NavigateToConstellation : ActionFlow

        /**
         * Bundles the chosen birthday and constellation with a tag and an image URL for the
         * completion step.
         */
        data class NavigateToCompletion(
            val tag: String,
            val birthday: LocalDate,
            val constellation: HoroscopeData.Horoscope.Constellation,
            val imageUrl: String,
        ) : ActionFlow
    }
}
