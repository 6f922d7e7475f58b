package com.branodex.android.domain.repository

import java.util.Date

import rx.Observable

/**
 * Tracks whether the review banner is shown.
 */
interface ReviewRepository {

    /**
     * Call this method every time when review banner is shown
     */
    fun onReviewBarShown()

    /**
     * Call this method every time just after user clicks on the review banner.
     */
    fun onReviewClicked()

    /**
     * Returns whether review banner *should* be shown or not.
     */
    fun shouldShowReview(now: Date): Observable<Boolean>
}
