/*
 * Function object that returns the state's gender, which may be null, and serves as the key for
 * the gender flow.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender

internal object GenderSelector : (DemographicEditContract.State) -> Gender? {
    override fun invoke(state: DemographicEditContract.State): Gender? {
        return state.gender
    }
}
