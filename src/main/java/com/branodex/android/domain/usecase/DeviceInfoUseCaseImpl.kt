/*
 * Keeps this device's push token registration on the server in step with local state, and reads
 * and writes the server-side notification settings. registerDevice compares saved preferences with
 * the current state: auth token, stored token, registered user, app version code, OS SDK level and
 * the sent flag. On the first mismatch it calls registerFCMToken, which fetches a fresh token,
 * saves it with the user and versions, and then calls sendRegistrationId. The notification methods
 * instead take a bearer JWT from the credential repository and pair it with the device id and the
 * stored token.
 */
package com.branodex.android.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FirebaseMessagingRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.DeviceInfo
import com.branodex.android.entity.NotificationSetting
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeviceInfoUseCaseImpl @Inject constructor(
    private val context: Context,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val preferenceRepository: PreferenceRepository,
    private val credentialRepository: CredentialRepository,
    private val firebaseMessagingRepository: FirebaseMessagingRepository
) : DeviceInfoUseCase {

    /**
     * versionCode is deprecated, hence the suppression. API 33 and above needs the
     * PackageInfoFlags overload, while older levels take the int flags. Either path throws
     * NameNotFoundException if the package is not found.
     */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getVersionCode(context: Context): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0)).versionCode
    } else {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /**
     * デバイストークンを取得し、サーバーに登録する。
     * @param userJwt ユーザーJWT
     */
    private suspend fun registerFCMToken(userJwt: String) {
        // 送信済みフラグを無効化
        preferenceRepository.registrationIdSuccessfullySent = false

        // If the token fetch fails, the method returns here. The sent flag, just cleared, stays
        // false, and no new values are saved.
        val registrationId = try {
            firebaseMessagingRepository.getToken()
        } catch (e: Throwable) {
            Timber.w(e, "Failed to retrieve device token: %s.", e.message)
            return
        }

        preferenceRepository.setRegistrationId(registrationId)

        // AppVersionを取得する
        val appVersion = try {
            getVersionCode(context)
        } catch (e: Throwable) {
            null
        }

        // If the version code cannot be read, the user id and the app and OS versions keep their
        // earlier saved values. The token is still sent below.
        if (appVersion != null) {
            // ユーザーIDを取得する
            val userId = preferenceRepository.userId

            Timber.d("Saving regId with user [%s] on app version [%s].", userId, appVersion)
            preferenceRepository.setRegistrationUserId(userId)
            preferenceRepository.gcmAppVersion = appVersion
            preferenceRepository.gcmOsVersion = Build.VERSION.SDK_INT
        }

        // デバイス登録IDを送信する
        sendRegistrationId(userJwt, registrationId)

        Timber.i("Registration to the GCM server finished. Registration ID=[%s].", registrationId)
    }

    /**
     * デバイストークンとデバイスIDを送信する。
     * @param userJwt ユーザーJWT
     * @param registrationId デバイストークン
     */
    private suspend fun sendRegistrationId(userJwt: String, registrationId: String) {
        // デバイスIDを取得する
        val deviceId = deviceInfoRepository.getDeviceId()
        // An empty device id skips the server call entirely, so the sent flag stays false.
        if (deviceId.isEmpty()) {
            return
        }

        // Any Throwable from registerDevice is caught and only turns into false; the caller never
        // sees it.
        val sent = try {
            // デバイス登録する
            val deviceInfo = DeviceInfo(deviceId, registrationId)
            deviceInfoRepository.registerDevice(userJwt, deviceInfo)
            true
        } catch (e: Throwable) {
            // エラー
            false
        }

        val message = if (sent) {
            // The flag is set only after the server call succeeds. registerDevice checks it last
            // to decide whether a resend is needed.
            preferenceRepository.registrationIdSuccessfullySent = true
            "Successfully sent the device token and device ID to the server."
        } else {
            "Failed to sent the device token and device ID to the server."
        }

        Timber.i(message)
    }

    /**
     * 必要に応じてデバイストークンを再取得し、デバイス情報をサーバーに登録する。
     */
    override suspend fun registerDevice() {
        // The checks run in a fixed order, and the first one that fails triggers a full
        // re-registration with a new token. For example, a saved gcmAppVersion of 41 against a
        // current code of 42 logs "App version changed." and returns right after registerFCMToken.
        withContext(Dispatchers.Default) {
            // ユーザーJWTを取得する
            val userJwt = preferenceRepository.authToken
            if (userJwt.isNullOrEmpty()) {
                // 認証＆ユーザー情報が未設定
                return@withContext
            }

            // デバイストークンがあるか確認する
            val registrationId = preferenceRepository.registrationId
            if (registrationId.isNullOrEmpty()) {
                Timber.i("Registration not found.")
                registerFCMToken(userJwt)
                return@withContext
            }

            // 登録されたユーザーIDを取得する
            val registrationUserId = preferenceRepository.registrationUserId
            // A null saved user means no user was ever saved with a token, so the token is fetched
            // again.
            if (registrationUserId == null) {
                registerFCMToken(userJwt)
                return@withContext
            }
            if (registrationUserId != preferenceRepository.userId) {
                Timber.i("User switched.")
                registerFCMToken(userJwt)
                return@withContext
            }

            // AppVersionのチェック
            val registrationAppVersion = preferenceRepository.gcmAppVersion
            val currentAppVersion = try {
                getVersionCode(context)
            } catch (e: Throwable) {
                null
            }

            // An unreadable current version code always forces re-registration, since it cannot be
            // compared.
            if (currentAppVersion == null) {
                registerFCMToken(userJwt)
                return@withContext
            }

            if (registrationAppVersion != currentAppVersion) {
                Timber.i("App version changed.")
                registerFCMToken(userJwt)
                return@withContext
            }

            // OSバージョンのチェック
            val registrationOsVersion = preferenceRepository.gcmOsVersion
            // The saved SDK level is compared with the running one, so an OS update also refreshes
            // the token.
            if (registrationOsVersion != Build.VERSION.SDK_INT) {
                Timber.i("OS version changed.")
                registerFCMToken(userJwt)
                return@withContext
            }

            // By this point every saved value matches. The stored token is resent only if the last
            // send did not succeed, and no new token is fetched.
            if (preferenceRepository.registrationIdSuccessfullySent) {
                return@withContext
            }

            // デバイス登録IDを送信する
            sendRegistrationId(userJwt, registrationId)
        }
    }

    /**
     * 通知設定情報を取得する。
     */
    override suspend fun getNotificationSetting(): NotificationSetting? =
        withContext(Dispatchers.IO) {
            // ユーザーJWTを取得する
            val userJwt = credentialRepository.loadBearerJwtToken().toSuspend()

            // デバイスIDを取得する
            val deviceId = deviceInfoRepository.getDeviceId()

            // デバイストークンを取得する
            val registrationId = preferenceRepository.registrationId ?: ""

            // 通知設定情報を取得する
            val deviceInfo = deviceInfoRepository.getDeviceInfo(userJwt, deviceId, registrationId)

            // The stored token falls back to an empty string when none is saved. The result is
            // nullable, as the server's device info may carry no notification setting.
            return@withContext deviceInfo.notificationSetting
        }

    /**
     * 通知設定情報を更新する。
     */
    override suspend fun updateNotificationSetting(notificationSetting: NotificationSetting): Unit =
        withContext(Dispatchers.Default) {
            // ユーザーJWTを取得する
            val userJwt = credentialRepository.loadBearerJwtToken().toSuspend()

            // デバイスIDを取得する
            val deviceId = deviceInfoRepository.getDeviceId()

            // デバイストークンを取得する
            val registrationId = preferenceRepository.registrationId ?: ""

            // 通知設定情報を更新する
            val deviceInfo = DeviceInfo(deviceId, registrationId, notificationSetting)
            // The whole DeviceInfo is sent with the new setting. Unlike the read, this runs on
            // Dispatchers.Default.
            deviceInfoRepository.putDeviceInfo(userJwt, deviceInfo)
        }
}
