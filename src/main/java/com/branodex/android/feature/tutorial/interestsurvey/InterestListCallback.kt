package com.branodex.android.feature.tutorial.interestsurvey

/**
 * Clicks from the interest list rows.
 */
interface InterestListCallback {
    fun onClickInterestRow(position: Int, isSelected: Boolean)
    fun onClickReload()
}
