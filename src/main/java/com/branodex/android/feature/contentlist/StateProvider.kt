/*
 * Forwards to the wrapped provider, yielding the current state on each call without caching it.
 */
package com.branodex.android.feature.contentlist

internal class StateProvider(
    private val stateProvider: () -> TabContentsContract.State
) : () -> TabContentsContract.State {

    override fun invoke(): TabContentsContract.State = stateProvider()
}
