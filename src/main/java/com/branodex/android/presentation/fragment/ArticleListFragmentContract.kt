/*
 * Operations a host can call on an article list: scrolling to the top, passing in video results
 * and asking about scroll position.
 */
package com.branodex.android.presentation.fragment

import android.content.Intent

interface ArticleListFragmentContract {
    fun scrollToTop()

    fun onVideoResult(data: Intent)

    fun getMaxLastVisiblePosition(): Int
    fun isCurrentPositionTop(): Boolean
}
