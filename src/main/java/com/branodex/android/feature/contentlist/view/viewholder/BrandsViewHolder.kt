/*
 * Shows a horizontally scrolling list of brands inside one content-list row, and reports to a
 * ContentListCallback each brand that is attached on screen and each brand that is tapped. The
 * layout manager, BrandAdapter and spacing decoration are created once per holder and reused on
 * every bind. bindItem first removes the previous attach listener, then adds a new one and
 * replaces the adapter's items and click handler, so only the latest row and callback are
 * reported.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.BrandList
import com.branodex.android.feature.contentlist.databinding.ContentrowBrandsBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.BrandAdapter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils

class BrandsViewHolder(private val binding: ContentrowBrandsBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val adapter = BrandAdapter(context)
    /**
     * Kept so that the next bind can remove it. It stays null until the first bind.
     */
    private var childAttachStateListener: RecyclerView.OnChildAttachStateChangeListener? = null

    init {
        with(binding.list) {
            layoutManager = this@BrandsViewHolder.layoutManager
            adapter = this@BrandsViewHolder.adapter
            // The decoration is added once here and not in bindItem, so rebinding does not stack
            // spacing. The 15 dp gap is converted to pixels.
            addItemDecoration(
                SpacingItemDecoration(
                    ViewUtils.dp2px(this@BrandsViewHolder.context, 15f).toInt(),
                    SpacingItemDecoration.Type.Horizontal
                )
            )

            // Keep the parent list from intercepting touches on this horizontal list
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Runs for each touch event reaching this list. It asks the outer list not to take
                // over the gesture, and returns false so this list still scrolls itself.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    binding.root.parent?.requestDisallowInterceptTouchEvent(true)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Without this removal, every rebind would add another listener, and each brand would be
        // reported once per earlier bind.
        childAttachStateListener?.let {
            binding.list.removeOnChildAttachStateChangeListener(it)
        }

        // The old listener is removed even when the row is not a BrandsRow, so a holder bound to
        // another type reports nothing.
        val brandsRow = item as? ContentListRow.BrandsRow ?: return

        binding.list.run {
            childAttachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Children that have no adapter position yet are skipped.
                    val position = getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
                    callback.onViewBrand(this@BrandsViewHolder.adapter.getItem(position) as BrandList.Brand, position)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            }
            addOnChildAttachStateChangeListener(childAttachStateListener!!)
        }

        adapter.run {
            setItems(brandsRow.brands)
            // Replaced on each bind so that taps reach the current callback with the tapped brand
            // and its position.
            onClickListener = { callback.onClickBrand(it.item as BrandList.Brand, it.position) }
        }
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrandsViewHolder {
            val binding = ContentrowBrandsBinding.inflate(inflater, parent, false)
            return BrandsViewHolder(binding)
        }
    }
}
