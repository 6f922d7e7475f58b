/*
 * Loads the channel article list class by name once, on first access, and caches it.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment

internal val ChannelArticleListClassProvider = lazy {
    Class.forName("com.branodex.android.feature.articlelist_channel.ChannelArticleListFragment") as Class<Fragment>
}
