package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.feature.coupon_bottom_tab.CouponBottomTabFragment

/**
 * Nothing here runs until the first newInstance call reads this value.
 */
internal val CouponBottomTabClassProvider = lazy {
    // Touches the fragment class so that it is initialized before use.
    CouponBottomTabFragment.Companion
    CouponBottomTabFragment::class.java as Class<Fragment>
}
