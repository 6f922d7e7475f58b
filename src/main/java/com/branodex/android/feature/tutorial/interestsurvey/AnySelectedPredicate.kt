/*
 * Returns true when at least one interest row in the state is selected. Progress and reload rows
 * never count.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import rx.functions.Func1

internal object AnySelectedPredicate : Func1<InterestSurveyContract.State, Boolean> {
    override fun call(state: InterestSurveyContract.State): Boolean {
        return state.rows.filterIsInstance<Row.InterestRow>().any { it.isSelected }
    }
}
