/*
 * Maps a pause intent to a cold flow that emits a single pause-video event each time it is
 * collected.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PauseFlow {
    operator fun invoke(pause: Intent.OnPause): Flow<Action> = flow {
        emit(Action.Event.PauseVideo)
    }
}
