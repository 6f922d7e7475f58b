/*
 * Function object that returns the selected age, for use as a change key.
 */
package com.branodex.android.feature.demographic_settings.view.edit

internal object AgeSelector : (DemographicEditContract.State) -> Int {
    override fun invoke(state: DemographicEditContract.State): Int {
        return state.age
    }
}
