/*
 * Creates the category article list fragment without a compile-time reference to its class. The
 * class is looked up by name once, instantiated reflectively, and given the category id and the ad
 * flag as Bundle arguments under the two ARG_KEY constants.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class CategoryArticleListFragmentContract : BasePresenterFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_KEY_CATEGORY_ID = "category_id"
        const val ARG_KEY_DISPLAY_AD = "display_ad"

        // Implementation class, loaded by name at runtime.
        private val cls: Class<Fragment> by lazy {
            // Class.forName runs only on first access of cls. If no class has this name, the
            // lookup throws ClassNotFoundException at that point rather than at startup.
            @Suppress("UNCHECKED_CAST")
            Class.forName("com.branodex.android.feature.articlelist_category.CategoryArticleListFragment") as Class<Fragment>
        }

        fun newInstance(categoryId: Long, displayAd: Boolean): Fragment {
            // Class.newInstance calls the public no-argument constructor, so all data reaches the
            // fragment through arguments, which Fragment keeps across recreation.
            return cls.newInstance().apply {
                arguments = Bundle().apply {
                    putLong(ARG_KEY_CATEGORY_ID, categoryId)
                    putBoolean(ARG_KEY_DISPLAY_AD, displayAd)
                }
            }
        }
    }
}
