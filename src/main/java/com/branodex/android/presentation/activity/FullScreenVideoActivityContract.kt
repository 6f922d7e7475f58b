/*
 * Builds the VIEW intent for the full-screen video screen: an https URI with path
 * /fullscreen_video/ whose query holds the source location, the optional last location, placement
 * and playback status, and the article ID. Unlike the article detail contract, lastLocation may be
 * null and is then left out. The intent can only resolve within this app's package.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addLastLocation
import com.branodex.android.extension.addPlacement
import com.branodex.android.extension.addPlaybackStatus
import com.branodex.android.extension.addSourceLocation
import com.branodex.android.presentation.model.PlayBackStatus

interface FullScreenVideoActivityContract {

    companion object {
        val ARTICLE_ID = "article_id"
        val RESULT_KEY_PLAYBACK_STATUS = "playback_status"

        private fun buildFullScreenVideoUri(
            path: String,
            articleId: Long,
            source: Location,
            lastLocation: Location?,
            placement: Int?,
            playBackStatus: PlayBackStatus?
        ) = Uri.Builder()
            .scheme("https")
            .authority("news.example")
            .path(path).apply {
                addSourceLocation(source)
                // Each nullable value is added only when present, so a call with just articleId
                // and source yields only the source location and article_id parameters.
                lastLocation?.apply {
                    addLastLocation(this)
                }
                placement?.apply {
                    addPlacement(this)
                }
                playBackStatus?.apply {
                    addPlaybackStatus(this)
                }
                // The article ID travels in the query rather than the path, and is always the last
                // parameter.
                appendQueryParameter(ARTICLE_ID, articleId.toString())
            }
            .build()

        fun intent(
            context: Context,
            articleId: Long,
            source: Location,
            lastLocation: Location?,
            placement: Int?,
            playBackStatus: PlayBackStatus? = null
        ): Intent {

            val uri = buildFullScreenVideoUri("/fullscreen_video/", articleId, source, lastLocation, placement, playBackStatus)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
