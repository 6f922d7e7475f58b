/*
 * Lets a page tell its host to move to a given page, go back, or complete.
 */
package com.branodex.android.feature.demographic_settings

import com.branodex.android.feature.demographic_settings.DemographicSettingsContract.Page

interface DemographicSettingsCallback {
    fun onMoveToNext(page: Page)
    fun onBackPressed()
    fun onCompletePressed()
}
