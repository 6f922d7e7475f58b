/*
 * Wraps a state supplier and re-reads it on every call, returning whatever state it gives.
 */
package com.branodex.android.feature.contentlist

class StateSupplierWrapper(private val source: () -> TabContentsContract.State) : () -> TabContentsContract.State {
    override fun invoke(): TabContentsContract.State {
        return source()
    }
}
