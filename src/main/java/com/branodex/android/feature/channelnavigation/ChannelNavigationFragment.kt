/*
 * Hosts the channel navigation list inside a bottom sheet that starts hidden, and acts as the view
 * that the presenter drives through setup, setItems and the show and error callbacks. Dagger
 * injects the presenter in onCreate; onViewCreated then sets up the grid and the click handlers
 * before handing the view to the presenter, so rows it pushes land in a configured adapter. The
 * sheet's state decides visibility: show and dismiss only move the BottomSheetBehavior, and the
 * hidden-state callback is what resets the scroll and notifies the listener and the presenter.
 * While the sheet slides and after each item update, impressions of on-screen cells are reported
 * to the presenter.
 */
package com.branodex.android.feature.channelnavigation

import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.branodex.android.R
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row
import com.branodex.android.feature.channelnavigation.databinding.FragmentChannelnavigationBinding
import com.branodex.android.feature.channelnavigation.view.ChannelNavigationAdapter
import com.branodex.android.feature.channelnavigation.view.ChannelNavigationItemDecoration
import com.branodex.android.feature.channelnavigation.view.NewChannelAdapter
import com.branodex.android.feature.channelnavigation.view.viewholder.FollowedChannelViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.NewChannelsViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.RecommendedChannelWithButtonViewHolder
import com.branodex.android.presentation.fragment.ChannelNavigationFragmentContract
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.util.StickyHeadersGridLayoutManager
import javax.inject.Inject

class ChannelNavigationFragment : ChannelNavigationFragmentContract(), ChannelNavigationContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use outside those callbacks
     * goes through a null check.
     */
    private var binding: FragmentChannelnavigationBinding? = null

    @Inject
    lateinit var presenter: ChannelNavigationPresenter

    override var listener: ChannelNavigationFragmentContract.Listener? = null

    /**
     * Created once per fragment and reused across view recreations, which is why onDestroyView
     * detaches it from the old RecyclerView.
     */
    private val layoutManager: GridLayoutManager by lazy {
        StickyHeadersGridLayoutManager<ChannelNavigationAdapter>(context, totalColumns)
    }
    private val adapter: ChannelNavigationAdapter by lazy {
        ChannelNavigationAdapter(requireContext(), presenter)
    }
    /**
     * The product of the four per-section column counts, so that each section's count divides it
     * evenly; with counts 4, 3, 2 and 1 this gives 24 spans, and a followed-channel cell then
     * takes 24 / 4 = 6 spans.
     */
    val totalColumns: Int by lazy {
        resources.getInteger(R.integer.followed_channels_columns_per_row) *
            resources.getInteger(R.integer.new_channels_columns_per_row) *
            resources.getInteger(R.integer.recommended_channels_columns_per_row) *
            resources.getInteger(R.integer.category_channels_columns_per_row)
    }

    /**
     * Requires the application context to implement HasComponent<ApplicationComponent> and the
     * host activity to be a BaseActivity, otherwise the casts throw on first access in onCreate.
     */
    private val component: ChannelNavigationComponent by lazy {
        DaggerChannelNavigationComponent.builder()
            .appComponent((context?.applicationContext as HasComponent<ApplicationComponent>).component)
            .activityModule(ActivityModule(activity as BaseActivity)).build()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChannelnavigationBinding.inflate(inflater, container, false)
        val behavior = BottomSheetBehavior.from(binding!!.channelNavigationContainer)
        // Sliding re-reports impressions because cells change their on-screen position as the
        // sheet moves.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                reportVisibleItems()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reaching the hidden state, whether by dismiss() or by a user drag, is the single
                // place where the list is scrolled back to the top and the listener and presenter
                // learn that the sheet closed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding?.recyclerView?.scrollToPosition(0)
                    listener?.onDismiss()
                    presenter.onHide()
                }
            }
        })
        // The sheet starts hidden, and it must be hideable for the hidden state to be reachable.
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        return binding!!.root
    }

    /**
     * Shared scratch rect that both visibility checks overwrite on every call, to avoid allocating
     * during scroll and slide callbacks.
     */
    private val visibleRect = Rect()
    /**
     * Counts a view as visible when part of it is on screen and its top edge lies above the
     * navigation bar; with a root height of 2000 and a bar height of 120, a top of 1880 or more
     * counts as not visible.
     */
    private fun isTopVisible(view: View): Boolean {
        return if (!view.getGlobalVisibleRect(visibleRect)) {
            false
        } else {
            visibleRect.top < (view.rootView.height - navigationBarHeight)
        }
    }
    /**
     * Checks the horizontal position for cells in the new-channels carousel: the left edge must be
     * within the root width, so cells scrolled off to the right are skipped.
     */
    private fun isLeftVisible(view: View): Boolean {
        return if (!view.getGlobalVisibleRect(visibleRect)) {
            false
        } else {
            visibleRect.left < view.rootView.width
        }
    }

    /**
     * Walks only the rows that the RecyclerView currently has attached and sends an impression for
     * each visible followed, new or recommended cell. Nothing records what was already reported,
     * so repeated calls send the same positions to the presenter again.
     */
    private fun reportVisibleItems() {
        val recyclerView = binding?.recyclerView ?: return

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))

            if (child is FollowedChannelViewHolder && isTopVisible(child.itemView)) {
                val position = recyclerView.getChildAdapterPosition(child.itemView)
                if (position != RecyclerView.NO_POSITION) {
                    // The position comes from the outer adapter, so the row at that position is
                    // expected to be a FollowedChannel whose tabPreferenceWithNewFlag.first is the
                    // tab.
                    presenter.onViewChannelShortCut((adapter.getItem(position) as Row.FollowedChannel).tabPreferenceWithNewFlag.first, position)
                }
            } else if (child is NewChannelsViewHolder) {
                val newChannels = child.binding.list
                // For the horizontal new-channels list, each child's adapter position is looked up
                // and passed on.
                for (j in 0 until newChannels.childCount) {
                    val item = newChannels.getChildAt(j)
                    val position = newChannels.getChildAdapterPosition(item)
                    // New-channel cells must pass both the top and the left checks because they
                    // scroll horizontally inside a row that may itself be only partly visible.
                    if (position != RecyclerView.NO_POSITION && isTopVisible(item) && isLeftVisible(item)) {
                        val pair = newChannels.adapter?.let { (it as NewChannelAdapter).getItem(position) } as Pair<ChannelNavigation.Channel, Boolean>
                        presenter.onViewNewChannelCell(pair.first, position)
                    }
                }
            } else if (child is RecommendedChannelWithButtonViewHolder && isTopVisible(child.itemView)) {
                val position = recyclerView.getChildAdapterPosition(child.itemView)
                if (position != RecyclerView.NO_POSITION) {
                    presenter.onViewRecommendedChannelCell((adapter.getItem(position) as Row.RecommendedChannelWithButton).channel, position)
                }
            }
        }
    }

    /**
     * Estimates the navigation bar as the difference between the full display height and the
     * usable height; it is computed once on first use, and if no activity is attached the metrics
     * stay zero and the result is 0.
     */
    private val navigationBarHeight: Int by lazy {
        activity?.apply {
            windowManager.defaultDisplay.getRealMetrics(realMetrics)
            windowManager.defaultDisplay.getMetrics(metrics)
        }

        realMetrics.heightPixels - metrics.heightPixels
    }
    /**
     * Although declared below the lazy block, these are set at construction, so they exist before
     * navigationBarHeight is first read.
     */
    private val realMetrics = DisplayMetrics()
    private val metrics = DisplayMetrics()

    /**
     * Sets the collapsed height to 70% of the screen height below the top of the visible window
     * frame; for a 2000 px display with a frame top of 80, the peek height is (2000 - 80) * 0.7 =
     * 1344 px.
     */
    private fun updatePeekHeight() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val availableHeight = displayMetrics.heightPixels - rect.top
        val view = binding?.channelNavigationContainer ?: return
        BottomSheetBehavior.from(view)
            .peekHeight = (availableHeight * 0.7).toInt()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding?.recyclerView ?: return
        recyclerView.setHasFixedSize(true)

        // Headers and dividers fill the whole row; every other row type takes totalColumns divided
        // by its own section's column count, so that many cells fit side by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItem(position)) {
                    is Row.SectionHeader -> totalColumns
                    is Row.SectionDivider -> totalColumns
                    is Row.FollowedChannel -> totalColumns / resources.getInteger(R.integer.followed_channels_columns_per_row)
                    is Row.NewChannels -> totalColumns / resources.getInteger(R.integer.new_channels_columns_per_row)
                    is Row.RecommendedChannelWithButton -> totalColumns / resources.getInteger(R.integer.recommended_channels_columns_per_row)
                    is Row.ChannelCategory -> totalColumns / resources.getInteger(R.integer.category_channels_columns_per_row)
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        context?.run {
            // The decoration gets the adapter so it can style spacing by row type, with a 1 dp
            // size.
            recyclerView.addItemDecoration(ChannelNavigationItemDecoration(this, dp2px(1), adapter))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view setup runs before presenter.setup and onAttachView, so the adapter and layout
        // manager exist when the first setItems arrives.
        listener?.onViewCreated()
        binding?.closeButton?.setOnClickListener { dismiss() }
        binding?.searchBar?.setOnClickListener { presenter.onClickSearchBar() }
        setupRecyclerView()
        updatePeekHeight()
        presenter.setup(this)
        presenter.onAttachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the shared layoutManager, since it outlives this view and is attached again to
        // the new RecyclerView if the view is recreated.
        binding?.recyclerView?.layoutManager = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports a dismissal on destroy too, even if the sheet never reached the hidden state,
        // then drops the listener so it is not called again.
        listener?.onDismiss()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Lifecycle events reach the presenter only while the sheet is open, so a hidden sheet
        // does not start or pause the presenter.
        if (isShown) {
            presenter.onPause()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isShown) {
            presenter.onStart()
        }
    }

    override fun show() {
        // The presenter is started here before the binding check, so it starts even when no view
        // exists to expand.
        presenter.onStart()
        val view = binding?.channelNavigationContainer ?: return
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun dismiss() {
        val view = binding?.channelNavigationContainer ?: return
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Settling and dragging states count as not shown, as does a fragment without a view.
     */
    override val isShown: Boolean
        get() {
            val view = binding?.channelNavigationContainer ?: return false
            return when (BottomSheetBehavior.from(view).state) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HALF_EXPANDED -> true
                else -> false
            }
        }

    override fun showLoadError() {
        // Stops the loading indicator and shows a short generic error toast if an activity is
        // attached.
        binding?.apply { progressBar.gone() }
        activity?.run { Toast.makeText(this, "エラーが発生しました。時間をおいてお試しください。", Toast.LENGTH_SHORT).show() }
    }

    override fun setItems(
        items: List<Row>,
        diffResult: DiffUtil.DiffResult?
    ) {
        binding?.apply { progressBar.gone() }
        // Hides the progress bar, passes the optional diff result to the adapter, then reports
        // impressions for whatever rows are attached at this point.
        adapter.setItems(items, diffResult)
        reportVisibleItems()
    }

    override fun showFollowCompleted(channelName: String) {
        // The toast text is the channel name followed by a fixed suffix.
        Toast.makeText(requireContext(), channelName.plus("をフォローしました"), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val zero = 0
    }
}
