/*
 * Declares suspend operations to read and update notification settings and register the device.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.entity.NotificationSetting

interface DeviceInfoUseCase {
    suspend fun getNotificationSetting(): NotificationSetting?
    suspend fun updateNotificationSetting(notificationSetting: NotificationSetting)
    suspend fun registerDevice()
}
