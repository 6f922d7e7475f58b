/*
 * Finds the search article list fragment class by its fully qualified name at run time, with no
 * compile-time dependency.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment

internal object SearchArticleListFragmentLoader : Function0<Class<Fragment>> {
    override fun invoke(): Class<Fragment> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName("com.branodex.android.feature.articlelist_search.SearchArticleListFragment") as Class<Fragment>
    }

}
