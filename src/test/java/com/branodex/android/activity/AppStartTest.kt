package com.branodex.android.activity

import android.content.Intent
import android.os.Looper
import com.branodex.android.BranodexApplication
import com.branodex.stub.AppRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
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

/**
 * Cold start as the launcher starts the app: the application builds its graph and MainActivity
 * signs the new device up against the stand-in service API, posts its first tab preferences and
 * opens the first-run tutorial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {

    companion object {
        /** Before the application is created: its clients take the stand-in server's certificate. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun coldStartSignsTheDeviceUpAndOpensTheTutorial() {
        val server = StubServer.current!!
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()

        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            Thread.sleep(50)
        }

        val signUp = server.received("/news/users/create_with_device_identifier.json").single()
        assertTrue(signUp.body.contains("device_identifier="))
        assertEquals(1, AppRoutes.users.size)
        assertTrue(server.received("/v2/tabpref").isNotEmpty())
        assertNotNull(started)
        assertEquals("branodex", started!!.data?.scheme)
        assertEquals("tutorial_simplify", started.data?.host)
    }
}
