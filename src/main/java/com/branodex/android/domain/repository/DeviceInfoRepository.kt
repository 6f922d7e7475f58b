/*
 * Declares device registration that yields a device id, reads and updates of device info under an
 * authorization string, and a stored id that getDeviceId reads and clearDeviceId removes.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.DeviceInfo

interface DeviceInfoRepository {
    /**
     * userの端末情報を登録し、deviceIdを返します.
     *
     * @param[authToken] 認証トークン
     * @param[deviceInfo] デバイス情報
     * @return [String] deviceId。発行できなければnull
     */
    suspend fun registerDevice(authToken: String, deviceInfo: DeviceInfo): String?

    fun getDeviceId(): String

    /**
     * Needs deviceId and deviceToken in addition to authorization.
     */
    suspend fun getDeviceInfo(authorization: String, deviceId: String, deviceToken: String): DeviceInfo

    /** userの端末情報をputします */
    suspend fun putDeviceInfo(authorization: String, deviceInfo: DeviceInfo)

    /** deviceIdを消す */
    fun clearDeviceId()
}
