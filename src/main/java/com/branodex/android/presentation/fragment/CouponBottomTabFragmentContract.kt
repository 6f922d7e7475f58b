/*
 * Abstract base for the coupon bottom tab. newInstance builds it reflectively with no arguments
 * through the shared lazy class provider, and the abstract members receive navigation, selection,
 * foreground and background events from the hosting screen.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.presentation.view.BottomTabView

abstract class CouponBottomTabFragmentContract : BasePresenterFragment(), BottomTabView {
    companion object {
        private fun fragmentClass() = CouponBottomTabClassProvider.value

        fun newInstance(): Fragment = fragmentClass().newInstance()
    }
    abstract fun onActivityNavigated(location: Location)
    abstract fun onInBackground()
    abstract fun onInForeground()
    abstract fun onNavigated(location: Location, lastVisiblePosition: Int)
    abstract fun onOtherBottomTabClicked(targetLocation: Location)
    abstract fun onSelected(
            location: Location,
            sourceLocation: Location?
    )
    abstract fun refresh()
    abstract fun showErrorView()
    /**
     * Unlike the article tabs version, the result is non-null, so implementations must always
     * supply a pair.
     */
    abstract fun getCurrentLocation(): Pair<Location, Int>
}
