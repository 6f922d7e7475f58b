/*
 * Maps a resume intent to a cold flow that emits a single resume-video event each time it is
 * collected.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ResumeFlow {
    operator fun invoke(resume: Intent.OnResume): Flow<Action> = flow {
        emit(Action.Event.ResumeVideo)
    }
}
