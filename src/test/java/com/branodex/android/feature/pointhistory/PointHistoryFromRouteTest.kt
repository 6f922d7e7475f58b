package com.branodex.android.feature.pointhistory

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

/** branodex://point_history lists the point transactions that the stand-in server holds, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PointHistoryFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun historyListsTheServersTransactions() {
        signedUp(RuntimeEnvironment.getApplication())
        val list = WeatherScreens.route<PointHistoryActivity>("branodex://point_history").get()
            .findViewById<RecyclerView>(R.id.list)

        idleUntil { transactions(list).size == 3 }

        assertEquals(
            listOf(
                listOf("2026/01/20", "Live quiz reward", "300"),
                listOf("2026/01/12", "Challenge: read 10 articles", "500"),
                listOf("2026/01/05", "Welcome bonus", "400"),
            ),
            transactions(list)
        )
    }
}

/** Date, label and amount of each transaction row on screen, top to bottom. */
fun transactions(list: RecyclerView): List<List<String>> =
    (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.label) != null }
        .map { row -> listOf(R.id.createdAt, R.id.label, R.id.amount).map { row.findViewById<TextView>(it).text.toString() } }
