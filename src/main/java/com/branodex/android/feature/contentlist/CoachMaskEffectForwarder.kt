/*
 * Narrows a general effect callback to one that accepts only coach-mask effects, forwarding each
 * effect unchanged.
 */
package com.branodex.android.feature.contentlist

class CoachMaskEffectForwarder(private val forward: (TabContentsContract.Effect) -> Unit) : (TabContentsContract.Effect.CoachMaskEffect) -> Unit {
    override fun invoke(effect: TabContentsContract.Effect.CoachMaskEffect) {
        forward(effect)
    }
}
