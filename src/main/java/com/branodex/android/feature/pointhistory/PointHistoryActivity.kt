/*
 * Shows the point history as a vertical list whose rows are supplied by the presenter. onCreate
 * injects dependencies through Dagger, inflates the layout, sets up the list, and then hands the
 * query source location and this view to the presenter. The presenter sends new rows with an
 * optional diff through setItems, and reports load failures through showErrorToast. In the other
 * direction, the list reports every row that becomes attached back to the presenter as viewed
 * content.
 */
package com.branodex.android.feature.pointhistory

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.pointhistory.view.PointHistoryAdapter
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.util.ViewUtils
import kotlinx.android.synthetic.main.activity_point_history.*

class PointHistoryActivity : BasePresenterActivity<PointHistoryPresenter>(), PointHistoryContract.View {

    // Created on first access inside setupRecyclerView, by which point the activity can serve as a
    // Context.
    private val adapterLazy = lazy { PointHistoryAdapter(this) }
    private val adapter: PointHistoryAdapter
        get() = adapterLazy.value

    private val layoutManagerLazy = lazy { LinearLayoutManager(this) }
    private val layoutManager: LinearLayoutManager
        get() = layoutManagerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before anything below touches presenter.
        DaggerPointHistoryComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(activityModule)
                .build().inject(this)

        // Inflation must come before setupRecyclerView, because the synthetic `list` view is
        // looked up in the inflated layout.
        setContentView(R.layout.activity_point_history)
        setHomeAsUpEnabled()
        setupRecyclerView()
        presenter.setup(getQuerySourceLocation(intent), this)
    }

    private fun setupRecyclerView() {
        list.layoutManager = layoutManager
        list.adapter = adapter
        // The divider is 1dp thick, converted to pixels, and the decoration also receives the
        // adapter.
        list.addItemDecoration(
                SelectableDividerItemDecoration(this, ViewUtils.dp2px(this, 1f), adapter)
        )

        // This fires on each attach, including when a row scrolls back into view, so the presenter
        // can receive the same row more than once.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val postion = list.getChildAdapterPosition(view)
                // Attached views with no adapter position are skipped rather than looked up in the
                // adapter.
                if (postion == RecyclerView.NO_POSITION) return

                presenter.onViewContent(adapter.getItem(postion), postion)
            }

            override fun onChildViewDetachedFromWindow(view: View) { }
        })
    }

    // diffResult may be null and is passed to the adapter unchanged.
    override fun setItems(items: List<PointHistoryContract.Row>, diffResult: DiffUtil.DiffResult?) {
        adapter.setItems(items, diffResult)
    }

    override fun showErrorToast() {
        Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
    }
}
