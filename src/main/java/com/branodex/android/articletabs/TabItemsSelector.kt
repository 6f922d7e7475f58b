/*
 * Returns a state's tabItems as they are, mapping a state to just its tab list.
 */
package com.branodex.android.articletabs

/**
 * [ArticleTabsContract.State.tabItems] 部分のみ抽出
 */
internal object TabItemsSelector {
    fun selectTabItems(state: ArticleTabsContract.State) = state.tabItems
}
