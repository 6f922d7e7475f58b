/*
 * Creates the channel article list fragment reflectively from its class name and passes the
 * channel id and ad flag in its arguments.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class ChannelArticleListFragmentContract : BasePresenterFragment() {
    companion object {
        const val ARG_KEY_CHANNEL_ID = "channel_id"
        const val ARG_KEY_DISPLAY_AD = "display_ad"

        private fun fragmentClass() = ChannelArticleListClassProvider.value

        /**
         * Class.newInstance requires a public no-argument constructor, and on the first call the
         * lazy lookup by name also runs.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun newInstance(channelID: Long, displayAd: Boolean): Fragment =
                fragmentClass().newInstance().also {
                    it.arguments = Bundle().apply {
                        putLong(ARG_KEY_CHANNEL_ID, channelID)
                        putBoolean(ARG_KEY_DISPLAY_AD, displayAd)
                    }
                }
    }
}
