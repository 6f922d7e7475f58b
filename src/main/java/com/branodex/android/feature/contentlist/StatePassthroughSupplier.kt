/*
 * Exposes a state supplier under its own type, calling the wrapped supplier on every invoke.
 */
package com.branodex.android.feature.contentlist

class StatePassthroughSupplier(private val supplier: () -> TabContentsContract.State) : () -> TabContentsContract.State {
    override fun invoke(): TabContentsContract.State {
        return supplier()
    }
}
