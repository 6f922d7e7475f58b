/*
 * Abstract base for the fortune top tab, created reflectively with no arguments through its lazy
 * class provider; hosts drive it through tab, refresh and background callbacks.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.presentation.view.BottomTabView

abstract class FortuneTopFragmentContract : BasePresenterFragment(), BottomTabView {
    companion object {
        /**
         * newInstance attaches no arguments, so any value under this key must be put in elsewhere.
         */
        const val ARG_KEY_SHOWN_NEW = "arg_key_shown_new"

        private fun fragmentClass() = FortuneTopClassProvider.value

        fun newInstance(): Fragment = fragmentClass().newInstance()
    }
    abstract fun onOtherBottomTabClicked(targetLocation: Location)
    abstract fun refresh()
    abstract fun onInBackground()
    abstract fun onSelected(location: Location)
}
