package com.branodex.android.feature.fortune_registration

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.layOutAnew
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import com.branodex.android.ui.BirthdayPickerDialogFragment
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * branodex://fortune_registration: the user picks a birthday, or chooses a sign, and registers it; the
 * server keeps the profile and the completion step shows the sign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FortuneRegistrationFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Each test starts from the server's own data. */
    @Before
    fun freshServer() {
        StubServer.start()
    }

    @Test
    fun registeringABirthdayStoresItAndShowsTheSign() {
        val activity = openRegistration()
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
        assertCompletionShownWhole(activity)
    }

    @Test
    fun aRotationWhileTheBirthdayPickerIsShownRestoresTheScreenWithoutThePicker() {
        WeatherScreens.signUp()
        val controller = WeatherScreens.route<FortuneRegistrationActivity>("branodex://fortune_registration") {
            putExtra("arg_key_date", ZonedDateTime.now())
        }
        WeatherScreens.idleUntil { controller.get().findViewById<View>(R.id.selectButton) != null }
        controller.get().findViewById<View>(R.id.selectButton).performClick()
        fun picker() = controller.get().supportFragmentManager.findFragmentByTag("BirthdayFragment")
            ?.childFragmentManager?.findFragmentByTag("BirthdayPickerDialogFragment")
        WeatherScreens.idleUntil { picker() != null }

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(picker())
        assertTrue(controller.get().findViewById<View>(R.id.selectButton) != null)
    }

    @Test
    fun registeringAChosenSignStoresItsStartAndShowsTheSign() {
        val (activity, registration) = chooseLeo()
        savePicture(activity, "fortune-sign-chosen.png")
        tap(activity, registration)
        WeatherScreens.idleUntil { activity.supportFragmentManager.findFragmentByTag("CompletionFragment")?.view?.isShown == true }

        val stored = StubServer.current!!.stored(WeatherRoutes.HOST, WeatherRoutes.PROFILE)!!
        assertTrue(stored, stored.contains("\"birthday\":\"${LocalDate.now().year}-07-23\""))
        assertEquals("POST", StubServer.current!!.received(WeatherRoutes.PROFILE).single().method)
        assertEquals(activity.getString(R.string.set_constellation_header), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertCompletionShownWhole(activity)
        val completion = activity.supportFragmentManager.findFragmentByTag("CompletionFragment")!!.requireView()
        assertEquals(Constellation.Leo.jpName, completion.findViewById<TextView>(R.id.constellationName).text.toString())
        savePicture(activity, "fortune-sign-completion.png")
    }

    @Test
    fun aServerErrorWhileRegisteringASignShowsTheRetryToastAndTheNextTryRegisters() {
        var down = true
        StubServer.current!!.route("POST", WeatherRoutes.PROFILE, WeatherRoutes.HOST) { request, _ ->
            if (down) return@route StubServer.json("{}", 500)
            StubServer.current!!.store(WeatherRoutes.HOST, WeatherRoutes.PROFILE, request.body)
            StubServer.json(request.body)
        }
        // A coroutine hands what the main thread throws to the thread's handler, which only prints it.
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val (activity, registration) = chooseLeo()
            tap(activity, registration)
            WeatherScreens.idleUntil { ShadowToast.getLatestToast() != null }

            assertEquals(emptyList<Throwable>(), thrown)
            assertEquals(activity.getString(com.branodex.android.R.string.message_error_loading_retry), ShadowToast.getTextOfLatestToast())
            assertEquals(activity.getString(R.string.registration), (registration as TextView).text.toString())
            down = false
            tap(activity, registration)
            assertTrue(WeatherScreens.idleUntil { activity.supportFragmentManager.findFragmentByTag("CompletionFragment")?.view?.isShown == true })
            assertEquals(2, StubServer.current!!.received(WeatherRoutes.PROFILE).count { it.method == "POST" })
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }

    @Test
    fun theToolbarArrowOnTheBirthdayStepLogsTheCloseAndFinishes() {
        StartupProvider.firebase()
        val activity = openRegistration()
        WeatherScreens.idleUntil { activity.findViewById<View>(R.id.selectButton) != null }
        LogRoutes.kinesisRecords.clear()
        assertNull(activity.supportActionBar)

        tap(activity, activity.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton })

        assertTrue(activity.isFinishing)
        // The repository submits a second after the last event: this wait moves the clock on.
        assertTrue(idleUntil {
            LogRoutes.kinesisRecords.any { Json.parseToJsonElement(it.data).jsonObject["type"]?.jsonPrimitive?.content == "log.ClickCloseFortuneBirthdayRegistration" }
        })
    }

    /** The registration screen of a signed-up user, opened by its route at the birthday step. */
    private fun openRegistration(): FortuneRegistrationActivity {
        WeatherScreens.signUp()
        return WeatherScreens.route<FortuneRegistrationActivity>("branodex://fortune_registration") {
            putExtra("arg_key_date", ZonedDateTime.now())
        }.get()
    }

    /** Opens the sign page from the birthday step's link and chooses しし座; gives the screen and its Registration button. */
    private fun chooseLeo(): Pair<FortuneRegistrationActivity, View> {
        val activity = openRegistration()
        val root = activity.findViewById<View>(android.R.id.content)
        WeatherScreens.idleUntil { root.findViewById<View>(R.id.twelveConstellation) != null }
        tap(activity, root.findViewById(R.id.twelveConstellation))
        var signs: ViewGroup? = null
        fun leo() = signs?.children?.firstOrNull { it.findViewById<TextView>(R.id.constellationName).text == Constellation.Leo.jpName }
        WeatherScreens.idleUntil {
            signs = activity.supportFragmentManager.findFragmentByTag("ConstellationFragment")?.view?.findViewById(R.id.constellationRecycler)
            leo() != null
        }
        tap(activity, leo()!!)
        assertTrue(WeatherScreens.idleUntil { leo()!!.findViewById<View>(R.id.border).isSelected })
        return activity to (signs!!.parent as View).findViewById(R.id.registrationButton)
    }

    /**
     * The completion step shows its sign, period, birthday and both buttons whole inside the window,
     * and the completion toast has a size and holds its icon.
     */
    private fun assertCompletionShownWhole(activity: FortuneRegistrationActivity) {
        val screen = activity.window.decorView
        layOutAnew(screen)
        val completion = activity.supportFragmentManager.findFragmentByTag("CompletionFragment")!!.requireView()
        listOf(R.id.constellationName, R.id.period, R.id.birthday, R.id.changeButton, R.id.topButton).forEach { id ->
            val view = completion.findViewById<View>(id)
            val seen = Rect()
            assertTrue(activity.resources.getResourceEntryName(id),
                view.isShown && view.getGlobalVisibleRect(seen) && seen.height() == view.height && seen.bottom <= screen.height)
        }
        val toast = ShadowToast.getLatestToast().view!!
        toast.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.AT_MOST))
        assertTrue(toast.measuredWidth > 0 && toast.measuredHeight > 0)
        assertTrue(toast.findViewById<ImageView>(R.id.icon).drawable != null)
    }
}
