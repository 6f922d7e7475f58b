/*
 * Function object that returns the edit state's age row list, for use as a change key.
 */
package com.branodex.android.feature.demographic_settings.view.edit

internal object AgeRowsSelector : (DemographicEditContract.State) -> List<DemographicEditContract.AgeRow> {
    override fun invoke(state: DemographicEditContract.State): List<DemographicEditContract.AgeRow> {
        return state.ageRows
    }
}
