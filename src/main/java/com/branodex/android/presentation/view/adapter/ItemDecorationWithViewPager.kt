/*
 * Lets a pager pass a page index and a fractional scroll progress to a decoration.
 */
package com.branodex.android.presentation.view.adapter

interface ItemDecorationWithViewPager {
  fun setPosition(index: Int, progress: Float)
}
