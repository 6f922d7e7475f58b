package com.branodex.android.feature.pointexchange

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.pointhistory.PointHistoryActivity
import com.branodex.android.feature.pointhistory.transactions
import com.branodex.android.feature.pointtop.PointTopActivity
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.PointRoutes
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.ConscryptMode
import com.branodex.android.feature.pointhistory.R as HistoryR
import com.branodex.android.feature.pointtop.R as TopR

/**
 * The point top's exchange group opens the exchange screen; exchanging there lowers the balance
 * that the stand-in server holds, and the exchange appears at the top of the point history. An
 * exchange that the server refuses shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PointExchangeTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun exchangeLowersTheBalanceAndAppearsInTheHistory() {
        val (exchange, list) = openExchangeFromPointTop()
        exchangeFirstReward(exchange, list)
        idleUntil { amount(list) == "700" }

        assertEquals("700", amount(list))
        val history = WeatherScreens.route<PointHistoryActivity>("branodex://point_history").get()
            .findViewById<RecyclerView>(HistoryR.id.list)
        idleUntil { transactions(history).size == 4 }
        assertEquals(listOf("Gift card 500 yen", "-500"), transactions(history).first().drop(1))
    }

    @Test
    fun anExchangeTheServerRefusesShowsItsMessageAndKeepsTheBalance() {
        val (exchange, list) = openExchangeFromPointTop()
        // Meanwhile the points were spent elsewhere: the server holds less than the screen shows.
        StubServer.current!!.store(PointRoutes.HOST, PointRoutes.BALANCE, """{"amount": 300, "expire_at": "2026-12-31T23:59:59+09:00"}""")
        exchangeFirstReward(exchange, list)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("ポイントが不足しています", ShadowToast.getTextOfLatestToast())
        assertEquals("1,200", amount(list))
        assertEquals(null, shadowOf(exchange).nextStartedActivity)
    }

    @Test
    fun afterAFailedExchangeTheRewardConfirmedNextIsTheOneExchanged() {
        val (exchange, list) = openExchangeFromPointTop()
        val server = StubServer.current!!
        // The network fails the first reward's exchange.
        server.route("PUT", "/v3/points/exchanges/gift-500", PointRoutes.HOST) { _, _ -> StubServer.json("", 503) }
        try {
            exchangeFirstReward(exchange, list)
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            // The user goes back and exchanges the second reward (1,000 points) instead.
            val confirmation = { exchange.supportFragmentManager.findFragmentByTag(ExchangeConfirmationDialogFragment.TAG_DIALOG_KEY) as DialogFragment? }
            confirmation()!!.requireView().findViewById<TextView>(R.id.exchangeCancelButton).performClick()
            idleUntil { confirmation() == null }
            list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.exchangeBtn).performClick()
            idleUntil { confirmation()?.view != null }
            confirmation()!!.requireView().findViewById<TextView>(R.id.exchangeApplyButton).performClick()
            idleUntil { amount(list) == "200" }

            assertEquals("200", amount(list))
            assertEquals(1, server.received("/v3/points/exchanges/gift-1000").size)
        } finally {
            // The next test starts from the stand-in server's own routes and data.
            StubServer.start()
        }
    }

    /** Opens the point top from its route with 1,200 points on the server and taps its exchange group. */
    private fun openExchangeFromPointTop(): Pair<PointExchangeActivity, RecyclerView> {
        signedUp(RuntimeEnvironment.getApplication())
        StubServer.current!!.store(PointRoutes.HOST, PointRoutes.BALANCE, """{"amount": 1200, "expire_at": "2026-12-31T23:59:59+09:00"}""")
        val top = WeatherScreens.route<PointTopActivity>("branodex://point_top").get()
        val topList = top.findViewById<RecyclerView>(TopR.id.list)
        // The exchange groups are the last rows, below the fold: the user scrolls down to them.
        idleUntil { topList.adapter?.let { topList.scrollToPosition(it.itemCount - 1) }; topList.findViewById<View>(TopR.id.logo) != null }
        topList.findViewById<View>(TopR.id.logo).let { it.parent as View }.performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(top).nextStartedActivity?.also { opened = it } != null }
        assertEquals("point_exchange", opened!!.data!!.host)

        val exchange = Robolectric.buildActivity(PointExchangeActivity::class.java, opened).setup().get()
        val list = exchange.findViewById<RecyclerView>(R.id.list)
        idleUntil { amount(list) == "1,200" && list.findViewById<TextView>(R.id.exchangeBtn) != null }
        return exchange to list
    }

    /** Taps the first reward's exchange button and agrees in the confirmation dialog. */
    private fun exchangeFirstReward(exchange: PointExchangeActivity, list: RecyclerView) {
        list.findViewById<TextView>(R.id.exchangeBtn).performClick()
        val confirmation = { exchange.supportFragmentManager.findFragmentByTag(ExchangeConfirmationDialogFragment.TAG_DIALOG_KEY) as DialogFragment? }
        idleUntil { confirmation()?.view != null }
        confirmation()!!.requireView().findViewById<TextView>(R.id.exchangeApplyButton).performClick()
    }

    private fun amount(list: RecyclerView): String? = list.findViewById<TextView>(R.id.amount)?.text?.toString()
}
