package com.branodex.android.feature.tutorial_simplify

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.allViews
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tabArticleTitles
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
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
import org.robolectric.annotation.GraphicsMode

/**
 * The short first-run tutorial (job 4) as MainActivity opens it, by its route
 * branodex://tutorial_simplify: greeting, then age and gender; the server keeps what was chosen. Started
 * from the launcher on a new device, a save closes it once MainActivity's first tab has loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimplifyTutorialTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Starts the short tutorial by [route] (by default its route on a signed-up device) and passes the
     * greeting: the age and gender page is shown.
     */
    private fun openAgeGenderPage(route: Intent? = null): SimplifyTutorialActivity {
        val app = RuntimeEnvironment.getApplication()
        if (route == null) signedUp(app)
        // The permission answers of the greeting page: both granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val intent = route ?: Intent(Intent.ACTION_VIEW, Uri.parse("branodex://tutorial_simplify")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(SimplifyTutorialActivity::class.java, intent).setup().get()

        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.nextButton) != null })
        tap(activity, activity.findViewById<Button>(R.id.nextButton))
        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.femaleButton) != null })
        return activity
    }

    /** Taps the gender button [id] and waits until it shows as chosen. */
    private fun SimplifyTutorialActivity.chooseGender(id: Int) {
        val button = findViewById<Button>(id).apply { performClick() }
        assertTrue(idleUntil { button.currentTextColor == getColor(com.branodex.android.R.color.white) })
    }

    /** Saves the page and returns the body of the user update that the server received. */
    private fun SimplifyTutorialActivity.save(): String {
        findViewById<Button>(R.id.saveButton).performClick()
        assertTrue(idleUntil { isFinishing })
        return StubServer.current!!.received("/v2/user").last().body
    }

    @Test
    fun passingTheTutorialLeavesTheChosenGenderOnTheServer() {
        val activity = openAgeGenderPage()
        // The age page covers the greeting: only its own views show.
        savePicture(activity, "tutorial-age.png")
        activity.chooseGender(R.id.femaleButton)

        // No age was chosen: none is sent.
        assertEquals("""{"gender":"female"}""", activity.save())
        val server = StubServer.current!!
        assertEquals("PUT", server.received("/v2/user").last().method)
        val stored = Json.parseToJsonElement(server.stored("api.service.example", "/v2/user")!!).jsonObject
        assertEquals("female", stored["gender"]?.jsonPrimitive?.content)
        val preferences = (RuntimeEnvironment.getApplication() as BranodexApplication).applicationComponent.preferenceRepository()
        // The presenter's event collector stores the flag beside the one that closes the screen.
        assertTrue(idleUntil { preferences.tutorialCompleted })
    }

    @Test
    fun aChosenAgeIsSentAsChosen() {
        val activity = openAgeGenderPage()
        activity.chooseGender(R.id.maleButton)
        activity.chooseAge("40")

        assertEquals(40, Json.parseToJsonElement(activity.save()).jsonObject["age"]?.jsonPrimitive?.content?.toInt())
    }

    @Test
    fun savedOnANewDeviceStartedFromTheLauncherTheTutorialClosesOnTheNewsTab() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        var route: Intent? = null
        assertTrue(idleUntil { route = shadowOf(main).nextStartedActivity; route != null })
        val activity = openAgeGenderPage(route)
        activity.chooseGender(R.id.maleButton)
        activity.chooseAge("40")

        // save() waits until the tutorial closes: MainActivity's first tab, a topic tab, ends its wait.
        assertTrue(activity.save().contains("\"gender\":\"male\""))
        val preferences = (app as BranodexApplication).applicationComponent.preferenceRepository()
        assertTrue(idleUntil { preferences.tutorialCompleted })
        val titles = tabArticleTitles(StubServer.current!!, 0)
        assertTrue(idleUntil { textsIn(main.window.decorView).containsAll(titles) })
    }

    @Test
    fun savedJustBeforeTheAppGoesToTheBackgroundTheTutorialStillCloses() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        var route: Intent? = null
        assertTrue(idleUntil { route = shadowOf(main).nextStartedActivity; route != null })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(SimplifyTutorialActivity::class.java, route).setup()
        val activity = controller.get()
        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.nextButton) != null })
        tap(activity, activity.findViewById<Button>(R.id.nextButton))
        assertTrue(idleUntil { activity.findViewById<Button?>(R.id.femaleButton) != null })
        activity.chooseGender(R.id.maleButton)

        // The user leaves the app right after tapping Save: the tutorial waits for the news tab while stopped.
        activity.findViewById<Button>(R.id.saveButton).performClick()
        controller.pause().stop()

        assertTrue(idleUntil { activity.isFinishing })
        assertTrue(StubServer.current!!.received("/v2/user").last().body.contains("\"gender\":\"male\""))
    }

    /** Taps the row of [age] on the age wheel and waits until it shows as chosen. */
    private fun SimplifyTutorialActivity.chooseAge(age: String) {
        val wheel = findViewById<RecyclerView>(R.id.ageRecycler)
        var row: TextView? = null
        assertTrue(idleUntil { row = wheel.allViews().firstOrNull { (it as? TextView)?.text == age && it.isShown } as? TextView; row != null })
        row!!.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.parent === wheel } }.performClick()
        val selected = getColor(R.color.age_gender_text_dark)
        assertTrue(idleUntil { wheel.allViews().any { (it as? TextView)?.text == age && it.currentTextColor == selected } })
    }
}
