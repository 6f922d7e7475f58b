package com.branodex.android.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.app.AlertDialog
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.shownTexts
import com.branodex.android.feature.signedUp
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.android.util.PrefUtil
import com.branodex.stub.StubServer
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
 * Help on the main screen: with the help-centre SDK not set up, the app's own support dialog opens, and
 * its mail button writes a mail to the support address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SupportDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun helpOpensTheSupportDialogWhoseMailButtonWritesToSupport() {
        val context = RuntimeEnvironment.getApplication()
        signedUp(context)
        PrefUtil.setBoolean(context, "tutorial_completed", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getCallingIntent(context)).setup().get()

        Navigator().navigateToHelpDialog(main)
        var dialog: Dialog? = null
        assertTrue(idleUntil { main.supportFragmentManager.fragments.filterIsInstance<SupportDialogFragment>().firstOrNull()?.dialog?.also { dialog = it } != null })
        assertEquals(listOf("Dialog support title", "Dialog support message", "Dialog button close", "Dialog button mail"),
            dialog!!.window!!.decorView.shownTexts())

        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var mail: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO }?.also { mail = it } != null }
        assertEquals("mailto:support@news.example", mail!!.dataString)
        assertEquals("Support mail subject", mail!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
