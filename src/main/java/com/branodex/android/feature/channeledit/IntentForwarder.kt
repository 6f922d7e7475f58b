/*
 * Passes each intent from the presenter's intent subject into its processIntent, in arrival order.
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.feature.channeledit.ChannelEditContract.Intent

internal class IntentForwarder(
    private val presenter: ChannelEditPresenter
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        presenter.processIntent(intent)
    }
}
