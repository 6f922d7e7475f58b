/*
 * Applies the same reflective factory to the coupon article list fragment. It writes its arguments
 * under ARG_KEY_CATEGORY_ID and ARG_KEY_DISPLAY_AD from CategoryArticleListFragmentContract's
 * companion.
 */
package com.branodex.android.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class CouponArticleListFragmentContract : CategoryArticleListFragmentContract() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Implementation class, loaded by name at runtime.
        private val cls: Class<Fragment> by lazy {
            @Suppress("UNCHECKED_CAST")
            Class.forName("com.branodex.android.feature.articlelist_coupon.CouponArticleListFragment") as Class<Fragment>
        }

        /**
         * This companion's newInstance is separate from the parent's. Calling
         * CategoryArticleListFragmentContract.newInstance with the same arguments creates the
         * category fragment, not the coupon one.
         */
        fun newInstance(categoryId: Long, displayAd: Boolean): Fragment {
            return cls.newInstance().apply {
                arguments = Bundle().apply {
                    putLong(ARG_KEY_CATEGORY_ID, categoryId)
                    putBoolean(ARG_KEY_DISPLAY_AD, displayAd)
                }
            }
        }
    }
}
