/*
 * Binds one tab of a tab strip and styles it by its distance from the selected tab. bindItem sets
 * the name, padding and click handlers, stores the neighbouring colors, then picks one of five
 * style methods by comparing its position with selectedPosition. Each style method passes fixed
 * margins, elevations and colors to applyTabStyle, which recolors three layers of the tab
 * background and moves, resizes or removes a side shadow. The layer drawables are looked up once
 * and cached in fields, so later binds of the same holder reuse them.
 */
package com.branodex.android.presentation.modules.tabs.view.viewholder

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branodex.android.R
import com.branodex.android.databinding.TabBinding
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.setPadding
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.android.presentation.modules.tabs.TabPagerContract
import com.branodex.android.presentation.modules.tabs.view.TabAdapter
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.ui.TabItem

class TabViewHolder(private val binding: TabBinding) : TabAdapter.BaseViewHolder(binding.root),
    TabAdapter.TabView {

    /**
     * Colors from the latest bindItem; the over-one-interval styles paint the square background
     * layer with them.
     */
    private var previousColor: Int? = null
    private var nextColor: Int? = null
    /**
     * Layers of the tabView LayerDrawable, found by layer id on the first applyTabStyle call and
     * reused after that.
     */
    private var rightAngleBackground: GradientDrawable? = null
    private var leftRadiusBackground: GradientDrawable? = null
    private var rightRadiusBackground: GradientDrawable? = null

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: TabItem,
        position: Int,
        callback: TabPagerContract.Callback,
        selectedPosition: Int,
        previousColor: Int,
        nextColor: Int
    ) {
        super.bindItem(item, position)
        // The outline covers only the top half of the background bounds, with 6dp rounded corners;
        // e.g. bounds with top 0 and bottom 80px give an outline 40px tall.
        binding.tabLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                val rect = Rect()
                view?.background?.copyBounds(rect)
                rect.bottom = rect.bottom / 2
                outline?.setRoundRect(rect, context.dp2px(6))
            }
        }
        binding.nameText.run {
            text = item.name
            // Names longer than two characters get 12dp side padding, and shorter or null names
            // get 20dp; e.g. a four-letter name gets 12dp and a two-letter one 20dp.
            val paddingDp = item.name?.run {
                if (length > 2) 12f else 20f
            } ?: 20f

            val paddingPx = context.dp2px(paddingDp.toInt()).toInt()
            setPadding(left = paddingPx, right = paddingPx)
        }
        this.previousColor = previousColor
        this.nextColor = nextColor

        val nextPosition = position + 1
        val previousPosition = position - 1
        // Direct neighbours are checked first, so they never reach the range checks. With
        // selectedPosition 3: position 2 gets onPreviousToSelected, 4 gets onNextToSelected, 0 or
        // 1 gets onPreviousToSelectedOverOneInterval, 5 or more gets
        // onNextToSelectedOverOneInterval, and 3 falls to onSelected.
        when {
            nextPosition == selectedPosition -> onPreviousToSelected()
            previousPosition == selectedPosition -> onNextToSelected()
            nextPosition < selectedPosition -> onPreviousToSelectedOverOneInterval()
            previousPosition > selectedPosition -> onNextToSelectedOverOneInterval()
            else -> onSelected()
        }
        // adapterPosition is read when the click happens, so the callback gets the holder's
        // current position rather than the bound one.
        binding.root.setOnClickListener {
            callback.onTabClick(
                PositionedItem(item, adapterPosition)
            )
        }
        // The long-click handler is registered only in Article mode, and it consumes the event by
        // returning true.
        if (callback.mode == ArticleTabsFragmentContract.Mode.Article) {
            binding.root.setOnLongClickListener {
                callback.onTabLongClick()
                true
            }
        }
    }

    /**
     * Raised with a 3dp margin and 6dp elevation, a white square layer, text in the item color and
     * no shadow. If the item or its color is null, ?: return exits before any styling, and the
     * earlier style stays.
     */
    override fun onSelected() {
        applyTabStyle(
            margin = 3,
            topElevation = 6,
            textColor = item?.color ?: return,
            rightAngleColor = Color.WHITE,
            leftRadiusColor = 0,
            rightRadiusColor = 0,
            shadowResourceId = 0
        )
    }

    /**
     * The tab right after the selected one: the left rounded layer takes the item color, and a
     * 40dp shadow is pinned to the start edge.
     */
    override fun onNextToSelected() {
        applyTabStyle(
            margin = 6,
            topElevation = 3,
            textColor = Color.WHITE,
            rightAngleColor = 0,
            leftRadiusColor = item?.color ?: return,
            rightRadiusColor = 0,
            shadowResourceId = R.drawable.bg_tab_shadow_left,
            shadowWidth = 40,
            clearSide = ConstraintSet.END,
            connectSide = ConstraintSet.START
        )
    }

    /**
     * Same as onNextToSelected but with a 20dp shadow and a square layer in previousColor. The
     * item color is used only if previousColor was never set.
     */
    override fun onNextToSelectedOverOneInterval() {
        applyTabStyle(
            margin = 6,
            topElevation = 3,
            textColor = Color.WHITE,
            rightAngleColor = previousColor ?: item?.color ?: return,
            leftRadiusColor = item?.color ?: return,
            rightRadiusColor = 0,
            shadowResourceId = R.drawable.bg_tab_shadow_left,
            shadowWidth = 20,
            clearSide = ConstraintSet.END,
            connectSide = ConstraintSet.START
        )
    }

    /**
     * Mirror of onNextToSelected for the tab just before the selected one: the right rounded layer
     * is colored, with a 40dp shadow at the end edge.
     */
    override fun onPreviousToSelected() {
        applyTabStyle(
            margin = 6,
            topElevation = 3,
            textColor = Color.WHITE,
            rightAngleColor = 0,
            leftRadiusColor = 0,
            rightRadiusColor = item?.color ?: return,
            shadowResourceId = R.drawable.bg_tab_shadow_right,
            shadowWidth = 40,
            clearSide = ConstraintSet.START,
            connectSide = ConstraintSet.END
        )
    }

    /**
     * The square layer takes nextColor (falling back to the item color), the right rounded layer
     * takes the item color, and a 20dp shadow sits at the end edge.
     */
    override fun onPreviousToSelectedOverOneInterval() {
        applyTabStyle(
            margin = 6,
            topElevation = 3,
            textColor = Color.WHITE,
            rightAngleColor = nextColor ?: item?.color ?: return,
            leftRadiusColor = 0,
            rightRadiusColor = item?.color ?: return,
            shadowResourceId = R.drawable.bg_tab_shadow_right,
            shadowWidth = 20,
            clearSide = ConstraintSet.START,
            connectSide = ConstraintSet.END
        )
    }

    /**
     * margin, topElevation and shadowWidth are in dp and go through dp2px. Color 0 is fully
     * transparent, which hides that layer. When shadowResourceId is 0, the side arguments are
     * unused.
     */
    private fun applyTabStyle(
        margin: Int,
        topElevation: Int,
        textColor: Int,
        rightAngleColor: Int,
        leftRadiusColor: Int,
        rightRadiusColor: Int,
        @DrawableRes shadowResourceId: Int,
        shadowWidth: Int = 0,
        clearSide: Int = 0,
        connectSide: Int = 0
    ) {
        binding.tabLayout.apply {
            val lp = (layoutParams as ViewGroup.MarginLayoutParams)
            lp.topMargin = context.dp2px(margin).toInt()
            layoutParams = lp
            elevation = context.dp2px(topElevation)
        }
        binding.nameText.setTextColor(textColor)

        // This is lazy so the cast to LayerDrawable happens only while a layer field is still
        // uncached.
        val layerDrawable = lazy { binding.tabView.background as LayerDrawable }

        (rightAngleBackground
            ?: layerDrawable.value.findDrawableByLayerId(R.id.rightAngleBackground) as GradientDrawable).let {
            it.setColor(rightAngleColor)
            rightAngleBackground = it
        }
        (leftRadiusBackground
            ?: layerDrawable.value.findDrawableByLayerId(R.id.leftRadiusBackground) as GradientDrawable).let {
            it.setColor(leftRadiusColor)
            leftRadiusBackground = it
        }
        (rightRadiusBackground
            ?: layerDrawable.value.findDrawableByLayerId(R.id.rightRadiusBackground) as GradientDrawable).let {
            it.setColor(rightRadiusColor)
            rightRadiusBackground = it
        }

        // Clearing clearSide drops the anchor left by an earlier style, then connectSide ties the
        // shadow to the same edge of tabLayout; e.g. onNextToSelected clears END, connects START
        // and sets the width to 40dp.
        if (shadowResourceId != 0) {
            ConstraintSet().run {
                clone(binding.tabLayout)
                clear(R.id.shadowView, clearSide)
                connect(R.id.shadowView, connectSide, R.id.tabLayout, connectSide)
                applyTo(binding.tabLayout)

                binding.shadowView.apply {
                    val lp = (layoutParams as ConstraintLayout.LayoutParams)
                    lp.width = context.dp2px(shadowWidth).toInt()
                    layoutParams = lp
                }
            }
        }
        // This runs for every style; with 0, setBackgroundResource removes the shadow's
        // background, so the selected tab shows none.
        binding.shadowView.setBackgroundResource(shadowResourceId)
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches item views itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): TabViewHolder {
            return TabViewHolder(TabBinding.inflate(inflater, parent, false))
        }
    }
}
