/*
 * Replaces any error from sending the selected interests with the single failed-to-send action,
 * dropping the error details.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import com.branodex.android.feature.tutorial.interestsurvey.InterestSurveyContract.Action
import rx.functions.Func1

internal object SendErrorMapper : Func1<Throwable, Action.OnFailedToSendInterest> {
    override fun call(e: Throwable): Action.OnFailedToSendInterest {
        return Action.OnFailedToSendInterest
    }
}
