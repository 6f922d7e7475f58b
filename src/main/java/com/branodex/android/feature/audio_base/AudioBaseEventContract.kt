/*
 * Contract for reacting when the app moves to the foreground or background.
 */
package com.branodex.android.feature.audio_base

interface AudioBaseEventContract {
    fun onInForeground()
    fun onInBackground()
}
