/*
 * Serves one of two roles, chosen by its public constructor. Built from an intent flow, it is a
 * flow of clip intents that collects the source through ClipArticleFlowCollector. Built from a
 * clip and a presenter, it saves the article as a favorite and then logs the clip. The private
 * primary constructor ensures each instance has only one role's fields set.
 */
package com.branodex.android.feature.morning

import com.branodex.android.entity.ContentList
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClipArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ClipArticleFlow private constructor(
    private val flow: Flow<MorningContract.Intent>?,
    private val clip: MorningContract.Intent.ClipArticle?,
    private val presenter: MorningPresenter?,
) : Flow<MorningContract.Intent.ClipArticle>, suspend (FlowCollector<FlowAction>) -> Unit {

    constructor(flow: Flow<MorningContract.Intent>) : this(flow, null, null)

    constructor(
        clip: MorningContract.Intent.ClipArticle,
        presenter: MorningPresenter,
    ) : this(null, clip, presenter)

    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClipArticle>) {
        flow?.collect(ClipArticleFlowCollector(collector))
    }

    override suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        // Flow-built instances have no clip or presenter, so invoking them does nothing.
        val clip = clip ?: return
        val presenter = presenter ?: return
        val id = clip.article.id
        runCatching {
            // Bridges the Rx subscribe callbacks to a coroutine. Completion resumes with Unit, and
            // an error is rethrown into runCatching, so nothing is logged on failure.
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
            collector.emit(
                MorningContract.Action.Event.Log(
                    ClipArticle(
                        location = presenter.logLocation,
                        articleId = id,
                    ),
                ),
            )
        }
    }
}
