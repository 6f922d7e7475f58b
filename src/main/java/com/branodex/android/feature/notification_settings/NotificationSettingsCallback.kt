/*
 * Reports when getting the notification setting starts, succeeds or fails.
 */
package com.branodex.android.feature.notification_settings

interface NotificationSettingsCallback {
    fun getNotificationSettingStarted()
    fun getNotificationSettingSucceed()
    fun getNotificationSettingFailed()
}
