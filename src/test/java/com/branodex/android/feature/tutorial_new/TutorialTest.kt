package com.branodex.android.feature.tutorial_new

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.allViews
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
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
 * The full tutorial (job 5), started directly as nothing in this version opens it: greeting,
 * permissions, the interests the server offers, then gender; the server keeps the interest and the
 * gender chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TutorialTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Taps the view [id] of the page [tag] once that page shows it. */
    private fun TutorialActivity.click(tag: String, id: Int) {
        val view = { supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<View?>(id) }
        assertTrue("$tag shows no ${resources.getResourceEntryName(id)}; pages ${supportFragmentManager.fragments.map { it.tag }}, " +
            "requests ${StubServer.current!!.requests.map { it.method + " " + it.path + " " + it.body }}", idleUntil { view()?.isShown == true })
        view()!!.performClick()
    }

    /** Waits until the page [tag] has taken a choice, which it shows by giving its next button the enabled background. */
    private fun TutorialActivity.awaitChoice(tag: String) = assertTrue("$tag took no choice", idleUntil {
        val next = supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<View?>(R.id.nextButton)
        next?.background?.let { shadowOf(it).createdFromResId } == R.drawable.bg_btn_enable
    })

    @Test
    fun theChosenInterestAndGenderReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val server = StubServer.current!!

        activity.click("GreetingFragment", R.id.nextButton)
        activity.click("PermissionNotificationFragment", R.id.nextButton)
        assertTrue(idleUntil { activity.window.decorView.allViews().any { (it as? TextView)?.text == "Sports" && it.isShown } })
        val sports = activity.window.decorView.allViews().first { (it as? TextView)?.text == "Sports" }
        val half = if (sports.id == R.id.firstText) R.id.firstLayout else R.id.secondLayout
        generateSequence(sports.parent as View) { it.parent as? View }.mapNotNull { it.findViewById<View?>(half) }.first().performClick()
        activity.awaitChoice("InterestFragment")
        activity.click("InterestFragment", R.id.nextButton)
        // The page's presenter takes its first intent, the saved gender (none), on its own threads, in a flow apart
        // from the taps' flow, so a tap in the same instant can be reduced first and then undone by it. A user taps
        // after the page has come, so the test gives the page half a second too.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("GenderFragment")?.view?.isShown == true })
        idleUntil(500) { false }
        activity.click("GenderFragment", R.id.otherButton)
        activity.awaitChoice("GenderFragment")
        activity.click("GenderFragment", R.id.nextButton)
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("AgeFragment") != null })

        assertTrue(server.received("/v3/user_interests").isNotEmpty())
        assertEquals("""{"interest_ids":["3"]}""", server.received("/v3/user/interest").single().body)
        assertEquals("""{"gender":"other"}""", server.received("/v2/user").single().body)

        // The age page starts on its no-age row: the row in the middle of the wheel, and no age taken.
        val page = { activity.supportFragmentManager.findFragmentByTag("AgeFragment")?.view }
        assertTrue(idleUntil {
            val wheel = page()?.findViewById<RecyclerView?>(R.id.ageRecycler)
            val middle = wheel?.let { it.findChildViewUnder(it.width / 2f, it.height / 2f) }?.findViewById<TextView?>(R.id.ageText)
            middle?.text == activity.getString(R.string.age_select)
        })
        assertEquals(R.drawable.bg_btn_disable, shadowOf(page()!!.findViewById<View>(R.id.nextButton).background).createdFromResId)
    }
}
