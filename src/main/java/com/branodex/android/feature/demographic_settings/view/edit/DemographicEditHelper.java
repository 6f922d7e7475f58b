/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.demographic_settings.view.edit;

public abstract class DemographicEditHelper {
}
