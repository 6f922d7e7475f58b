package com.branodex.android.feature.menulist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.nextStarted
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tap
import com.branodex.android.feature.textsOfAllRows
import com.branodex.android.feature.search.SearchContentsActivity
import com.branodex.android.presentation.modules.settings.optout.SettingOptOutActivity
import com.branodex.android.presentation.modules.settings.video_setting.VideoSettingActivity
import com.branodex.android.util.PrefUtil
import com.branodex.stub.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * MainActivity's bottom tab Menu: it lists the platform links that the server holds (job 64), and
 * its rows clear the cache (job 68) and open the video autoplay (job 66) and ad opt-out (job 67)
 * settings, which keep what the user chose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun openMenuTab(): RecyclerView {
        signedUp(app)
        PrefUtil.setBoolean(app, "tutorial_completed", true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        main.findViewById<View>(com.branodex.android.R.id.menuBtn).performClick()
        lateinit var list: RecyclerView
        assertTrue(idleUntil {
            main.supportFragmentManager.findFragmentByTag("menu")?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.also { list = it }?.adapter?.itemCount ?: 0 > 0
        })
        return list
    }

    /** Taps the Menu row titled [title] and starts the screen it asks for. */
    private fun <T : Activity> openFromMenu(title: Int, type: Class<T>): T {
        rowShowing(openMenuTab(), app.getString(title))!!.performClick()
        return Robolectric.buildActivity(type, nextStarted(main, type)).setup().get()
    }

    @Test
    fun menuTabListsThePlatformLinksTheServerHolds() {
        val texts = textsOfAllRows(openMenuTab())

        assertTrue(texts.toString(), texts.containsAll(listOf("Deals", "Horoscope")))
        assertTrue(texts.toString(), texts.any { it.endsWith("7.20.2") })
        assertTrue(StubServer.current!!.received("/v2/platform/links").isNotEmpty())
    }

    @Test
    fun aTapOnTheSearchRowOpensSearch() {
        val searchbar = openMenuTab().findViewById<View>(com.branodex.android.R.id.searchbar)
        savePicture(main, "menu-tab.png")

        tap(main, searchbar)

        nextStarted(main, SearchContentsActivity::class.java)
    }

    @Test
    fun cacheClearEmptiesTheCacheDir() {
        val cached = File(app.cacheDir, "images/cached.png").apply { parentFile!!.mkdirs(); writeText("png") }

        rowShowing(openMenuTab(), app.getString(R.string.menu_list_title_cache_clear))!!.performClick()

        assertTrue(idleUntil { !cached.exists() })
    }

    @Test
    fun videoAutoplayChoiceIsKept() {
        val setting = openFromMenu(R.string.menu_list_title_video_setting, VideoSettingActivity::class.java)
        setting.findViewById<View>(com.branodex.android.R.id.videoWifiButton).performClick()

        val reopened = Robolectric.buildActivity(VideoSettingActivity::class.java, setting.intent).setup().get()
        assertTrue(reopened.findViewById<CompoundButton>(com.branodex.android.R.id.videoWifiButton).isChecked)
    }

    @Test
    fun adOptOutIsKept() {
        val setting = openFromMenu(R.string.menu_list_title_opt_out, SettingOptOutActivity::class.java)
        val switch = setting.findViewById<CompoundButton>(com.branodex.android.R.id.switchOptOut)
        val before = switch.isChecked
        switch.performClick()

        val reopened = Robolectric.buildActivity(SettingOptOutActivity::class.java, setting.intent).setup().get()
        assertEquals(!before, reopened.findViewById<CompoundButton>(com.branodex.android.R.id.switchOptOut).isChecked)
    }
}
