package com.branodex.android.feature.tutorial_new

import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the flow that finishes the tutorial: clears the starting flag, closes the screen, stores
 * the tutorial as completed and logs the click on the customize page.
 */
internal class CompleteEmitter : suspend (FlowCollector<TutorialContract.Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TutorialContract.Action>) {
        collector.emit(TutorialContract.Action.Event.SetIsTutorialStarting(false))
        collector.emit(TutorialContract.Action.View.Finish)
        collector.emit(TutorialContract.Action.Event.SetTutorialCompleted)
        collector.emit(
            TutorialContract.Action.Event.LogClickTutorial(
                location = StaticLocation.TutorialCustomize,
                target = ClickTutorial.Target.Next
            )
        )
    }
}
