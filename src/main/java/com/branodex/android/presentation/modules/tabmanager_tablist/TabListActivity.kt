/*
 * Lists the tabs of one category, whose id arrives as an intent extra, and acts as the TabListView
 * of TabListPresenter. onCreate injects, attaches itself to the presenter with the category id,
 * then wires the recycler view; onResume is forwarded too. The presenter then drives the screen by
 * clearing, appending and inserting rows, toggling progress and raising error snackbars, and it
 * reads the current rows back through getTabRows. Item clicks, clicks on rows that hold a tab, and
 * item actions all flow back to the presenter.
 */
package com.branodex.android.presentation.modules.tabmanager_tablist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ProgressBar
import com.branodex.android.R
import com.branodex.android.util.applyStyle
import com.branodex.android.util.hide
import com.branodex.android.util.longExtra
import com.branodex.android.util.makeSnackbar
import com.branodex.android.util.show
import com.branodex.android.presentation.model.TabListRow
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.modules.tabmanager.DaggerTabManagerComponent
import com.branodex.android.presentation.view.adapter.DividerDecoration
import com.branodex.android.presentation.view.adapter.TabAdapter
import com.branodex.android.presentation.view.custom.SafeRecyclerView

class TabListActivity : BasePresenterActivity<TabListPresenter>(), TabListView {

    val adapter: TabAdapter by lazy { TabAdapter(this) }
    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * This activity builds its own instance of the tab-manager component rather than reusing the
     * one held by TabManagerActivity.
     */
    val tabManagerComponent by lazy {
        DaggerTabManagerComponent.builder()
            .appComponent(appComponent())
            .dataComponent(dataComponent())
            .build()
    }

    companion object {
        // Intent extra key holding the id of the category whose tabs are listed
        private var CATEGORY_ID_KEY = "category_id"

        fun getCategoryIdKey(): String {
            return CATEGORY_ID_KEY
        }

        /**
         * The id is put as a Long, matching the longExtra read in onCreate.
         */
        fun createIntent(context: Context, categoryId: Long): Intent {
            val intent = Intent(context, TabListActivity::class.java)
            intent.putExtra(getCategoryIdKey(), categoryId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tablist)
        tabManagerComponent.inject(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        setupToolbar()
        // The adapter is lazy, so any rows pushed during attachView go into it even though it is
        // bound to the recycler view only in setupRecyclerView below.
        presenter().attachView(this, intent.longExtra(CATEGORY_ID_KEY))
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        presenter().onResume()
    }

    private fun setupRecyclerView() {
        // Fixed size lets the list skip re-measuring itself when rows are added or removed.
        findViewById<SafeRecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<SafeRecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<SafeRecyclerView>(R.id.recyclerView).addItemDecoration(DividerDecoration(this, 1f, true, false))
        adapter.setOnItemClickListener {
            presenter().onItemClick(it)
        }
        findViewById<SafeRecyclerView>(R.id.recyclerView).adapter = adapter
        // Only rows that carry a tab are forwarded
        adapter.setOnViewHolderClickListener {
            it.getItem().tab?.let {
                presenter().onTabClick(it)
            }
        }
        // The action callback passes both the row and its position.
        adapter.setOnItemActionListener { it, index ->
            presenter().onItemAction(it, index)
        }
    }

    override fun clearItems() {
        adapter.clear()
    }

    override fun appendItems(items: MutableList<TabListRow>) {
        // New rows go after the existing ones: with 5 rows shown, the first new row lands at
        // position 5.
        adapter.addItems(adapter.itemCount, items)
    }

    override fun insertItem(index: Int, tabListRow: TabListRow) {
        adapter.addItem(index, tabListRow)
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress).show()
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress).hide()
    }

    override fun showFetchFollowError() {
        makeSnackbar(R.string.tab_manager_error_fetch_follow_state).applyStyle().show()
    }

    override fun onBackPressed() {
        // The presenter hears about the back press before the default handling runs.
        presenter().onBackPressed()
        super.onBackPressed()
    }

    /**
     * Progress is hidden and the indefinite snackbar stays until Reload is tapped, which shows
     * progress again and asks the presenter to reload.
     */
    override fun showLoadError() {
        findViewById<ProgressBar>(R.id.progress).hide()
        makeSnackbar(R.string.tab_manager_error_load, duration = Snackbar.LENGTH_INDEFINITE).applyStyle().setAction(R.string.reload, View.OnClickListener {
             findViewById<ProgressBar>(R.id.progress).show()
             presenter().reload()
         }).show()
    }

    /**
     * The rows come straight from the adapter, so the presenter sees exactly what the list
     * currently holds.
     */
    override fun getTabRows(): MutableList<TabListRow> {
        return adapter.getItems()
    }
}
