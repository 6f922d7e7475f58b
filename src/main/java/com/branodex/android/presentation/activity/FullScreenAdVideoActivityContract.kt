/*
 * Builds the VIEW intent that opens the full-screen header video ad, as an https URI with path
 * /fullscreen_header_video_ad/ whose query carries the source location, playback status and the
 * ad's bid ID. The intent is limited to this app's package and marked browsable.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addPlaybackStatus
import com.branodex.android.extension.addSourceLocation
import com.branodex.android.presentation.model.PlayBackStatus

interface FullScreenAdVideoActivityContract {

    companion object {

        val BID_ID = "bid_id"

        val REQUEST_ID = 8000

        const val RESULT_KEY_PLAYBACK_STATUS = "playback_status"

        private fun buildFullScreenAdUri(path: String, playBackStatus: PlayBackStatus, videoInfo: HeaderVideoAd, location: Location) = Uri.Builder()
            .scheme("https")
            .authority("news.example")
            .path(path).apply {
                addSourceLocation(location)
                // playBackStatus is non-null here, so unlike the article and video contracts the
                // playback status is always written.
                playBackStatus.apply {
                    addPlaybackStatus(this)
                }
                // The bid ID comes from the ad model rather than a separate argument and is
                // appended last, after the location and playback parameters.
                appendQueryParameter(BID_ID, videoInfo.bidId)
            }
            .build()

        fun intent(
            context: Context,
            status: PlayBackStatus,
            videoInfo: HeaderVideoAd,
            location: Location
        ): Intent {

            val uri = buildFullScreenAdUri("/fullscreen_header_video_ad/", status, videoInfo, location)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
