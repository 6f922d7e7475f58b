/*
 * Wraps a loaded interest list, including an empty one, in the action that stores it in state.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.entity.Interest
import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Action
import rx.functions.Func1

internal object InterestsLoadedMapper : Func1<List<Interest>, Action.OnInterestsLoaded> {
    override fun call(interests: List<Interest>) = Action.OnInterestsLoaded(interests)
}
