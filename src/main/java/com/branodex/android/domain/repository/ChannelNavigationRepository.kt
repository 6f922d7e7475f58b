/*
 * Declares RxJava 1 streams for the channel list, a single channel's detail, and paged channel
 * searches by keyword or category. It also declares a dismiss signal, which dismiss sends and
 * observeDismiss delivers as Unit.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage

import rx.Observable

interface ChannelNavigationRepository {
    fun loadChannels(): Observable<ChannelNavigation>
    fun loadChannelDetail(v3ChannelId: String, nextPageToken: String?): Observable<ChannelNavigation.Channel>
    /**
     * keyword is nullable here, unlike categoryId in the category search.
     */
    fun loadChannelsByKeyword(keyword: String?, nextPageToken: String?): Observable<ChannelPage>
    fun loadCategoryChannels(categoryId: Long, nextPageToken: String?): Observable<ChannelPage>
    fun observeDismiss(): Observable<Unit>
    fun dismiss()
    fun clearChannelNavigationCache()
}
