package com.branodex.android.ui

/**
 * Playback events a VideoViewType reports to whoever drives it.
 */
interface VideoCallback {
    fun onLoading()
    fun onStart()
    fun onStop()
    fun onEnd()
    fun onError()
}
