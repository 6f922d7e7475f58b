package com.branodex.android.feature.morning

import com.branodex.android.entity.ContentList
import com.branodex.client.schema.log.ClipArticle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class ClipArticleFlow(
    private val clip: MorningContract.Intent.ClipArticle,
    private val presenter: MorningPresenter,
) {
    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        val id = clip.article.id
        // Failures are caught and dropped, so only a completed save produces a log.
        runCatching {
            // Suspends until the Rx completion or error callback resumes this continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                presenter.favoriteRepository
                    .putFavoriteAndShowMessage(
                        ContentList.Content.Type.Article,
                        id.toString(),
                    )
                    .subscribe(
                        ResumeOnCompleteAction(continuation),
                        FunctionAction1Adapter(ResumeOnErrorAction(continuation)),
                    )
            }
        }.onSuccess {
            // The id is logged in its original form; the repository call received it as a string.
            collector.emit(
                MorningContract.Action.Event.Log(
                    ClipArticle(
                        loc = presenter.logLocation,
                        id = id,
                    ),
                ),
            )
        }
    }
}
