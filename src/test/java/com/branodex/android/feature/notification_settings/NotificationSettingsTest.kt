package com.branodex.android.feature.notification_settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsFragment
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tap
import com.branodex.stub.AccountRoutes
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.GraphicsMode

/**
 * Push settings by their route branodex://notification_settings (job 65): the screen shows what the
 * server holds, and a change goes to the server, where the screen finds it when opened again; each
 * optional setting changed goes in a request of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationSettingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Opens the screen by its route and returns its settings once they show the server's optional settings. */
    private fun open(): DeviceNotificationSettingsFragment {
        val app = RuntimeEnvironment.getApplication()
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://notification_settings")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, route).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceNotificationSettingsFragment>().single()
        assertTrue(idleUntil { fragment.preferenceScreen.preferenceCount > 5 })
        return fragment
    }

    /** Opens the screen and returns it with its breaking-news switch once that shows the server's setting. */
    private fun openBreakingSwitch(checked: Boolean): Pair<DeviceNotificationSettingsFragment, SwitchPreference> {
        val fragment = open()
        val breaking = fragment.findPreference<SwitchPreference>(RuntimeEnvironment.getApplication().getString(R.string.key_breaking_notification_enable))!!
        assertTrue(idleUntil { breaking.isChecked == checked })
        return fragment to breaking
    }

    /** The optional settings (id to value) that each PUT so far sent. */
    private fun sentOptions(): List<List<Pair<String, String>>> =
        StubServer.current!!.received("/v3/android/notification").filter { it.method == "PUT" }.map { put ->
            Json.parseToJsonElement(put.body).jsonObject["notification"]!!.jsonObject["optional_settings"]!!.jsonArray
                .map { it.jsonObject["id"].toString() to it.jsonObject["value"]!!.jsonPrimitive.content }
        }

    @Test
    fun turningBreakingNewsOffIsKeptByTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        // Notifications are allowed on the device, so the settings can be changed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val (fragment, breaking) = openBreakingSwitch(checked = true)
        savePicture(fragment.requireActivity(), "notification-settings.png")
        // The user taps the switch's row.
        tap(fragment.requireActivity(), fragment.listView.children.first { it.findViewById<TextView>(android.R.id.title)?.text == breaking.title })
        assertTrue(idleUntil { StubServer.current!!.received("/v3/android/notification").any { it.method == "PUT" } })

        assertFalse(openBreakingSwitch(checked = false).second.isChecked)
    }

    @Test
    fun twoOptionsChangedOneAfterTheOtherAreEachSentAndBothKept() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val fragment = open()
        val alerts = fragment.findPreference<SwitchPreference>("key_optional_settings_1")!!
        // The server holds the weather alerts as on.
        assertTrue(alerts.isChecked)

        alerts.performClick()
        assertTrue(idleUntil { sentOptions().size == 1 })
        // The sports results list: its dialog lists the choices, and the user taps "Off".
        fragment.findPreference<ListPreference>("key_optional_settings_2")!!.performClick()
        var dialog: AlertDialog? = null
        assertTrue(idleUntil { fragment.parentFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog as? AlertDialog }?.also { dialog = it } != null })
        dialog!!.listView.performItemClick(null, 2, 2)
        assertTrue(idleUntil { sentOptions().size == 2 })

        assertEquals(listOf(listOf("1" to "0"), listOf("2" to "Off")), sentOptions())
        val reopened = open()
        assertFalse(reopened.findPreference<SwitchPreference>("key_optional_settings_1")!!.isChecked)
        assertEquals("Off", reopened.findPreference<ListPreference>("key_optional_settings_2")!!.value)
    }

    @Test
    fun aListOptionTheServerHoldsWithoutAValueCanStillBeChosen() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The server holds no value yet for the sports results list.
        val server = StubServer.current!!
        server.store(AccountRoutes.HOST, AccountRoutes.NOTIFICATION, server.stored(AccountRoutes.HOST, AccountRoutes.NOTIFICATION)!!.replace("\"value\": \"All\"", "\"value\": null"))
        val fragment = open()

        fragment.findPreference<ListPreference>("key_optional_settings_2")!!.performClick()
        var dialog: AlertDialog? = null
        assertTrue(idleUntil { fragment.parentFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog as? AlertDialog }?.also { dialog = it } != null })
        dialog!!.listView.performItemClick(null, 2, 2)

        assertTrue(idleUntil { sentOptions().size == 1 })
        assertEquals(listOf(listOf("2" to "Off")), sentOptions())
    }

    @Test
    fun deviceInfoWithoutASettingGivesNoSetting() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        // The server holds device info with no notification setting for this device.
        StubServer.current!!.store(AccountRoutes.HOST, AccountRoutes.NOTIFICATION, "{}")

        assertNull(runBlocking { (app as BranodexApplication).applicationComponent.deviceInfoUseCase().getNotificationSetting() })
    }

    @Test
    fun turningTheScreenShowsTheSettingsOnce() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://notification_settings")).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java, route).setup()

        controller.recreate()

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<DeviceNotificationSettingsFragment>().size)
    }
}
