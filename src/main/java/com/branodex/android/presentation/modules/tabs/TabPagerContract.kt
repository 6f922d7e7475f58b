/*
 * Declares the callback a tab strip uses to ask its host for the mode and the item at a position,
 * and to report taps and long presses.
 */
package com.branodex.android.presentation.modules.tabs

import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.ui.TabItem

class TabPagerContract {

    interface Callback {
        val mode: ArticleTabsFragmentContract.Mode
        fun tabItemWithPosition(position: Int): TabItem?
        fun onTabClick(item: PositionedItem<TabItem>)
        fun onTabLongClick()
    }
}
