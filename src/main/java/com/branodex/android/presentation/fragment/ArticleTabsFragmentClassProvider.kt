package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.articletabs.ArticleTabsFragment

/**
 * Kotlin lazy is synchronized by default, so the class resolves once even under concurrent first
 * access.
 */
internal val ArticleTabsFragmentClassProvider = lazy {
    // Touches the fragment class so that it is initialized before use.
    ArticleTabsFragment.DEFAULT_VALUE
    ArticleTabsFragment::class.java as Class<Fragment>
}
