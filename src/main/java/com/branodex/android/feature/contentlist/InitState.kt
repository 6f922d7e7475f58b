/*
 * Builds a state reducer that ignores the old state and returns a fresh initial state.
 */
package com.branodex.android.feature.contentlist

class InitState(
    val headerVideoAdMuted: Boolean
) : Function1<TabContentsContract.State, TabContentsContract.State> {
    override fun invoke(oldState: TabContentsContract.State): TabContentsContract.State {
        // The only value carried over is the header video ad mute flag passed in.
        return TabContentsContract.State.initializeState().copy(headerVideoAdMuted = headerVideoAdMuted)
    }
}
