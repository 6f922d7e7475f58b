package com.branodex.android.feature.rewards

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUpUser
import com.branodex.android.feature.startFromRoute
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** branodex://rewards lists the quiz rewards that the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardListFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun rewardsListTheServersQuizRewards() {
        signedUpUser()
        val list = startFromRoute("branodex://rewards", RewardListActivity::class.java).binding.recyclerView

        idleUntil(list) { titles(list).size == 2 }

        assertEquals(listOf("300 points", "100 yen"), titles(list))
    }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.rewardTitle)?.text?.toString() }
}
