/*
 * Singleton (State) -> Boolean function that returns a state's puttingDemographic flag.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

internal object PuttingDemographicSelector : (AgeGenderContract.State) -> Boolean {

    override fun invoke(
        it: AgeGenderContract.State
    ): Boolean = it.puttingDemographic
}
