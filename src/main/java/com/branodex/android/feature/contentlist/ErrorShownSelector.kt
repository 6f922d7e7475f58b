/*
 * Reads the nullable errorShown flag from the state it is given.
 */
package com.branodex.android.feature.contentlist

internal object ErrorShownSelector : (TabContentsContract.State) -> Boolean? {
    override fun invoke(t: TabContentsContract.State) = t.errorShown
}
