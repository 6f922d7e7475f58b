/*
 * No-op state consumer; subscribing with it keeps a state subscription alive without reacting to
 * each state.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Action1

internal class StateIgnoringAction : Action1<PointExchangeContract.State> {

    override fun call(s: PointExchangeContract.State) {
        // do nothing
    }

    companion object {
        val instance:StateIgnoringAction by lazy {
            StateIgnoringAction()
        }
    }
}
