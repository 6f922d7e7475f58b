package com.branodex.android.feature.notification_settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.preference.SwitchPreference
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsFragment
import com.branodex.android.feature.signedUp
import com.branodex.stub.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Push settings by their route branodex://notification_settings (job 65): the screen shows what the
 * server holds, and a change goes to the server, where the screen finds it when opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationSettingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Opens the screen and returns its breaking-news switch once it shows the server's setting. */
    private fun openBreakingSwitch(checked: Boolean): SwitchPreference {
        val app = RuntimeEnvironment.getApplication()
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://notification_settings")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, route).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceNotificationSettingsFragment>().single()
        val breaking = fragment.findPreference<SwitchPreference>(app.getString(R.string.key_breaking_notification_enable))!!
        assertTrue(idleUntil { breaking.isChecked == checked && fragment.preferenceScreen.preferenceCount > 5 })
        return breaking
    }

    @Test
    fun turningBreakingNewsOffIsKeptByTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        // Notifications are allowed on the device, so the settings can be changed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        openBreakingSwitch(checked = true).performClick()
        assertTrue(idleUntil { StubServer.current!!.received("/v3/android/notification").any { it.method == "PUT" } })

        assertFalse(openBreakingSwitch(checked = false).isChecked)
    }
}
