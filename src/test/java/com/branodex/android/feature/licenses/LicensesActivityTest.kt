package com.branodex.android.feature.licenses

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.shownTexts
import com.branodex.stub.StubServer
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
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
 * newsapp://licenses opens the licences menu: its rows open the open-source licences screen and the
 * sound credits; back on the credits returns to the menu, back on the menu closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LicensesActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun open(): LicensesActivity {
        val context = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://licenses")).setPackage(context.packageName)
        assertEquals(LicensesActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(LicensesActivity::class.java, link).setup().get()
        idleUntil { (activity.findViewById<RecyclerView>(R.id.licensesRecyclerView)?.childCount ?: 0) == 2 }
        return activity
    }

    private fun row(activity: LicensesActivity, index: Int) =
        activity.findViewById<RecyclerView>(R.id.licensesRecyclerView).getChildAt(index)

    @Test
    fun licencesMenuOpensTheOssLicencesAndTheSoundCredits() {
        val activity = open()
        assertEquals(listOf("Licenses title", "License menu oss", "License menu sound effect"), activity.window.decorView.shownTexts())

        row(activity, 0).performClick()
        var started: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(OssLicensesMenuActivity::class.java.name, started!!.component!!.className)

        row(activity, 1).performClick()
        assertTrue(idleUntil { activity.window.decorView.shownTexts().contains("Sound effect item body") })
        assertEquals(listOf("License menu sound effect", "Sound effect item title", "Sound effect item body"), activity.window.decorView.shownTexts())
    }

    @Test
    fun backFromTheCreditsReturnsToTheMenuThenCloses() {
        val activity = open()
        row(activity, 1).performClick()
        idleUntil { activity.window.decorView.shownTexts().contains("Sound effect item body") }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { activity.window.decorView.shownTexts().contains("License menu oss") })
        assertEquals("Licenses title", activity.title)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { activity.isFinishing })
    }
}
