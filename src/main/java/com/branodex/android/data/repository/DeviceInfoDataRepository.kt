/*
 * Supplies a stable device id and forwards device and notification settings to the network
 * services on the IO dispatcher. The id is looked up in a fixed order: the INSTALLATION file in
 * app storage, then the "device_id" preference, then the Widevine MediaDrm unique-id property, and
 * finally a random UUID. The value found is written to the preference and kept in memory.
 * getDeviceId returns the in-memory copy if there is one, and otherwise runs the lookup on a
 * background executor and waits for it.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.media.MediaDrm
import android.util.Base64
import com.google.android.exoplayer2.C
import com.branodex.android.data.net.serviceapi.DeviceService
import com.branodex.android.data.net.serviceapi.v3.NotificationApi
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.entity.DeviceInfo
import com.branodex.android.util.LightSchedulers
import com.branodex.android.util.PrefUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.Callable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceInfoDataRepository @Inject constructor(
        val context: Context,
        val deviceService: DeviceService,
        val notificationApi: NotificationApi
) : DeviceInfoRepository {

    private var cachedDeviceId: String? = null

    private fun readOrCreateDeviceId(): String {
        // read from the INSTALLATION file
        runCatching {
            val file = File(context.filesDir, "INSTALLATION")
            // Every throw in this block, including these two checks, makes getOrNull return null,
            // so the lookup falls through to the preference.
            if (!file.exists()) {
                throw Exception("file does not exist")
            }
            if (!file.canRead()) {
                throw Exception("file can not be read")
            }
            ByteArrayOutputStream().use { stream ->
                RandomAccessFile(file, "r").use { randomAccessFile ->
                    val buffer = ByteArray(1024)
                    // Reads 1024-byte chunks until read reports no further bytes, then decodes all
                    // of them as UTF-8.
                    while (true) {
                        val read = randomAccessFile.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        stream.write(buffer, 0, read)
                    }
                }
                stream.toString("UTF-8")
            }
        }.getOrNull()?.let {
            // The file's content overwrites any different id already stored in the preference.
            PrefUtil.setString(context, "device_id", it)
            cachedDeviceId = it
            return it
        }

        PrefUtil.getString(context, "device_id", null)?.let {
            cachedDeviceId = it
            return it
        }

        val newDeviceId = runCatching {
            MediaDrm(C.WIDEVINE_UUID).run {
                try {
                    // The raw id bytes are Base64-encoded without line breaks to give a text id,
                    // and close sits in finally so the MediaDrm is released even when reading the
                    // property throws.
                    Base64.encodeToString(getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), Base64.NO_WRAP)
                } finally {
                    close()
                }
            }
        }.getOrNull() ?: UUID.randomUUID().toString()
        PrefUtil.setString(context, "device_id", newDeviceId)

        cachedDeviceId = newDeviceId
        return newDeviceId
    }

    /**
     * The preference copy is left in place, so the next lookup with no file returns the same
     * stored id.
     */
    override fun clearDeviceId() {
        File(context.filesDir, "INSTALLATION").delete()
        cachedDeviceId = null
    }

    /**
     * Synchronized so concurrent callers cannot start two lookups at once; get() blocks the caller
     * until the executor finishes, and a failure there is rethrown wrapped in an
     * ExecutionException.
     */
    @Synchronized
    override fun getDeviceId(): String {
        cachedDeviceId?.let { return it }

        return LightSchedulers.executor().submit(Callable { readOrCreateDeviceId() }).get()
    }

    override suspend fun getDeviceInfo(userId: String, installedAt: String, notificationTopic: String): DeviceInfo = withContext(Dispatchers.IO) {
        notificationApi.getNotificationSetting(
                userId,
                installedAt,
                notificationTopic
        )
    }

    override suspend fun putDeviceInfo(deviceId: String, deviceInfo: DeviceInfo) {
        withContext(Dispatchers.IO) {
            notificationApi.putNotificationSetting(
                    deviceId,
                    deviceInfo
            )
        }
    }

    override suspend fun registerDevice(deviceId: String, deviceInfo: DeviceInfo): String = withContext(Dispatchers.IO) {
        deviceService.registerDevice(deviceId, deviceInfo)
    }
}
