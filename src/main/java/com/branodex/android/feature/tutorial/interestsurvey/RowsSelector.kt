/*
 * Extracts the current row list from a survey state so that row changes can be observed
 * separately.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import rx.functions.Func1

internal object RowsSelector : Func1<InterestSurveyContract.State, List<Row>> {
    override fun call(state: InterestSurveyContract.State): List<Row> {
        return state.rows
    }
}
