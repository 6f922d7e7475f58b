/*
 * Declares article feedback: a click notice and a send that returns an RxJava 1 Observable of
 * SuccessResponse, with both tagged by a log Location.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.entity.log.Location

import rx.Observable

interface FeedbackRepository {
    fun onClickFeedback(article: Article, location: Location)
    fun sendFeedback(article: Article, feedbackArticle: Feedback.Article, location: Location): Observable<SuccessResponse>
}
