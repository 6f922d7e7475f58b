/*
 * A state callback that ignores every state it receives.
 */
package com.branodex.android.feature.contentlist

object StateNoOpConsumer : (TabContentsContract.State) -> Unit {
    override fun invoke(state: TabContentsContract.State) = Unit
}
