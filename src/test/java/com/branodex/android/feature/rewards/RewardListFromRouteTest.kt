package com.branodex.android.feature.rewards

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** branodex://rewards lists the quiz rewards that the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardListFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** Each test starts from the server's own data. */
    @Before
    fun freshServer() {
        StubServer.start()
    }

    @Test
    fun rewardsListTheServersQuizRewards() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = WeatherScreens.route<RewardListActivity>("branodex://rewards").get()
        val list = activity.binding.recyclerView

        idleUntil { titles(list).size == 2 }
        savePicture(activity, "rewards.png")

        assertEquals(listOf("300 points", "100 yen"), titles(list))
        assertFalse(list.rootView.findViewById<TextView>(R.id.emptyText).isShown)
        val dates = titles(list, R.id.date)
        assertTrue(dates.toString(), dates.zip(listOf("2026-01-20", "2026-01-12")).all { (text, date) -> text.endsWith(date) })
    }

    @Test
    fun withNoRewardsTheScreenSaysSo() {
        signedUp(RuntimeEnvironment.getApplication())
        StubServer.start().store("api.service.example", "/v2/quiz/rewards", """{"next_since_id":null,"rewards":[]}""")
        val binding = WeatherScreens.route<RewardListActivity>("branodex://rewards").get().binding

        idleUntil { binding.emptyText.isShown && !binding.progress.isShown }

        assertTrue(binding.emptyText.isShown)
        assertEquals("No rewards yet", binding.emptyText.text.toString())
    }

    private fun titles(list: RecyclerView, id: Int = R.id.rewardTitle): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}
