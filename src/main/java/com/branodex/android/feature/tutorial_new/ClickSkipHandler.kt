/*
 * Turns a skip click into actions that advance the tutorial one step along Interest, Gender, Age,
 * Customize, each paired with a click log naming the page being skipped.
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

internal class ClickSkipHandler(private val state: () -> State) {
    /**
     * state() is read at collection time, and each matched page emits exactly two actions, the
     * page change first and the log second.
     */
    suspend operator fun invoke(skip: Intent.ClickSkip): Flow<Action> = flow {
        when (state().page) {
            Page.Interest -> {
                emit(Action.State.ChangePage(Page.Gender))
                emit(Action.Event.LogClickTutorial(StaticLocation.TutorialInterest, ClickTutorial.Target.Skip))
            }
            Page.Gender -> {
                emit(Action.State.ChangePage(Page.Age))
                emit(Action.Event.LogClickTutorial(StaticLocation.TutorialGender, ClickTutorial.Target.Skip))
            }
            // Age is the last skippable step; Customize and any other page fall to the else branch
            // and emit nothing.
            Page.Age -> {
                emit(Action.State.ChangePage(Page.Customize))
                emit(Action.Event.LogClickTutorial(StaticLocation.TutorialAge, ClickTutorial.Target.Skip))
            }
            else -> Unit
        }
    }
}
