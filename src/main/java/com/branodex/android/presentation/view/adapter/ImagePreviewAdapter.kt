/*
 * Feeds a ViewPager one image page per URL and keeps the holders of live pages. Only the current
 * page's holder gets onView, either when it is created or when it is selected.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.branodex.android.presentation.view.viewholder.ImagePreviewViewHolder

class ImagePreviewAdapter(
  private val context: Context
) : PagerAdapter() {

  /**
   * Assigning a new list notifies the pager at once, so getCount and instantiateItem use the new
   * URLs.
   */
  var urls: List<String> = emptyList()
    set(value) {
      field = value
      this.notifyDataSetChanged()
    }
  var onOutsideOfImageClickListener: (() -> Unit)? = null
  /**
   * Holds the holder of each page not yet destroyed, so onPageSelected can reach the page's
   * holder.
   */
  val viewHolders = HashMap<Int, ImagePreviewViewHolder>()

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
    // Removes the entry only if it still holds this page's view, so a holder registered later for
    // the same position is kept.
    if (viewHolders[position]?.itemView === `object`) {
      viewHolders.remove(position)
    }
  }

  override fun getCount(): Int = urls.size

  override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val inflater = LayoutInflater.from(context)
    val holder = ImagePreviewViewHolder.getInstance(inflater, container) {
      onOutsideOfImageClickListener?.invoke()
    }
    holder.bindItem(urls[position], position)
    viewHolders[position] = holder
    container.addView(holder.itemView)
    // Covers a selected page whose holder did not exist yet, such as the first page, which
    // onPageSelected could not reach.
    if (position == currentPage) {
      holder.onView()
    }
    return holder.itemView
  }

  var currentPage = 0
  fun onPageSelected(position: Int) {
    viewHolders[position]?.onView()
    currentPage = position
  }
}
