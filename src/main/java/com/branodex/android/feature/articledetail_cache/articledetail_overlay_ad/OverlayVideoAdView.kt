/*
 * A video ad view that decides, when constructed, whether to auto-play from a stored preference
 * and the current network. After each bind it mutes playback and starts it if auto-play is on. It
 * releases its player when detached and ignores lifecycle events once playback has ended. Work
 * runs in coroutines launched on the view itself, and that scope is cancelled after the release on
 * detach.
 */
package com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.entity.VideoSetting

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OverlayVideoAdView : BranodexVideoAdView {
    /**
     * Each constructor overwrites this with autoPlaySetting, and a null result falls back to
     * false.
     */
    override var autoPlay = false

    /**
     * All three constructors repeat the same setup, so views inflated from XML and views built in
     * code behave alike.
     */
    constructor(context: Context): super(context) {
        autoPlay = autoPlaySetting() ?: false
        disableReplayText()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        autoPlay = autoPlaySetting() ?: false
        disableReplayText()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        autoPlay = autoPlaySetting() ?: false
        disableReplayText()
    }

    override fun bind(bidId: String, videoInfo: BranodexAdsResponse.VideoInfo, videoAdListener: VideoAdListener?): Job? {
        // The coroutine waits for the superclass bind job before muting and starting playback; if
        // that job is null, it mutes at once.
        val job = super.bind(bidId, videoInfo, videoAdListener)
        launch {
            job?.join()
            disableAudio()
            if(autoPlay) setPlayWhenReady(true)
        }
        return job
    }

    override fun onDetachedFromWindow() {
        launch {
            // The scope is cancelled only after the release job has joined, so the release runs to
            // completion before this view's coroutines stop.
            val job = release(true)
            job.join()
            this@OverlayVideoAdView.cancel()
        }
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        launch {
            // 再生終了 (ExoPlayer の STATE_ENDED = 4) のときは何もしない
            if(playbackState() != Player.STATE_ENDED) super.onStateChanged(lifecycleOwner, event)
        }
    }

    @SuppressLint("MissingPermission")
    fun autoPlaySetting(): Boolean? {
        // A missing preference counts as Auto, so auto-play is the default. With Wifi, a stored
        // value on mobile data returns false. Having no connectivity service, active network or
        // capabilities also gives false.
        return when(VideoSetting.AutoPlay.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("video_ad_auto_play", null) ?: VideoSetting.AutoPlay.Auto.name)) {
            VideoSetting.AutoPlay.Auto -> true
            VideoSetting.AutoPlay.Wifi -> {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { cm ->
                    cm.getNetworkCapabilities(cm.activeNetwork)?.let {
                       return  it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    }
                }
                false
            }
            VideoSetting.AutoPlay.None -> false
            else -> null
        }
    }
}
