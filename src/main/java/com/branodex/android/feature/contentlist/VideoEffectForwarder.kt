/*
 * Narrows a general effect callback to accept only video effects, forwarding each unchanged.
 */
package com.branodex.android.feature.contentlist

class VideoEffectForwarder(private val forward: (TabContentsContract.Effect) -> Unit) : (TabContentsContract.Effect.VideoEffect) -> Unit {
    override fun invoke(effect: TabContentsContract.Effect.VideoEffect) {
        forward(effect)
    }
}
