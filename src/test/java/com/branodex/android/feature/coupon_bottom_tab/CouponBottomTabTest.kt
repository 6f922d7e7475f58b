package com.branodex.android.feature.coupon_bottom_tab

import android.view.View
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.allViews
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.TabContentsFragment
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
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
import org.robolectric.annotation.GraphicsMode

/**
 * MainActivity opened on its Coupon bottom tab (as the app's coupon links open it) lists the brands
 * and the coupons that the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponBottomTabTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun couponTabListsTheServersBrandsAndCoupons() {
        val context = RuntimeEnvironment.getApplication()
        signedUp(context)
        PrefUtil.setBoolean(context, "tutorial_completed", true)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java,
            MainActivity.getCallingIntentToCouponBottomTab(context, null)
        ).setup().get()

        var rows: List<ContentListRow> = emptyList()
        idleUntil {
            val tab = activity.supportFragmentManager.findFragmentByTag("coupon")
            val contents = tab?.childFragmentManager?.fragments?.filterIsInstance<TabContentsFragment>()?.firstOrNull()
            rows = contents?.adapter?.items.orEmpty()
            rows.filterIsInstance<ContentListRow.BrandsRow>().any { it.brands.isNotEmpty() }
        }

        assertEquals(View.VISIBLE, activity.supportFragmentManager.findFragmentByTag("coupon")!!.requireView().visibility)
        assertEquals(listOf("Corner Cafe", "Noodle House", "Fresh Market"), rows.filterIsInstance<ContentListRow.BrandsRow>().single().brands.map { it.name })
        assertEquals(listOf(501L, 502L, 503L, 504L, 505L), rows.filterIsInstance<ContentListRow.CouponRow>().map { it.coupon.id })
        savePicture(activity, "coupon-tab.png")
        // The brand icons and the coupon cells are drawn small enough that the three brands and two
        // coupons show on the screen at once.
        val screen = activity.window.decorView.height
        val shown = activity.window.decorView.allViews().filter { it.isShown }
        val brands = shown.filter { it.id == R.id.brandImage }
        assertTrue(brands.size == 3 && brands.all { it.height in 1..screen / 4 })
        val coupons = shown.filter { it.id == R.id.image }
        assertTrue(coupons.size >= 2 && coupons.all { it.height in 1..screen / 2 })
    }
}
