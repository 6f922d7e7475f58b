/*
 * Tells a listener which age row was tapped in the selector list.
 */
package com.branodex.android.feature.tutorial.demographicsurvey

import com.branodex.android.feature.tutorial.demographicsurvey.model.AgeSelectionRow

interface AgeSelectionCallback {
    fun onClick(row: AgeSelectionRow)
}
