/*
 * Extends the normal list video ad view. It keeps the replay text and starts or stops position
 * updates as playback starts or stops.
 */
package com.branodex.android.feature.contentlist.view.video_ad

import android.content.Context
import android.util.AttributeSet

class BranodexLargeVideoAdView : BranodexNormalVideoAdView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle)

  override fun onIsPlayingChanged(isPlaying: Boolean) {
    // Super runs first, so the base playback handling happens before updates start or stop.
    super.onIsPlayingChanged(isPlaying)
    if (isPlaying) {
      startUpdatePosition()
    } else {
      stopUpdatePosition()
    }
  }
}
