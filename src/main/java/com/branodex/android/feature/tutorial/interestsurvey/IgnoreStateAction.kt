/*
 * Accepts each emitted survey state and discards it without side effects.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import rx.functions.Action1

internal object IgnoreStateAction : Action1<InterestSurveyContract.State> {
    override fun call(t: InterestSurveyContract.State) {
    }
}
