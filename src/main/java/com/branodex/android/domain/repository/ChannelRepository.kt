/*
 * Declares one operation that loads a channel's detail by id as an Observable.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.ChannelDetail
import rx.Observable

interface ChannelRepository {
    fun loadDetail(channelId: Long): Observable<ChannelDetail>
}
