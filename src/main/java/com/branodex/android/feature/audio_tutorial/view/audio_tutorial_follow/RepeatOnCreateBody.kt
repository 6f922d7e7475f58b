/*
 * Starts two sibling coroutines in the given scope: one collects the presenter's rows and the
 * other its view actions. Because they run side by side, a slow collector never holds up the
 * other.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RepeatOnCreateBody(
    private val presenter: AudioTutorialFollowPresenter,
    private val fragment: AudioTutorialFollowFragment
) {

    operator fun invoke(scope: CoroutineScope) {
        presenter.rows.also {
            scope.launch { RowsCollectionBlock(it, fragment).invoke() }
        }
        presenter.views.also {
            scope.launch { ViewActionCollectionBlock(it, fragment).invoke() }
        }
    }
}
