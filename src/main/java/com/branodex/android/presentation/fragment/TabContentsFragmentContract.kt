/*
 * Defines what every tab contents screen must offer: refresh, scroll and position queries,
 * background and foreground hooks, and channel selection. The companion builds that screen by
 * reflection and passes it the channel id and ad flag through its arguments Bundle. The concrete
 * class is looked up lazily through a provider object.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.contentlist.TabContentsFragment
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class TabContentsFragmentContract : BasePresenterFragment() {
    abstract fun onRefresh()
    abstract fun onRefreshTab()
    abstract fun isCurrentPositionTop(): Boolean
    abstract fun getLocationAndLastPosition(): Pair<Location, Int>
    abstract fun getCouponBottomTabReadTabLogPosition(): Int
    abstract fun onInBackground()
    abstract fun onInForeground()
    abstract fun onSelectTabByChannel(v3ChannelId: String)
    abstract fun scrollToTop()

    companion object {
        const val ARG_KEY_V3_CHANNEL_ID = "v3_channelId"
        const val ARG_KEY_DISPLAY_AD = "display_ad"
        const val ARG_KEY_REQUEST_PERMISSION = "request_permission"

        // Resolved on the first newInstance call only. The default synchronized mode of lazy keeps
        // the provider to a single run, even across threads.
        private val fragmentClass: Class<Fragment> by lazy(FragmentClassProvider.instance)

        fun newInstance(v3ChannelId: String, displayAd: Boolean): Fragment {
            // Reflective construction needs a public no-argument constructor and throws at runtime
            // without one.
            return fragmentClass.newInstance().also {
                // Only the channel id and ad flag are put here. ARG_KEY_REQUEST_PERMISSION is
                // never written by this factory.
                it.arguments = Bundle().also {
                    it.putString(ARG_KEY_V3_CHANNEL_ID, v3ChannelId)
                    it.putBoolean(ARG_KEY_DISPLAY_AD, displayAd)
                }
            }
        }
    }

    private class FragmentClassProvider : () -> Class<Fragment> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(): Class<Fragment> {
            // Reading a static member makes sure the fragment class is initialised
            TabContentsFragment.defaultPosition
            return TabContentsFragment::class.java as Class<Fragment>
        }

        companion object {
            val instance = FragmentClassProvider()
        }
    }
}
