/*
 * Closed set of licenses menu entries, each carrying the string resource shown as its label.
 */
package com.branodex.android.feature.licenses.view

import com.branodex.android.feature.licenses.R

sealed class LicensesMenu(val nameResId: Int) {
    data object OssLicensesMenu : LicensesMenu(R.string.license_menu_oss)

    data object SoundEffectsMenu : LicensesMenu(R.string.license_menu_sound_effect)
}
