package com.branodex.android.feature.branddetail

import android.content.Intent
import android.net.Uri
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** branodex://coupon_brands/{id} shows the brand and only that brand's coupons, as the stand-in server holds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandDetailFromRouteTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun brandPageShowsTheBrandAndItsCoupons() {
        signedUp(RuntimeEnvironment.getApplication())
        val activity = startThroughIntentHandle("branodex://coupon_brands/13", BrandDetailActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val coupons = { (list.adapter as ContentListAdapter).items.filterIsInstance<ContentListRow.CouponRow>() }

        idleUntil { coupons().isNotEmpty() }

        assertEquals("Fresh Market", activity.findViewById<TextView>(R.id.brandName).text.toString())
        assertEquals(listOf(504L, 505L), coupons().map { it.coupon.id })
    }

    @Test
    fun aLinkWithoutABrandNumberShowsTheErrorAndCloses() {
        signedUp(RuntimeEnvironment.getApplication())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://coupon_brands/fresh-market"))
        val activity = Robolectric.buildActivity(BrandDetailActivity::class.java, link).create().get()

        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(com.branodex.android.R.string.message_error_loading), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBrandTheServerDoesNotHoldShowsTheError() {
        signedUp(RuntimeEnvironment.getApplication())
        startThroughIntentHandle("branodex://coupon_brands/999", BrandDetailActivity::class.java)

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "エラーが発生しました。時間をおいてお試しください。" })
    }
}
