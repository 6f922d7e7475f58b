/*
 * Delegates to the wrapped state supplier on each call, so the current state is returned.
 */
package com.branodex.android.feature.contentlist

class StateSupplierCopy(private val source: () -> TabContentsContract.State) :
    () -> TabContentsContract.State {
    override fun invoke(): TabContentsContract.State {
        return source()
    }
}
