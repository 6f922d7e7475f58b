/*
 * Abstract base for the channel navigation panel. The companion supplies its class and a
 * reflective factory, while implementations report visibility, show or dismiss themselves and
 * notify an optional listener.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.feature.channelnavigation.ChannelNavigationFragment
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class ChannelNavigationFragmentContract : BasePresenterFragment() {
    companion object {
        const val TAG = "ChannelNavigationFragment"

        private val fragmentClassLazy = lazy {
            // Touches the fragment class so that it is initialized before use.
            ChannelNavigationFragment.zero
            ChannelNavigationFragment::class.java
        }

        /**
         * The cast to Class<Fragment> is unchecked and erased at runtime, so it always succeeds.
         */
        fun getCls(): Class<Fragment> = fragmentClassLazy.value as Class<Fragment>

        fun newInstance(): Fragment = getCls().newInstance()
    }

    abstract var listener: Listener?
    abstract val isShown: Boolean

    abstract fun show()
    abstract fun dismiss()

    interface Listener {
        fun onDismiss()
        fun onViewCreated()
    }
}
