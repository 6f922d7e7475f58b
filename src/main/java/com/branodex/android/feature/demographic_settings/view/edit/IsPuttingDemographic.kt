/*
 * Predicate that returns a state's puttingDemographic flag by delegating to the property
 * reference.
 */
package com.branodex.android.feature.demographic_settings.view.edit

internal object IsPuttingDemographic : (DemographicEditContract.State) -> Boolean by DemographicEditContract.State::puttingDemographic
