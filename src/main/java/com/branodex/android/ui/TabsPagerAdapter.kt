package com.branodex.android.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.presentation.fragment.TabContentsFragmentContract

/**
 * Pages of the News tab: one TabContentsFragment per tab item. It also follows the ViewPager's
 * page changes, so it knows the current tab and reports each change with how it came about.
 */
class TabsPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    ViewPager.OnPageChangeListener {

    private val mainList = ArrayList<TabItem>()
    private val fragments = HashMap<String, Fragment>()
    private val positions = HashMap<Fragment, Int>()
    private var currentPosition: Int? = null
    private var nextTransitionType: SwipeTransitionType? = null
    private var onPageSelected: ((
        position: Int,
        tabItem: TabItem?,
        previousPosition: Int?,
        previousTabItem: TabItem?,
        transitionType: SwipeTransitionType?
    ) -> Unit)? = null

    val tabs: List<TabItem>
        get() = mainList.toList()

    val currentTab: TabItem?
        get() = currentPosition?.let { mainList.getOrNull(it) }

    val currentFragment: Fragment?
        get() = currentTab?.let { fragments[it.v3ChannelId] }

    fun setOnPageSelected(
        listener: ((
            position: Int,
            tabItem: TabItem?,
            previousPosition: Int?,
            previousTabItem: TabItem?,
            transitionType: SwipeTransitionType?
        ) -> Unit)?
    ) {
        onPageSelected = listener
    }

    /**
     * The next page change is reported with this type; a change without one is a swipe.
     */
    fun setNextTransitionType(transitionType: SwipeTransitionType) {
        nextTransitionType = transitionType
    }

    fun clearMainList() {
        mainList.clear()
    }

    fun addTab(tabItem: TabItem) {
        mainList.add(tabItem)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getTab(position: Int): TabItem = mainList[position]

    fun getPosition(tabItem: TabItem): Int = mainList.indexOf(tabItem).coerceAtLeast(0)

    fun resetCurrentItem() {
        currentPosition = null
        nextTransitionType = null
    }

    fun getTabLastVisiblePosition(tabItem: TabItem?): Int {
        tabItem ?: return 0
        val fragment = fragments[tabItem.v3ChannelId] as? TabContentsFragmentContract ?: return 0
        if (fragment.view == null) return 0
        return fragment.getLocationAndLastPosition().second
    }

    override fun getCount(): Int = mainList.size

    override fun getItem(position: Int): Fragment {
        val tabItem = mainList[position]
        return TabContentsFragmentContract.newInstance(tabItem.v3ChannelId, tabItem.displayAd)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        mainList.getOrNull(position)?.let { fragments[it.v3ChannelId] = fragment }
        positions[fragment] = position
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        fragments.entries.removeAll { it.value === any }
        positions.remove(any)
        super.destroyItem(container, position, any)
    }

    /**
     * A page stays only while its tab is still at the same position after a refill; any other page
     * is rebuilt.
     */
    override fun getItemPosition(any: Any): Int {
        val channelId = fragments.entries.firstOrNull { it.value === any }?.key
            ?: return PagerAdapter.POSITION_NONE
        val fragment = any as? Fragment ?: return PagerAdapter.POSITION_NONE
        val position = positions[fragment] ?: return PagerAdapter.POSITION_NONE
        return if (mainList.getOrNull(position)?.v3ChannelId == channelId) {
            PagerAdapter.POSITION_UNCHANGED
        } else {
            PagerAdapter.POSITION_NONE
        }
    }

    override fun getPageTitle(position: Int): CharSequence? = mainList.getOrNull(position)?.name

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        val previousPosition = currentPosition
        val previousTabItem = previousPosition?.let { mainList.getOrNull(it) }
        val transitionType = nextTransitionType ?: SwipeTransitionType.Swipe
        nextTransitionType = null
        currentPosition = position
        onPageSelected?.invoke(
            position,
            mainList.getOrNull(position),
            previousPosition,
            previousTabItem,
            if (previousPosition == position) SwipeTransitionType.None else transitionType
        )
    }
}
