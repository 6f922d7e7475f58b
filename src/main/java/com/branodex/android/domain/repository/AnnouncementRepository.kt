/*
 * Declares announcement tracking: impression counts and click state per announcement id, session
 * start hooks, a reset, and paged fetching.
 */
package com.branodex.android.domain.repository

import androidx.annotation.IntRange

import com.branodex.android.entity.Announcement

import rx.Observable

interface AnnouncementRepository {
    fun onSessionStart()
    fun onImpression(announcementId: Int)
    fun onClick(announcementId: Int)
    fun getImpressionCount(announcementId: Int): Int
    fun isClicked(announcementId: Int): Boolean
    /**
     * The reset is returned as an Observable of Int, which runs on subscribe.
     */
    fun clearImpAndClickCount(): Observable<Int>
    /**
     * The IntRange annotation requires page to be 1 or higher.
     */
    suspend fun getAnnouncements(@IntRange(from = 1) page: Int): List<Announcement>
}
