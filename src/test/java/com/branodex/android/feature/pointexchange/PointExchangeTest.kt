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
import org.robolectric.annotation.ConscryptMode
import com.branodex.android.feature.pointhistory.R as HistoryR
import com.branodex.android.feature.pointtop.R as TopR

/**
 * The point top's exchange group opens the exchange screen; exchanging there lowers the balance
 * that the stand-in server holds, and the exchange appears at the top of the point history.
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
        signedUp(RuntimeEnvironment.getApplication())
        val top = WeatherScreens.route<PointTopActivity>("branodex://point_top").get()
        val topList = top.findViewById<RecyclerView>(TopR.id.list)
        idleUntil { topList.findViewById<View>(TopR.id.logo) != null }
        topList.findViewById<View>(TopR.id.logo).let { it.parent as View }.performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(top).nextStartedActivity?.also { opened = it } != null }
        assertEquals("point_exchange", opened!!.data!!.host)

        val exchange = Robolectric.buildActivity(PointExchangeActivity::class.java, opened).setup().get()
        val list = exchange.findViewById<RecyclerView>(R.id.list)
        idleUntil { amount(list) == "1,200" && list.findViewById<TextView>(R.id.exchangeBtn) != null }
        list.findViewById<TextView>(R.id.exchangeBtn).performClick()
        val confirmation = { exchange.supportFragmentManager.findFragmentByTag(ExchangeConfirmationDialogFragment.TAG_DIALOG_KEY) as DialogFragment? }
        idleUntil { confirmation()?.view != null }
        val dialog = confirmation()!!
        dialog.requireView().findViewById<TextView>(R.id.exchangeApplyButton).performClick()
        idleUntil { amount(list) == "700" }

        assertEquals("700", amount(list))
        assertEquals(1, StubServer.current!!.received("/v3/points/exchanges/gift-500").size)
        val history = WeatherScreens.route<PointHistoryActivity>("branodex://point_history").get()
            .findViewById<RecyclerView>(HistoryR.id.list)
        idleUntil { transactions(history).size == 4 }
        assertEquals(listOf("Gift card 500 yen", "-500"), transactions(history).first().drop(1))
    }

    private fun amount(list: RecyclerView): String? = list.findViewById<TextView>(R.id.amount)?.text?.toString()
}
