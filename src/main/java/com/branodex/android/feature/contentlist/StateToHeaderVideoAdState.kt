/*
 * Reads the header video ad part of the state, calling the supplier each time so it stays current.
 */
package com.branodex.android.feature.contentlist

class StateToHeaderVideoAdState(private val source: () -> TabContentsContract.State) :
    () -> TabContentsContract.State.HeaderVideoAdState {
    override fun invoke(): TabContentsContract.State.HeaderVideoAdState {
        return source().headerVideoAdState
    }
}
