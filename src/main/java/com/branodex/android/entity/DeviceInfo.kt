package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This device as the service API knows it: its id, its push token, and (when read back or saved)
 * its notification settings.
 */
@Serializable
data class DeviceInfo(
    @SerialName("device_id")
    var deviceId: String? = null,
    @SerialName("device_token")
    var deviceToken: String? = null,
    @SerialName("notification")
    var notificationSetting: NotificationSetting? = null
)
