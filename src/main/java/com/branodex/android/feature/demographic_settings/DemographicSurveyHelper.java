/*
 * Abstract type with no members, so it adds no behaviour or state.
 */
package com.branodex.android.feature.demographic_settings;

public abstract class DemographicSurveyHelper {
}
