/*
 * Reads the header video ad state from a fresh state fetched from the provider on each call.
 */
package com.branodex.android.feature.contentlist

internal class HeaderVideoAdStateSelector(
    private val stateProvider: () -> TabContentsContract.State
) : () -> TabContentsContract.State.HeaderVideoAdState {

    override fun invoke(): TabContentsContract.State.HeaderVideoAdState = stateProvider()
        .headerVideoAdState
}
