/*
 * Preference key names, all inherited from UserPreferenceConstantsCommon; it adds none.
 */
package com.branodex.android.ui;

public interface UserPreferenceConstants extends UserPreferenceConstantsCommon {
}
