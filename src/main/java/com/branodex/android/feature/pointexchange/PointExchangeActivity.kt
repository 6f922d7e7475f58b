/*
 * Hosts the point exchange screen. It injects its presenter through the Dagger component and
 * decodes the exchange group passed as JSON in the intent. It then hands the group to the
 * presenter, with itself as the contract View. After that, the presenter pushes rows and dialog
 * commands back through the View methods. List scrolling, row visibility and the confirmation
 * dialog's buttons go to the presenter. A progress dialog that cannot be cancelled covers the time
 * from confirming an exchange until dismissConfirmationDialog or showExchangeError closes it.
 */
package com.branodex.android.feature.pointexchange

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.branodex.android.entity.PointStartData
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.pointexchange.view.PointExchangeAdapter
import com.branodex.android.feature.pointexchange.view.PointExchangeItemDecoration
import com.branodex.android.presentation.modules.BasePresenterActivity
import kotlinx.android.synthetic.main.activity_point_exchange.*

class PointExchangeActivity : BasePresenterActivity<PointExchangePresenter>(),
    PointExchangeContract.View, ExchangeConfirmationDialogFragment.ExchangeButtonListener {

    // Lazy, so the presenter is read only on first use. That happens in setupRecyclerView, after
    // injection in onCreate.
    private val adapter by lazy {
        PointExchangeAdapter(this, presenter)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val progressDialog by lazy {
        ProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setMessage("交換中")
        }
    }

    private var confirmationDialog: ExchangeConfirmationDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupRecyclerView and presenter.setup, because both use the
        // presenter.
        DaggerPointExchangeComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        setContentView(R.layout.activity_point_exchange)
        setHomeAsUpEnabled()
        setupRecyclerView()

        val json = intent?.getStringExtra("key_exchange_group")
        val data = json?.let { Gson().fromJson(it, PointStartData.ExchangeGroup::class.java) }
        // If the extra is missing or holds a JSON null, data is null. The screen then shows a
        // loading error toast and closes without setting up the presenter.
        data?.let { exchangeGroup ->
            val queryLocation = getQuerySourceLocation(intent)
            presenter.setup(queryLocation, exchangeGroup, this)
        } ?: run {
            Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setItems(items: List<PointExchangeContract.Row>, diffResult: DiffUtil.DiffResult?) {
        adapter.setItems(items, diffResult)
    }

    override fun showAboutBranodexPoint() {
        AboutBranodexPointDialogFragment.newInstance()
            .showNow(supportFragmentManager, "tag_about_branodex_point")
    }

    override fun showConfirmationDialog(exchangeId: String) {
        // showNow commits the transaction at once, so the dialog can be found by tag right away.
        // The reference is also kept as a fallback for dismissConfirmationDialog.
        confirmationDialog = ExchangeConfirmationDialogFragment.newInstance(exchangeId)
            .also { it.showNow(supportFragmentManager, "tag_exchange_confirmation") }
    }

    override fun dismissConfirmationDialog() {
        // The tag lookup still finds the dialog after the fragment manager has re-created it. The
        // stored reference covers a lookup that returns nothing.
        progressDialog.dismiss()
        (supportFragmentManager.findFragmentByTag("tag_exchange_confirmation") as? ExchangeConfirmationDialogFragment
            ?: confirmationDialog)?.dismiss()
    }

    override fun showExchangeError(message: String?) {
        progressDialog.dismiss()
        // Only the progress dialog closes here, and the confirmation dialog stays open. A null
        // message falls back to a fixed generic error text.
        Toast.makeText(this, message ?: "予期せぬエラーが発生しました", Toast.LENGTH_SHORT).show()
    }

    // ExchangeConfirmationDialog
    override fun onClickExchange(exchangeId: String) {
        progressDialog.show()
        presenter.onClickExchangeAfterAgree(exchangeId)
    }

    override fun onClickTerms() {
        presenter.onClickTerms()
    }

    override fun onClickBack() {
        presenter.onClickBack()
    }

    private fun setupRecyclerView() {
        list.apply {
            layoutManager = this@PointExchangeActivity.layoutManager
            adapter = this@PointExchangeActivity.adapter
            addItemDecoration(PointExchangeItemDecoration(this@PointExchangeActivity, this@PointExchangeActivity.adapter))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var lastFirstVisibleItemPosition: Int = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: moving from first position 3 to 0 reports the balance row once.
                    // Later scrolls that stay at 0 report nothing. The tracker starts at 0, so a
                    // first scroll that begins at the top also reports nothing.
                    val firstVisibleItemPosition = this@PointExchangeActivity.layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition == 0 && lastFirstVisibleItemPosition != 0) {
                        presenter.onScrolledToBalanceRow()
                    }
                    if (firstVisibleItemPosition != lastFirstVisibleItemPosition) {
                        lastFirstVisibleItemPosition = firstVisibleItemPosition
                    }
                }
            })

            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

                override fun onChildViewAttachedToWindow(view: View) {
                    // Views without an adapter position (NO_POSITION) are skipped and never passed
                    // to getItem.
                    val index = list.getChildAdapterPosition(view)
                    if (index != RecyclerView.NO_POSITION) {
                        presenter.onViewRow(this@PointExchangeActivity.adapter.getItem(index), index)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
        }
    }
}
