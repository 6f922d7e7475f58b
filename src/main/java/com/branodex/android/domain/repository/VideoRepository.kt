/*
 * Loads related videos by Observable or suspending call, the video tab item and tab list, builds a
 * URL string for a video, and preloads tabs with the top video.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article
import com.branodex.android.entity.TabPreference

import rx.Observable

interface VideoRepository {
    fun getListRelatedVideos(videoId: Long): Observable<List<Article>>

    fun videoTabItem(tabId: Long?): Observable<TabPreference?>

    suspend fun getRelatedVideos(videoId: Long): List<Article>

    fun clearCache()

    fun getSuiteVideoUrl(video: Article.Video): String

    fun loadTabs(): Observable<List<TabPreference>>

    fun preloadTabAndTopVideo()

    companion object {
        // Shared constant id of the video top tab.
        val VIDEO_TOP_TAB_ID = 1001L
    }
}
