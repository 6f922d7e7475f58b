package com.branodex.android.feature.notification_settings.view

import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import org.robolectric.RuntimeEnvironment
import com.branodex.android.domain.usecase.DeviceInfoUseCase
import com.branodex.android.entity.NotificationSetting
import com.branodex.android.entity.NotificationSetting.TimeSetting.TimeSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Push settings (job 65): a changed preference goes to the server as the whole setting, and a
 * failed update turns the switch back.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceNotificationSettingsPresenterTest {

    private class FakeDeviceInfo(var setting: NotificationSetting, private val failUpdates: Boolean = false) : DeviceInfoUseCase {
        val updates = mutableListOf<NotificationSetting>()
        override suspend fun getNotificationSetting(): NotificationSetting = setting
        override suspend fun updateNotificationSetting(notificationSetting: NotificationSetting) {
            updates += notificationSetting
            if (failUpdates) throw IllegalStateException("server down")
            setting = notificationSetting
        }
        override suspend fun registerDevice() = Unit
    }

    private val stored = NotificationSetting(
        NotificationSetting.TimeSetting(TimeSlot(7, 0), TimeSlot(12, 0), TimeSlot(18, 0), TimeSlot(21, 0)),
        breaking = true,
        optionalSettings = emptyList(),
    )

    // One thread, on which the presenter is built as its fragment builds it on its scope's thread.
    private val thread = Dispatchers.Default.limitedParallelism(1)
    private val scope = CoroutineScope(SupervisorJob() + thread)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = scope.cancel()

    private fun presenter(deviceInfo: DeviceInfoUseCase) = runBlocking(thread) {
        DeviceNotificationSettingsPresenter(scope, "morning", "noon", "evening", "night", "breaking", deviceInfo)
    }.also { presenter ->
        runBlocking { withTimeout(10_000) { presenter.states.first { it.notificationSetting != null } } }
    }

    @Test
    fun aNewNoonTimeIsSentWithTheRestOfTheSetting() {
        val deviceInfo = FakeDeviceInfo(stored)
        val presenter = presenter(deviceInfo)
        val noon = ListPreference(context).apply { key = "noon" }

        presenter.sendIntent(DeviceNotificationSettingsContract.Intent.OnPreferenceChange(noon, "13.5"))
        runBlocking { withTimeout(10_000) { presenter.states.first { it.notificationSetting?.timeSetting?.noon == TimeSlot(13, 30) } } }

        val sent = deviceInfo.updates.single()
        assertEquals(TimeSlot(13, 30), sent.timeSetting.noon)
        assertEquals(TimeSlot(7, 0), sent.timeSetting.morning)
        assertEquals(true, sent.breaking)
    }

    @Test
    fun aFailedBreakingUpdateTurnsTheSwitchBack() {
        val presenter = presenter(FakeDeviceInfo(stored, failUpdates = true))
        val breaking = SwitchPreference(context).apply { key = "breaking" }

        val view = runBlocking {
            val next = async(scope.coroutineContext, CoroutineStart.UNDISPATCHED) {
                presenter.views.first { it is DeviceNotificationSettingsContract.Action.View.RevertBreakingSwitch }
            }
            presenter.sendIntent(DeviceNotificationSettingsContract.Intent.OnPreferenceChange(breaking, false))
            withTimeout(10_000) { next.await() }
        }

        assertEquals(DeviceNotificationSettingsContract.Action.View.RevertBreakingSwitch(true), view)
    }
}
