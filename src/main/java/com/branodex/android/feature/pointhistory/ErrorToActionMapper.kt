/*
 * Turns any load failure into the ShowErrorToast action, ignoring the throwable, so the stream
 * ends normally.
 */
package com.branodex.android.feature.pointhistory

import rx.functions.Func1

internal class ErrorToActionMapper private constructor() : Func1<Throwable, PointHistoryContract.Action.ShowErrorToast> {
    override fun call(throwable: Throwable): PointHistoryContract.Action.ShowErrorToast {
        return PointHistoryContract.Action.ShowErrorToast
    }

    companion object {
        val instance = ErrorToActionMapper()
    }

}
