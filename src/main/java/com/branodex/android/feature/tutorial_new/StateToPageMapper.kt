/*
 * Maps a tutorial state to its page by reading state.page as is.
 */
package com.branodex.android.feature.tutorial_new

internal object StateToPageMapper {
    operator fun invoke(state: TutorialContract.State) = state.page
}
