package com.branodex.android.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.articletabs.ArticleTabsFragment
import com.branodex.android.data.net.serviceapi.RestResponseChecker
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tabArticleTitles
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsIn
import com.branodex.android.feature.articledetail.ArticleScreens
import com.branodex.android.data.repository.AndroidKeyStoreStandIn
import com.branodex.android.data.repository.PreferenceDataRepository
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.ui.fatal_error.FatalErrorActivity
import com.branodex.android.util.PrefUtil
import com.branodex.stub.AppRoutes
import com.branodex.stub.ArticleRoutes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Start as the launcher starts the app, against the stand-in service API: sign-up and the first
 * tab preferences, the tutorial for a new user, and for a returning user the News tabs, the push
 * token's registration, the permission prompt, the server's popup, the review prompt and the
 * fatal-error screen. Each group runs in a JVM of its own, so that one start's background work does not
 * reach the next one's server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
abstract class AppStart {

    companion object {
        /** Before the application is created: its clients take the stand-in server's certificate. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    protected lateinit var server: StubServer
    protected val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshServer() {
        server = StubServer.start()
    }

    protected fun launch(): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    /** A user who signed up on an earlier launch, set the first tabs and passed the tutorial. */
    protected fun returningUser() {
        PreferenceDataRepository(context).apply {
            setAuthToken("auth-1001")
            userId = "1001"
            initedTabPreference = true
            tutorialCompleted = true
        }
        PrefUtil.setInt(context, "launch_count", 1)
    }

    /** The launch data that the server holds, with [fields] put in. */
    protected fun holdLaunchData(vararg fields: Pair<String, String>) {
        val held = Json.parseToJsonElement(server.stored(FeedRoutes.HOST, "/v3/app/start")!!).jsonObject
        server.store(FeedRoutes.HOST, "/v3/app/start",
            JsonObject(held + fields.associate { (key, value) -> key to Json.parseToJsonElement(value) }).toString())
    }

    protected fun <T> await(read: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}

class AppStartTest : AppStart() {

    @Test
    fun coldStartSignsTheDeviceUpAndOpensTheTutorial() {
        val activity = launch()

        val started = await { shadowOf(activity).nextStartedActivity }

        val signUp = server.received("/news/users/create_with_device_identifier.json").single()
        assertTrue(signUp.body.contains("device_identifier="))
        assertTrue(AppRoutes.users.isNotEmpty())
        assertTrue(server.received("/v2/tabpref").isNotEmpty())
        assertNotNull(started)
        assertEquals("branodex", started!!.data?.scheme)
        assertEquals("tutorial_simplify", started.data?.host)
    }

}

/** The main screen as it is drawn: pictures need the native graphics on the whole class. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : AppStart() {

    @Test
    fun returningUserSeesTheNewsTabsThatTheServerSentAndSwitchesToTheSecond() {
        returningUser()
        val activity = launch()
        val newsTab = { activity.supportFragmentManager.fragments.filterIsInstance<ArticleTabsFragment>().firstOrNull() }

        val shown = await { newsTab()?.pagerAdapter?.tabs?.map { it.name }?.takeIf { it.isNotEmpty() } }

        val tabpref = FeedRoutes.tabPreferences(server)["tabpref"]!!.jsonArray.map { it.jsonObject }
        val pageShows = { expected: List<String> ->
            await { newsTab()?.pagerAdapter?.currentFragment?.view?.let { textsIn(it).containsAll(expected) }?.takeIf { it } } == true
        }
        assertTrue(server.received("/v3/app/start").isNotEmpty())
        assertEquals(tabpref.map { it["name"]!!.jsonPrimitive.content }, shown)
        assertTrue(pageShows(tabArticleTitles(server, 0)))
        // The main screen as it is drawn, for the README's start command.
        savePicture(activity, "main-screen.png")

        val strip = activity.findViewById<RecyclerView>(com.branodex.android.feature.articletabs.R.id.tabPager)
        tap(activity, (0 until strip.childCount).map { strip.getChildAt(it) }.first { textsIn(it).contains(shown!![1]) })

        assertTrue(pageShows(tabArticleTitles(server, 1)))
        assertEquals(shown!![1], newsTab()!!.pagerAdapter.currentTab?.name)
    }

    @Test
    fun aTapAtABottomTabsPlaceOnTheScreenOpensThatTab() {
        returningUser()
        val activity = launch()

        for ((tab, tag) in listOf(R.id.fortuneBtn to "fortune", R.id.menuBtn to "menu", R.id.couponBtn to "coupon")) {
            tap(activity, activity.findViewById(tab))

            assertNotNull(tag, await { activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible } })
            assertTrue(tag, activity.findViewById<android.view.View>(tab).isSelected)
        }
    }
}

class JumpToTabTest : AppStart() {

    /** The page of the News tab that an intent for [v3ChannelId] opens, once it shows [title]. */
    private fun openTab(v3ChannelId: String, title: String): android.view.View? {
        val intent = MainActivity.getCallingIntentByV3ChannelId(context, v3ChannelId, SwipeTransitionType.InAppRouting, null)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return await {
            activity.supportFragmentManager.fragments.filterIsInstance<ArticleTabsFragment>().firstOrNull()?.pagerAdapter
                ?.takeIf { it.currentTab?.v3ChannelId == v3ChannelId }?.currentFragment?.view
                ?.takeIf { textsIn(it).contains(title) }
        }
    }

    @Test
    fun intentForAChannelOpensTheNewsTabAtThatChannel() {
        returningUser()
        assertNotNull(openTab("category:2", "Harbor club wins the cup final"))
    }

    @Test
    fun anArticleClippedOnTheArticleScreenIsListedInTheClipTab() {
        returningUser()
        val article = ArticleScreens.open(ArticleScreens.intent("s1001")).get()
        assertTrue(ArticleScreens.waitUntil { ArticleScreens.cacheTexts(article).isNotEmpty() })
        article.findViewById<android.view.View>(com.branodex.android.feature.articledetail.R.id.more).performClick()
        ArticleScreens.clickMenuItem(com.branodex.android.feature.articledetail.R.id.clip)
        assertTrue(ArticleScreens.waitUntil { ArticleRoutes.favorites(server) == listOf("Article/1001") })

        // The clip tab is the server's last tab; the app opens it by its channel id.
        assertNotNull(openTab("clip:0", "Rain front reaches the coast tonight"))
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPromptsTest : AppStart() {

    @Test
    fun returningUserIsAskedForNotifications() {
        returningUser()
        val activity = launch()

        val requested = await { shadowOf(activity).lastRequestedPermission }

        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), requested!!.requestedPermissions.toList())
        assertTrue(activity.intent.getBooleanExtra("request_permission", false))
        activity.onRequestPermissionsResult(requested.requestCode, requested.requestedPermissions, intArrayOf(0))
        assertEquals(false, activity.intent.getBooleanExtra("request_permission", true))
    }

    @Test
    fun popupThatTheServerHoldsIsShownOnce() {
        returningUser()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PreferenceDataRepository(context).setGpsPermissionChecked(true)
        val png = File("src/main/res/drawable/bg_actionbar.png").readBytes()
        server.route("GET", "/popup.png", "cdn.example") { _, _ -> MockResponse().setBody(Buffer().write(png)) }
        holdLaunchData("popups" to """[{"id": "p1", "type": "image", "image": {"id": "i1",
            "url": "https://cdn.example/popup.png", "width": 300, "height": 400, "button_text": "Open",
            "deeplink": "branodex://weather_news"}}]""")
        val activity = launch()

        val popup = await { activity.supportFragmentManager.findFragmentByTag("tag_popup") as? DialogFragment }

        assertNotNull(popup)
        // Its window is see-through around the popup's image, close and button.
        assertNotNull(await { popup!!.view?.findViewById<ImageView>(R.id.image)?.drawable })
        savePicture(popup!!.dialog!!.window!!, "server-popup.png")
    }

    @Test
    fun reviewPromptOnTheFifthDayInARowOpensTheStore() {
        returningUser()
        holdLaunchData("ab" to """{"enable_android_review": true}""")
        PrefUtil.setBoolean(context, "ab_test_enable_android_review", true)
        PrefUtil.setString(context, "RetentionDateKey", SimpleDateFormat("yyyy/MM/dd").format(Date()))
        PrefUtil.setInt(context, "RetentionDateCountKey", 5)
        val activity = launch()

        val review = await { activity.findViewById<android.view.View>(R.id.btnReview) }
        review!!.performClick()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals("play.google.com", store.data?.host)
    }
}

class PushTokenRegistrationTest : AppStart() {

    /** Google Play services on the device, which Robolectric lacks. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesAvailable {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Test
    @Config(shadows = [PlayServicesAvailable::class])
    fun pushTokenThatTheServerHasNotAcknowledgedIsRegisteredAtStart() {
        returningUser()
        PreferenceDataRepository(context).apply {
            setRegistrationId("fcm-token-1")
            setRegistrationUserId("1001")
            gcmAppVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            gcmOsVersion = Build.VERSION.SDK_INT
        }
        launch()

        val posted = await { server.received("/v2/android/device").firstOrNull() }

        assertTrue(posted!!.body.contains("fcm-token-1"))
        assertTrue(PreferenceDataRepository(context).registrationIdSuccessfullySent)
    }
}

class FatalErrorScreenTest : AppStart() {

    @Test
    fun maintenanceAnswerOpensTheFatalErrorScreen() {
        returningUser()
        server.route("GET", "/v3/app/start", FeedRoutes.HOST) { _, _ -> StubServer.json("{}", 503) }
        launch()

        val started = await {
            generateSequence { shadowOf(context).nextStartedActivity }
                .firstOrNull { it.component?.className == FatalErrorActivity::class.java.name }
        }

        assertEquals(RestResponseChecker.FatalErrorType.MAINTENANCE, started!!.getSerializableExtra("KeyIntentFatalErrorType"))
    }

    @Test
    fun failedSignUpOpensTheFatalErrorScreen() {
        server.route("POST", "/news/users/create_with_device_identifier.json", FeedRoutes.HOST) { _, _ -> StubServer.json("{}", 500) }
        val activity = launch()

        val started = await { shadowOf(activity).nextStartedActivity }

        assertEquals(RestResponseChecker.FatalErrorType.SIGN_UP_FAILED, started!!.getSerializableExtra("KeyIntentFatalErrorType"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deletedAccountScreensButtonWipesTheDataAndRestarts() {
        AndroidKeyStoreStandIn.install()
        returningUser()
        server.route("GET", "/v3/app/start", FeedRoutes.HOST) { _, _ -> StubServer.json("{}", 403) }
        val main = launch()
        val started = await {
            generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == FatalErrorActivity::class.java.name }
        }
        assertEquals(RestResponseChecker.FatalErrorType.ACCOUNT_DELETED, started!!.getSerializableExtra("KeyIntentFatalErrorType"))
        val screen = Robolectric.buildActivity(FatalErrorActivity::class.java, started).setup().get()

        screen.findViewById<android.view.View>(R.id.button).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(null, PreferenceDataRepository(context).authToken)
    }
}
