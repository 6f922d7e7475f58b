package com.branodex.android.feature.couponspecial

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.startThroughIntentHandle
import com.branodex.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** branodex://coupon_special_pages/{id} shows the page's title and its coupons in the page's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponSpecialPageFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun specialPageShowsItsTitleAndCoupons() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://coupon_special_pages/31", CouponSpecialPageActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val coupons = { (list.adapter as ContentListAdapter).items.filterIsInstance<ContentListRow.CouponRow>() }

        idleUntil { coupons().isNotEmpty() }

        assertEquals("Lunch deals", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals(listOf(503L, 501L), coupons().map { it.coupon.id })
    }

    /** A page that fails to load tells the user so. */
    @Test
    fun aPageThatFailsToLoadShowsTheErrorToast() {
        signedUp(RuntimeEnvironment.getApplication())
        startThroughIntentHandle("branodex://coupon_special_pages/999", CouponSpecialPageActivity::class.java)

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("エラーが発生しました。時間をおいてお試しください。", ShadowToast.getTextOfLatestToast())
    }
}
