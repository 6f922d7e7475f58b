/*
 * Wraps a sign-up flag in an OnFetchSignUpState action, passing the boolean through unchanged.
 */
package com.branodex.android.feature.contentlist

object BooleanToSignUpStateAction : (Boolean) -> TabContentsContract.Action.OnFetchSignUpState {
    override fun invoke(value: Boolean): TabContentsContract.Action.OnFetchSignUpState {
        return TabContentsContract.Action.OnFetchSignUpState(value)
    }
}
