package com.branodex.android.feature.main

import android.Manifest
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.nextStarted
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tap
import com.branodex.android.presentation.modules.webview.SimpleWebViewActivity
import com.branodex.android.util.PrefUtil
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The main screen's location permission dialog (issue 42): it shows the GPS picture, the next button
 * and the privacy policy link; the link opens the privacy policy and next asks for the location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationPermissionDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun linkOpensThePrivacyPolicyAndNextAsksForTheLocation() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        PrefUtil.setBoolean(app, "tutorial_completed", true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        while (shadowOf(main).nextStartedActivity != null) { /* what the start itself opened */ }

        main.showLocationPermissionDialog()
        var fragment: DialogFragment? = null
        assertTrue(idleUntil {
            (main.supportFragmentManager.findFragmentByTag("location_permission_dialog") as? DialogFragment)
                ?.takeIf { it.dialog?.isShowing == true }?.also { fragment = it } != null
        })
        val dialog = fragment!!.requireDialog()
        val link = dialog.findViewById<TextView>(R.id.privacyPolicy)
        val next = dialog.findViewById<TextView>(R.id.permission_next_btn)
        assertNotNull(dialog.findViewById<ImageView>(R.id.permission_dialog_image).drawable)
        assertEquals(app.getString(R.string.privacy_policy), link.text.toString())
        assertEquals(app.getString(R.string.permission_dialog_btn_next), next.text.toString())
        savePicture(dialog.window!!, "location-permission-dialog.png")

        tap(dialog, link)
        val policy = nextStarted(main, SimpleWebViewActivity::class.java)
        assertEquals("https://news.example/about/privacypolicy", policy.getStringExtra("url"))
        assertTrue(dialog.isShowing)

        tap(dialog, next)
        assertFalse(dialog.isShowing)
        val asked = shadowOf(main).lastRequestedPermission
        assertNotNull(asked)
        assertTrue(asked.requestedPermissions.toList().toString(), Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
    }
}
