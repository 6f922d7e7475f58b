/*
 * Pages through a list of image URLs, creating one ImagePreviewFragment per page and passing its
 * URL in the arguments Bundle. Assigning urls refreshes the pager, and the page count follows the
 * list size.
 */
package com.branodex.android.presentation.view.adapter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.branodex.android.presentation.modules.ScrollableFragment
import com.branodex.android.presentation.modules.imagepreview.ImagePreviewFragment

class PreviewAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    val fragmentManager = fragmentManager

    var currentPage: Int = 0

    var urls: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The position must be below urls.size, and each call builds a new fragment instance.
     */
    override fun getItem(position: Int): ScrollableFragment {
        val url = urls[position]
        return ImagePreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ImagePreviewFragment.ARG_KEY_IMAGE_URL, url)
            }
        }
    }

    override fun getCount(): Int = urls.count()
}
