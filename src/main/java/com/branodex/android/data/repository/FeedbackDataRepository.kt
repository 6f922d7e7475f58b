/*
 * Sends article feedback events to the logs service. Both methods load the user id from
 * credentialDataRepository and pass it, with the article id and location, to
 * articleFeedbackService.feedbackAction. onClickFeedback subscribes by itself and only logs
 * errors, while sendFeedback returns the stream to the caller. The service comes from the lazily
 * injected adapter on first use.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.adapi.ArticleFeedbackService
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.FeedbackRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import rx.Observable
import timber.log.Timber
import javax.inject.Inject

class FeedbackDataRepository @Inject constructor(
    logsApiAdapter: dagger.Lazy<BranodexLogsApiAdapter>,
    val credentialDataRepository: CredentialDataRepository,
    val abTestingsRepository: ABTestingsRepository
) : FeedbackRepository {
    override fun onClickFeedback(article: Article, location: Location) {
        // The fire-and-forget subscription is not kept, so it cannot be cancelled. Any error,
        // including the NullPointerException from userId!! on a null id, is routed to onError and
        // only logged through Timber.
        credentialDataRepository
            .loadUserId()
            .flatMap { userId ->
                articleFeedbackService.feedbackAction(
                    userId = userId!!,
                    articleId = article.id,
                    location = location.value,
                    target = Target.FeedbackButton.value
                )
            }
            .subscribe(
                {},
                { e -> Timber.e(e, e.message) }
            )
    }

    /**
     * Nothing is sent until the caller subscribes, and each subscription loads the user id and
     * sends the request again. The chosen feedback's value is sent as the target instead of the
     * button target.
     */
    override fun sendFeedback(article: Article, feedback: Feedback.Article, location: Location): Observable<SuccessResponse> =
        credentialDataRepository
            .loadUserId()
            .flatMap { userId ->
                articleFeedbackService.feedbackAction(
                    userId = userId!!,
                    articleId = article.id,
                    location = location.value,
                    target = feedback.value,
                    params = "",
                )
            }

    /**
     * logsApiAdapter.get() runs only when articleFeedbackService is first read, so the adapter is
     * not built until the first feedback call. Later reads reuse the same service.
     */
    private val articleFeedbackServiceLazy = lazy { logsApiAdapter.get().articleFeedbackService }
    val articleFeedbackService: ArticleFeedbackService
        get() = articleFeedbackServiceLazy.value
}
