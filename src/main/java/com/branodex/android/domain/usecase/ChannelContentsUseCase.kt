/*
 * Declares paged retrieval for the coupon channel or a given v3 channel, each taking a nullable
 * page token and returning a nullable ContentList, plus per-channel cache clearing.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.entity.ContentList

interface ChannelContentsUseCase {

    fun clearCache(v3ChannelId: String)

    /**
     * クーポンチャンネルの記事一覧を取得する
     */
    suspend fun getCouponContents(nextPageToken: String?): ContentList?

    /**
     * チャンネルコンテンツ一覧を取得する
     */
    suspend fun getChannelContents(
        v3ChannelId: String,
        nextPageToken: String?
    ): ContentList?
}
