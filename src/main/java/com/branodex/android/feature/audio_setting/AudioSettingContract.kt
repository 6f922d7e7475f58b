/*
 * Holds an empty View interface as the contract for the audio settings screen.
 */
package com.branodex.android.feature.audio_setting

@Suppress("EmptyClassBlock")
class AudioSettingContract {
    interface View {
    }
}
