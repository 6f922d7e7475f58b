package com.branodex.android.feature.tutorial_simplify

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Button
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.stub.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * The short first-run tutorial (job 4) as MainActivity opens it, by its route
 * branodex://tutorial_simplify: greeting, then age and gender; the server keeps what was chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SimplifyTutorialTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun passingTheTutorialLeavesTheChosenGenderOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        // The permission answers of the greeting page: both granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://tutorial_simplify")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(SimplifyTutorialActivity::class.java, route).setup().get()

        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.nextButton) != null })
        activity.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.femaleButton) != null })
        val female = activity.findViewById<Button>(R.id.femaleButton).apply { performClick() }
        assertTrue(idleUntil { female.currentTextColor == activity.getColor(com.branodex.android.R.color.white) })
        activity.findViewById<Button>(R.id.saveButton).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        val server = StubServer.current!!
        val put = server.received("/v2/user").single()
        assertEquals("PUT", put.method)
        val stored = Json.parseToJsonElement(server.stored("api.service.example", "/v2/user")!!).jsonObject
        assertEquals("female", stored["gender"]?.jsonPrimitive?.content)
        val preferences = (app as BranodexApplication).applicationComponent.preferenceRepository()
        assertTrue(preferences.tutorialCompleted)
    }
}
