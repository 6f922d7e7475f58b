/*
 * Abstract base for the article tabs screen, so callers can create and drive it without a
 * compile-time reference to the concrete fragment. newInstance resolves the class through a shared
 * lazy provider, builds it reflectively and attaches the mode as an argument. The abstract members
 * cover tab selection, click and navigation callbacks, lifecycle hints and the channel navigation
 * button.
 */
package com.branodex.android.presentation.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.presentation.modules.tabs.view.TabPager
import com.branodex.android.presentation.view.BottomTabView

abstract class ArticleTabsFragmentContract : BasePresenterFragment(), BottomTabView {
    companion object {
        const val ARG_KEY_MODE_ORDINAL = "mode_ordinal"

        /**
         * The provider is lazy, so the class is resolved once on first use and reused afterwards.
         */
        private fun fragmentClass() = ArticleTabsFragmentClassProvider.value

        fun newInstance(mode: Mode): Fragment =
                fragmentClass().newInstance().also {
                    // Only the ordinal goes into the Bundle, so reordering Mode entries changes
                    // how previously saved arguments read back; with the single entry, Article is
                    // stored as 0.
                    it.arguments = Bundle().apply { putInt(ARG_KEY_MODE_ORDINAL, mode.ordinal) }
                }
    }

    enum class Mode {
        Article
    }

    /**
     * The result is nullable, so callers must handle the case where no value is available.
     */
    abstract fun getCurrentLocationAndPlacement(): Pair<Location, Int>?
    abstract fun currentMode(): Mode
    abstract fun currentTabLocation(): Location?

    abstract fun selectTabByCategoryId(
            categoryId: Long,
            transitionType: SwipeTransitionType,
            sourceLocation: Location?
    )

    abstract fun selectTabByV3ChannelId(
            v3ChannelId: String,
            transitionType: SwipeTransitionType,
            sourceLocation: Location?
    )

    abstract fun getTabPager(): TabPager?

    abstract fun reset()

    abstract fun prefetchSetup()

    abstract fun onAdClicked(lastVisiblePosition: Int)
    abstract fun onArticleClicked(articleId: Long, lastVisiblePosition: Int)
    abstract fun onBeforeNavigateToVideoFullscreen(videoId: Long, lastVisiblePosition: Int)
    abstract fun onVideoResult(data: Intent)
    abstract fun onRefreshTab()
    abstract fun onTermsClick(url: String)

    abstract fun onInBackground()
    abstract fun onInForeground()
    abstract fun onNavigated(location: Location, lastVisiblePosition: Int)
    abstract fun onOtherBottomTabClicked(targetLocation: Location)
    abstract fun onSelected(location: Location)

    abstract fun onDismissWeatherSetting()

    abstract fun getChannelNavigationButton(): FloatingActionButton?
    abstract val isChannelNavigationShown: Boolean

    abstract fun dismissChannelNavigation()

    abstract fun showChannelNavigation()
}
