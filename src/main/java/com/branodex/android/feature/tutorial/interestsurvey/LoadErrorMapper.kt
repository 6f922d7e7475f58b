/*
 * Turns any load error, even null, into the single failed-to-load action and discards the error.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Action
import rx.functions.Func1

internal object LoadErrorMapper : Func1<Throwable, Action.OnFailedToLoadInterest> {
    override fun call(t: Throwable?) = Action.OnFailedToLoadInterest
}
