/*
 * Narrows a general effect callback to one that accepts only header video ad effects, forwarding
 * each unchanged.
 */
package com.branodex.android.feature.contentlist

class HeaderVideoAdEffectForwarder(private val forward: (TabContentsContract.Effect) -> Unit) : (TabContentsContract.Effect.HeaderVideoAdEffect) -> Unit {
    override fun invoke(effect: TabContentsContract.Effect.HeaderVideoAdEffect) {
        forward(effect)
    }
}
