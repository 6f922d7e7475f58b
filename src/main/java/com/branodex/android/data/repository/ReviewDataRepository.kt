/*
 * Decides whether to ask the user for an app review, and records what happens afterwards, using
 * PrefUtil preferences. shouldShowReview runs its checks lazily on a computation scheduler for
 * each subscriber. The checks are an A/B flag, enough retention days, at least 30 days since the
 * prompt was last shown, and no review made yet. The && chain stops at the first check that fails.
 * onReviewBarShown stores today's date and onReviewClicked stores the made flag, and both feed
 * into later checks.
 */
package com.branodex.android.data.repository

import android.content.Context

import com.branodex.android.data.util.AppRetentionService
import com.branodex.android.data.util.DateUtil
import com.branodex.android.domain.repository.ReviewRepository
import com.branodex.android.util.LightSchedulers
import com.branodex.android.util.PrefUtil

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import rx.Observable

class ReviewDataRepository @Inject constructor(
  val context: Context,
  val abTestingsDataRepository: ABTestingsDataRepository
) : ReviewRepository {

  private val MADE_REVIEW_KEY: String = "made_review_key"
  private val LAST_REVIEW_SHOW_DATE_KEY: String = "last_review_show_date"
  private val REVIEW_RETENTION_COUNT_KEY: String = "review_retention_count"

  private fun isReviewIntervalElapsed(now: Date): Boolean {
    val lastDateStr: String? = PrefUtil.getString(context, LAST_REVIEW_SHOW_DATE_KEY, null)
    if (lastDateStr == null) return true

    val lastDate = SimpleDateFormat(DateUtil.getDATE_FORMAT_YYYYMMDD()).parse(lastDateStr)

    // Counts whole days by integer division of milliseconds. For example, a gap of 29.9 days gives
    // 29, so the prompt still waits.
    val daysSince = (now.time - lastDate.time) / (1000 * 60 * 60 * 24)
    return daysSince >= 30
  }

  private fun hasEnoughRetentionDays(): Boolean {
    val retentionCount = AppRetentionService.getRetentionDateCount(context)
    // The threshold is 5 unless another value is stored under the key that REVIEW_RETENTION_COUNT
    // exposes.
    return retentionCount >= PrefUtil.getInt(context, REVIEW_RETENTION_COUNT_KEY, 5)
  }

  private fun isReviewNotMade(): Boolean {
    return !PrefUtil.getBoolean(context, MADE_REVIEW_KEY, false)
  }

  val REVIEW_RETENTION_COUNT: String
    get() = REVIEW_RETENTION_COUNT_KEY

  override fun shouldShowReview(now: Date): Observable<Boolean> {
    return Observable.fromCallable {
      abTestingsDataRepository.isReviewEnabled() &&
        hasEnoughRetentionDays() &&
        isReviewIntervalElapsed(now) &&
        isReviewNotMade()
    }
      .subscribeOn(LightSchedulers.computation())
  }

  override fun onReviewClicked() {
    PrefUtil.setBoolean(context, MADE_REVIEW_KEY, true)
  }

  override fun onReviewBarShown() {
    // Formats with the same pattern that isReviewIntervalElapsed parses with, so the stored text
    // can be read back.
    val formattedReviewDate = SimpleDateFormat(DateUtil.getDATE_FORMAT_YYYYMMDD()).format(Date())
    PrefUtil.setString(context, LAST_REVIEW_SHOW_DATE_KEY, formattedReviewDate)
  }
}
