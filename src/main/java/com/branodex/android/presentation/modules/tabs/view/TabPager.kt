/*
 * Shows a horizontal RecyclerView tab strip that follows a ViewPager through page-change events.
 * setup must be called before anything else, because tabAdapter and centeringLayoutManager are
 * lateinit. On a selection change, setSelectedInternal tells each visible tab its new role:
 * selected, direct neighbour, or neighbour beyond one interval. It then scrolls the new tab into
 * view and records the position in the adapter. During a swipe, onPageScrolled moves the strip
 * between the two tabs in proportion to the drag.
 */
package com.branodex.android.presentation.modules.tabs.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.indexOrNullOf
import com.branodex.android.presentation.modules.tabs.TabPagerContract
import com.branodex.android.presentation.view.custom.CenteringLinearLayoutManager
import com.branodex.android.presentation.view.custom.SafeRecyclerView
import com.branodex.android.ui.TabItem
import com.branodex.android.util.BuildUtil

class TabPager : SafeRecyclerView, ViewPager.OnPageChangeListener {

    lateinit var tabAdapter: TabAdapter
    lateinit var centeringLayoutManager: CenteringLinearLayoutManager

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * If the item's index lookup gives null, the selection is left unchanged.
     */
    fun setSelected(item: TabItem) {
        tabAdapter.items.indexOrNullOf(item)?.let { setSelectedInternal(it) }
    }

    fun setSelected(position: Int) {
        setSelectedInternal(position)
    }

    /**
     * A holder that is not laid out or not a TabView returns null. A rebind of that position is
     * requested, so it redraws from the adapter's selectedPosition later.
     */
    private fun findTabView(position: Int): TabAdapter.TabView? =
        findViewHolderForAdapterPosition(position).let { viewHolder ->
            (viewHolder as? TabAdapter.TabView)
                ?: let {
                    adapter?.notifyItemChanged(position)
                    null
                }
        }

    private fun setSelectedInternal(position: Int) {

        // Selecting the tab that is already selected does nothing.
        if (tabAdapter.selectedPosition == position) return

        when {
            // For example, moving from 2 to 5 marks indices 1..3 as beyond one interval. The steps
            // below then mark 4 as previous, 5 as selected and 6 as next.
            position - tabAdapter.selectedPosition > 0 -> {
                // Move right
                for (index in tabAdapter.selectedPosition - 1..position - 2) {
                    findTabView(index)?.onPreviousToSelectedOverOneInterval()
                }
            }
            position - tabAdapter.selectedPosition < 0 -> {
                // Move left
                for (index in position + 2..tabAdapter.selectedPosition + 1) {
                    findTabView(index)?.onNextToSelectedOverOneInterval()
                }
            }
            else -> Unit
        }

        findTabView(position)?.onSelected()
        findTabView(position - 1)?.onPreviousToSelected()
        findTabView(position + 1)?.onNextToSelected()

        centeringLayoutManager.scrollToPosition(position)

        // Updated last because the loops above need the old selected position.
        tabAdapter.selectedPosition = position
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        val childAdapterPosition = getChildAdapterPosition(child)
        // The "Tab_" label plus the item's location value is set only in staging or QA builds.
        if (childAdapterPosition != RecyclerView.NO_POSITION && BuildUtil.isStagingOrQa()) {
            child.contentDescription = "Tab_" + tabAdapter.items[childAdapterPosition].location.value
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    /**
     * Slides the strip from centering the current tab toward centering the next one as
     * positionOffset goes from 0 to 1. For example, with width 1000, current tab 200 and next tab
     * 300: currentStart is 400 and nextStart is 350. scrollTo = 400 - 250*offset, which gives 400
     * at 0 and 150 at 1. At 1 the next tab begins at 350 and is centered.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val nextPosition = position + 1
        // If either tab has no laid-out holder, no scroll happens for this frame.
        val selectedViewHolder = findViewHolderForAdapterPosition(position) ?: return
        val selectedItemView = selectedViewHolder.itemView ?: return
        val nextViewHolder = findViewHolderForAdapterPosition(nextPosition) ?: return
        val nextItemView = nextViewHolder.itemView ?: return

        val nextStart = (width - nextItemView.measuredWidth) / 2
        val currentStart = (width - selectedItemView.measuredWidth) / 2
        val scrollTo = currentStart - (currentStart - nextStart + selectedItemView.measuredWidth) * positionOffset

        centeringLayoutManager.scrollToPositionWithOffset(position, scrollTo.toInt())
    }

    /**
     * The page index is turned into a TabItem through the callback and then selected through the
     * item's index in the adapter.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter.callback?.tabItemWithPosition(position)
            ?.let { setSelected(it) }
    }

    fun setItems(tabs: List<TabItem>) {
        elevation = context.dp2px(0)
        tabAdapter.setItems(tabs)
    }

    fun setup(callback: TabPagerContract.Callback) {
        setHasFixedSize(true)
        // The adapter is created here with the callback, so setItems and selection calls only work
        // after setup.
        tabAdapter = TabAdapter(context, callback)
        adapter = tabAdapter
        // With no item animator, the notifyItemChanged rebinds from findTabView happen without
        // change animations.
        itemAnimator = null

        centeringLayoutManager = CenteringLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager = centeringLayoutManager
    }
}
