/*
 * Turns a Complete intent into a cold flow whose body is a new CompleteEmitter; the intent itself
 * goes unread.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CompleteIntentHandler {
    suspend operator fun invoke(complete: TutorialContract.Intent.Complete): Flow<TutorialContract.Action> {
        return flow(CompleteEmitter())
    }
}
