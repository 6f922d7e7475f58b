/*
 * Wraps the ads SDK's list video view and decides when an ad plays. The auto-play flag comes from
 * the "video_ad_auto_play" preference and follows its changes through a listener registered in
 * each constructor and removed on ON_DESTROY. bind() waits for any job left by recycleWithJob()
 * and loads the ad. Once the load job ends, it disables audio and calls updatePlayback(), which
 * weighs the attach, active, scroll and click flags to play or pause.
 */
package com.branodex.android.feature.contentlist.view.video_ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexListVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.entity.VideoSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BranodexNormalVideoAdView : BranodexListVideoAdView {

  private var isAttached: Boolean = false
  private var isActive: Boolean = false
  private var hasScrolled: Boolean = false
  /**
   * Set outside this file; while true, updatePlayback() resumes without the visibility check and
   * scroll() does nothing.
   */
  var playedByClick: Boolean = false

  constructor(context: Context) : super(context) {
    // Exact class check, so subclasses such as BranodexLargeVideoAdView keep the replay text.
    if (javaClass == BranodexNormalVideoAdView::class.java) {
      disableReplayText()
    }
    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    if (javaClass == BranodexNormalVideoAdView::class.java) {
      disableReplayText()
    }
    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle) {
    if (javaClass == BranodexNormalVideoAdView::class.java) {
      disableReplayText()
    }
    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
  }

  /**
   * Property initializers run before the secondary constructor bodies, so both values exist when
   * the listener is registered.
   */
  private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
  private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener(::onAutoPlayPreferenceChanged)

  private var pendingJob: Job? = null

  private fun onAutoPlayPreferenceChanged(preferences: SharedPreferences, key: String?) {
    if (key == "video_ad_auto_play") {
      // A null result keeps the current value.
      autoPlay = autoPlayFromPreferences() ?: return
    }
  }

  /**
   * The Wifi mode is checked against the network only when this is read at construction or on a
   * preference change.
   */
  override var autoPlay: Boolean = autoPlayFromPreferences() ?: false

  @SuppressLint("MissingPermission")
  private fun autoPlayFromPreferences(): Boolean? {
    // A missing preference counts as Auto; valueOf throws IllegalArgumentException for a string
    // that names no AutoPlay constant.
    return when (
        VideoSetting.AutoPlay.valueOf(
            preferences.getString(
                "video_ad_auto_play",
                null
            ) ?: VideoSetting.AutoPlay.Auto.name
        )
    ) {
      VideoSetting.AutoPlay.None -> false
      VideoSetting.AutoPlay.Auto -> true
      VideoSetting.AutoPlay.Wifi -> {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing manager, network or capabilities object yields false.
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
      }
      else -> null
    }
  }

  /**
   * Pausing always wins. Otherwise playback goes on only for auto-play ads that have not ended,
   * and a click-started ad resumes directly.
   */
  internal fun updatePlayback(shouldPauseVideo: Boolean) {
    if (shouldPauseVideo) {
      isActive = false
      setPlayWhenReady(false)
      return
    }
    isActive = true
    if (autoPlay.not()) return
    if (STATES[bidId] == State.ENDED) return
    if (playedByClick) {
      setPlayWhenReady(true)
      return
    }
    if (error) return
    if (!isAttached) return
    // The first pass after a recycle only scrolls; later passes decide by visibility.
    if (!hasScrolled) {
      hasScrolled = true
      scroll()
    } else {
      val rect = Rect()
      videoTextureView.getLocalVisibleRect(rect)
      // E.g. 300 visible pixels with a playHeight of 400 pauses.
      if (rect.height() >= playHeight) {
        setPlayWhenReady(true)
      } else {
        setPlayWhenReady(false)
      }
    }
  }

  fun bind(
    bidId: String,
    videoInfo: BranodexAdsResponse.VideoInfo,
    videoAdListener: VideoAdListener,
    shouldPauseVideo: Boolean
  ) {
    // A recycle is still running, so the new bind waits for it on Main.
    if (pendingJob?.isActive == true) {
      launch(Dispatchers.Main) {
        pendingJob?.join()
        pendingJob = null
        // The three-argument bind may return null, and then there is nothing to join.
        bind(bidId, videoInfo, videoAdListener)?.join()
        disableAudio()
        updatePlayback(shouldPauseVideo)
      }
    } else {
      val job = bind(bidId, videoInfo, videoAdListener)
      if (job != null) {
        launch {
          job.join()
          disableAudio()
          updatePlayback(shouldPauseVideo)
        }
      } else {
        // Without a load job, the decision runs at once and disableAudio() is not called.
        updatePlayback(shouldPauseVideo)
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    isAttached = true
    isActive = true
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    isAttached = false
    isActive = false
    // A click-started play does not carry over to the next attach.
    playedByClick = false
  }

  override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_DESTROY -> {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
      }
      else -> {}
    }
  }

  fun recycleWithJob() {
    hasScrolled = false
    // The stored job makes the next bind() wait, and the reset flag makes the next
    // updatePlayback() scroll first.
    pendingJob = recycle()
  }

  override fun scroll(): Job? {
    // Inactive or click-started views skip the scroll and return null.
    if (isActive && !playedByClick) return super.scroll()
    return null
  }
}
