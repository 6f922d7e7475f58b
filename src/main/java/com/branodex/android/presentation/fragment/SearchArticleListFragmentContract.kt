/*
 * Declares a searchable article list fragment and builds it reflectively. newInstance loads the
 * class lazily through SearchArticleListFragmentLoader and creates it with no arguments. It then
 * puts the initial query into the argument bundle under ARG_KEY_INITIAL_QUERY.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

interface SearchArticleListFragmentContract {

    companion object {
        private val fragmentClassLazy = lazy(SearchArticleListFragmentLoader)
        private val fragmentClass: Class<Fragment>
            get() = fragmentClassLazy.value

        fun newInstance(
            initialQuery: String?
        ): Fragment {
            return fragmentClass.newInstance().apply {
                arguments = Bundle().apply {
                    // A null query is stored as is, so the fragment reads null under this key.
                    putString(ARG_KEY_INITIAL_QUERY, initialQuery)
                }
            }
        }

        const val ARG_KEY_INITIAL_QUERY = "initial_query"
    }

    fun search(query: String)

}
