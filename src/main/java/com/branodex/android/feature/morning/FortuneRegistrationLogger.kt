/*
 * Emits one ClickFortune log event for the registration target, with registered = false and the
 * presenter's log location; it does not navigate.
 */
package com.branodex.android.feature.morning

import com.branodex.client.schema.log.ClickFortune
import kotlinx.coroutines.flow.FlowCollector

class FortuneRegistrationLogger(
    private val presenter: MorningPresenter,
) {
    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        val target = ClickFortune.Target.Registration
        val log = ClickFortune(
            location = presenter.logLocation,
            target = target,
            registered = false,
        )
        collector.emit(MorningContract.Action.Event.Log(log))
    }
}
