/*
 * Evicts this video's thumbnail entry from the bitmap cache held on BranodexVideoAdView's
 * companion.
 */
package com.branodex.ads.sdk.android.video

import com.branodex.ads.sdk.android.BranodexAdsResponse

internal class ThumbnailRemoveCoroutine(private val info: BranodexAdsResponse.VideoInfo) {
    suspend fun invoke() = BranodexVideoAdView.bitmapCache.remove(info.thumbnail)
}
