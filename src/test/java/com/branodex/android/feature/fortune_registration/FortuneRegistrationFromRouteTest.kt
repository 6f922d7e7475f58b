package com.branodex.android.feature.fortune_registration

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.app.AlertDialog
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.ui.BirthdayPickerDialogFragment
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://fortune_registration: the user picks a birthday and registers it; the server keeps the
 * profile and the completion step shows the sign of that birthday.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FortuneRegistrationFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun registeringABirthdayStoresItAndShowsTheSign() {
        WeatherScreens.signUp()
        val activity = WeatherScreens.route<FortuneRegistrationActivity>("branodex://fortune_registration") {
            putExtra("arg_key_date", ZonedDateTime.now())
        }.get()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { root.findViewById<View>(R.id.selectButton) != null }

        root.findViewById<View>(R.id.selectButton).performClick()
        var picker: BirthdayPickerDialogFragment? = null
        WeatherScreens.idleUntil {
            picker = activity.supportFragmentManager.findFragmentByTag("BirthdayFragment")
                ?.childFragmentManager?.findFragmentByTag("BirthdayPickerDialogFragment") as? BirthdayPickerDialogFragment
            picker?.dialog != null
        }
        val dialog = picker!!.dialog as AlertDialog
        dialog.findViewById<NumberPicker>(com.branodex.android.R.id.yearPicker)!!.value = 1990
        dialog.findViewById<NumberPicker>(com.branodex.android.R.id.monthPicker)!!.value = 8
        dialog.findViewById<NumberPicker>(com.branodex.android.R.id.dayPicker)!!.value = 1
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.registrationButton).performClick()

        WeatherScreens.idleUntil { Constellation.Leo.jpName in WeatherScreens.texts(root) }

        assertTrue(WeatherScreens.texts(root).toString(), Constellation.Leo.jpName in WeatherScreens.texts(root))
        assertTrue("1990/8/1" in WeatherScreens.texts(root))
        val stored = StubServer.current!!.stored(WeatherRoutes.HOST, WeatherRoutes.PROFILE)!!
        assertTrue(stored, stored.contains("\"birthday\":\"1990-08-01\""))
        assertEquals("POST", StubServer.current!!.received(WeatherRoutes.PROFILE).single().method)
    }
}
