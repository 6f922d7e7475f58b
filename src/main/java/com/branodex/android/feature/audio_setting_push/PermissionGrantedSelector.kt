/*
 * Reads the notification permission flag out of screen state as a reusable selector function.
 */
package com.branodex.android.feature.audio_setting_push

/**
 * 状態から通知権限の許可状態を取り出す
 */
object PermissionGrantedSelector : (AudioSettingPushContract.State) -> Boolean {
    override fun invoke(state: AudioSettingPushContract.State): Boolean = state.permissionGranted
}
