/*
 * Contract between a video ad screen and its presenter. setUp binds the view, the ad and optional
 * close, end and impression callbacks. After that the screen forwards user taps and lifecycle
 * events through the remaining methods.
 */
package com.branodex.android.feature.video_ad

import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.log.Location
import com.branodex.android.ui.VideoViewType

interface HeaderVideoAdCallback {
    /**
     * Every callback and the mute location default to null, so callers pass only the hooks they
     * need.
     */
    fun setUp(
        view: VideoViewType,
        videoAd: HeaderVideoAd,
        sourceLocation: Location,
        onVideoClose: (() -> Unit)? = null,
        onVideoEnd: (() -> Unit)? = null,
        onVideoImp: (() -> Unit)? = null,
        muteVideoLocation: com.branodex.client.schema.common.Location? = null,
        isReleaseOnDetached: Boolean = true,
    )

    fun onClickReplay()
    fun onClickClose()
    fun onClickDetail()
    fun onClickFullScreen()
    fun onClickMute()
    fun onResume(forceStart: Boolean = false)
    fun onPause()
    fun onDestroy()
}
