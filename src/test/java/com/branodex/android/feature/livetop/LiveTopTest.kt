package com.branodex.android.feature.livetop

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.R as AppR
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.presentation.fragment.LiveTopFragmentContract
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The live top, which no tab of this version opens, started from its contract in MainActivity's
 * tab container: its header shows the lives that the live-life server holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LiveTopTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun liveTopShowsTheUsersLives() {
        val context = RuntimeEnvironment.getApplication()
        signedUp(context)
        PrefUtil.setBoolean(context, "tutorial_completed", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = LiveTopFragmentContract.newInstance()
        main.supportFragmentManager.beginTransaction().add(AppR.id.contentContainer, fragment, "live").commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { list.findViewById<TextView>(R.id.lifeCount) != null }

        assertEquals("2", list.findViewById<TextView>(R.id.lifeCount).text.toString())
        assertTrue(StubServer.current!!.received("/lives/status", "live-life-api.example").isNotEmpty())
    }
}
