package com.branodex.android.feature.rewardranking

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * branodex://reward_ranking lists the weekly ranking that the stand-in server holds; the user's own
 * record carries the name that the device keeps for the live quiz.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardRankingFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun rankingListsTheServersRecords() {
        signedUp(RuntimeEnvironment.getApplication())
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("live_user_name", "Hana").commit()
        val activity = WeatherScreens.route<RewardRankingActivity>("branodex://reward_ranking").get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { names(list).size == 4 }

        assertEquals(listOf("Aoi", "Ren", "Hana", "名称未設定"), names(list))
        val myRecord = activity.findViewById<View>(R.id.myRecordContainer)
        assertEquals(listOf("3", "Hana"), listOf(R.id.rank, R.id.userName).map { myRecord.findViewById<TextView>(it).text.toString() })
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.userName)?.text?.toString() }
}
