/*
 * Turns an Attach intent into a cold flow of actions whose emissions all come from
 * ImpressionLogCollector, run anew on each collection.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.flow

internal class AttachIntentHandler(
    private val state: () -> FortuneDetailContract.State,
    private val presenter: FortuneDetailPresenter
) {
    operator fun invoke(attach: FortuneDetailContract.Intent.Attach) = flow<FortuneDetailContract.Action> {
        ImpressionLogCollector(state, attach, presenter).collect(this)
    }
}
