/*
 * Screen that shows point rows in a two-column grid, driven by an injected presenter. onCreate
 * injects dependencies before the presenter is first used, sets the layout, wires the list, then
 * passes the launch source location to the presenter. The presenter sends row lists with optional
 * diffs, toggles the error view and opens the web dialog. The activity reports lifecycle, retry
 * clicks, dialog views, rows attached to the window and scrolling back to the top.
 */
package com.branodex.android.feature.pointtop

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.pointtop.view.PointTopAdapter
import com.branodex.android.feature.pointtop.view.PointTopItemDecoration
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.modules.BasePresenterActivity
import kotlinx.android.synthetic.main.activity_point_top.list

internal class PointTopActivity :
    BasePresenterActivity<PointTopPresenter>(),
    PointTopContract.View,
    PointWebViewDialogFragment.OnViewDialogListener,
    BackgroundLogView {

    override fun getCurrentLocationAndPlacement(): Pair<Location?, Int?> =
            presenter.location to null

    private val adapter: PointTopAdapter by lazy {
        // The presenter must also implement PointTopListCallback; otherwise this cast throws the
        // first time the adapter is used.
        PointTopAdapter(this, presenter as PointTopListCallback)
    }
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Only grid image and exchange group rows take one column, so two sit side by
                // side; every other row spans both columns.
                override fun getSpanSize(position: Int): Int =
                        when (adapter.getItem(position)) {
                            is PointTopContract.Row.BalanceRow,
                            is PointTopContract.Row.SectionRow -> 2
                            is PointTopContract.Row.GridImageRow,
                            is PointTopContract.Row.ExchangeGroupRow -> 1
                            is PointTopContract.Row.ChallengeHeaderRow,
                            is PointTopContract.Row.CarouselRow,
                            is PointTopContract.Row.ProgressRow,
                            is PointTopContract.Row.ChallengeRow,
                            is PointTopContract.Row.SectionSeparator -> 2
                        }
            }
        }
    }

    /**
     * The commit runs at once and does not throw if state was already saved, so the dialog can be
     * lost across a state restore.
     */
    override fun showWebViewDialog(url: String) =
            supportFragmentManager.beginTransaction().run {
                add(PointWebViewDialogFragment.newInstance(url), PointWebViewDialogFragment.TAG_DIALOG_KEY)
                commitNowAllowingStateLoss()
            }

    /**
     * The first completely visible position is read before the update; if it was 0, the list
     * scrolls back to 0 so rows inserted at the top stay in view. NO_POSITION (-1) causes no
     * scroll.
     */
    override fun setItems(
        items: List<PointTopContract.Row>,
        diffResult: DiffUtil.DiffResult?
    ) = layoutManager.findFirstCompletelyVisibleItemPosition().let { currentPosition ->
        adapter.setItems(items, diffResult)
        if (currentPosition == 0) list.scrollToPosition(0)
    }

    override fun showErrorView() {
        findViewById<View>(R.id.errorView).show()
    }

    override fun hideErrorView() = findViewById<View>(R.id.errorView).hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerPointTopComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        setContentView(R.layout.activity_point_top)
        setHomeAsUpEnabled()
        setupRecyclerView()
        // The list is wired before setup, so rows the presenter sends reach an attached adapter.
        presenter.setup(getQuerySourceLocation(intent), this)

        findViewById<TextView>(R.id.reloadButton).setOnClickListener { presenter.onClickRetryButton() }
    }

    override fun onViewDialog(url: String) = presenter.onViewDialog(url)

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun setupRecyclerView() = list.let {
        it.layoutManager = layoutManager
        it.adapter = adapter

        it.addItemDecoration(PointTopItemDecoration(this, adapter))

        it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Starts at 0, so the top-reached callback cannot fire until the list has left the
            // top.
            var lastFirstVisibleItemPosition: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Fires only on the move to the top, e.g. first position 3 then 0; further scrolls
                // that stay at 0 do not fire again.
                if (firstVisibleItemPosition == 0 &&
                    lastFirstVisibleItemPosition != 0) {
                    presenter.onScrolledToCurrentPoint()
                }

                if (firstVisibleItemPosition == lastFirstVisibleItemPosition) {
                    return
                }

                lastFirstVisibleItemPosition = firstVisibleItemPosition
            }
        })

        // Each time a row view is attached, including when it scrolls back into view, the
        // presenter gets that row and its position; views without a position are skipped.
        it.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val adapterPosition = list.getChildAdapterPosition(view)
                if (adapterPosition == RecyclerView.NO_POSITION) return
                presenter.onViewRow(adapter.getItem(adapterPosition), adapterPosition)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }
}
