/*
 * Turns a back click in the tutorial into two actions: a page change to the previous step, then a
 * click log tagged with the page being left.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.feature.tutorial_new.TutorialContract.Action
import com.branodex.android.feature.tutorial_new.TutorialContract.Intent
import com.branodex.android.feature.tutorial_new.TutorialContract.Page
import com.branodex.android.feature.tutorial_new.TutorialContract.State
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTutorial
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickBackHandler(private val state: () -> State) {
    /**
     * state() is read only when the returned flow is collected, not when invoke is called, so the
     * page used is the one current at collection time.
     */
    suspend operator fun invoke(back: Intent.ClickBack): Flow<Action> = flow {
        // Only Gender and Age have a previous step here; Interest, Customize or any other page
        // emit nothing, and the flow completes empty.
        when (state().page) {
            Page.Gender -> {
                emit(Action.State.ChangePage(Page.Interest))
                emit(Action.Event.LogClickTutorial(StaticLocation.TutorialGender, ClickTutorial.Target.Back))
            }
            Page.Age -> {
                emit(Action.State.ChangePage(Page.Gender))
                emit(Action.Event.LogClickTutorial(StaticLocation.TutorialAge, ClickTutorial.Target.Back))
            }
            else -> Unit
        }
    }
}
