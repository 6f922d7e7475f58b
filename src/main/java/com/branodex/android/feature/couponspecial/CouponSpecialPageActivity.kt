/*
 * Shows one coupon special page as a grid of coupon rows, with the loading done by a presenter.
 * onCreate injects dependencies and reads the page id from the deep-link URI and a query source
 * location from the intent. If either is missing, it closes the activity with an error toast;
 * otherwise it hands both to the presenter and builds the list. The presenter answers through
 * setItems, setPageInfo and showToast, receives pause and resume, and is told about each coupon
 * row whose view attaches.
 */
package com.branodex.android.feature.couponspecial

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.couponspecial.databinding.ActivityCouponSpecialPageBinding
import com.branodex.android.presentation.modules.BasePresenterActivity

/**
 * クーポン特集ページを表示するAcitivity
 */
internal class CouponSpecialPageActivity : BasePresenterActivity<CouponSpecialPagePresenter>(), CouponSpecialPageContract.View {

    /**
     * Created on first use in setupRecyclerView, which runs after injection, so the presenter it
     * receives is already set.
     */
    private val adapter: ContentListAdapter by lazy {
        ContentListAdapter(this, presenter, { true })
    }
    private lateinit var binding: ActivityCouponSpecialPageBinding
    private lateinit var layoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads presenter, including the lazy adapter.
        DaggerCouponSpecialPageComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)
        binding = ActivityCouponSpecialPageBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Only branodex://coupon_special_pages/{id} deep links carry a page id
        val specialPageId = intent?.data
            ?.takeIf { it.scheme == "branodex" && it.host == "coupon_special_pages" }
            ?.pathSegments?.getOrNull(0)?.toLongOrNull()
        val querySourceLocation = intent.getQuerySourceLocation()

        if (specialPageId == null || querySourceLocation == null) {
            Toast.makeText(this, com.branodex.android.R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Passing this as the View lets the presenter call back into the methods below.
        presenter.setup(specialPageId, querySourceLocation, this)
        setupRecyclerView()
        setSupportActionBar(binding.toolbar)
        setHomeAsUpEnabled()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setItems(items: List<ContentListRow.CouponRow>, result: DiffUtil.DiffResult?) {
        adapter.setItems(items, result)
    }

    override fun setPageInfo(title: String) {
        binding.toolbar.title = title
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun setupRecyclerView() {
        // The column count is a resource integer, so it can differ by device configuration.
        layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.coupon_column))
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // NO_POSITION means the view no longer maps to an adapter item, so it is skipped.
                val position = binding.list.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    // This runs on every attach, so a row scrolled away and back is reported
                    // again; rows that are not CouponRow are ignored.
                    val content = adapter.getItem(position)
                    (content as? ContentListRow.CouponRow)?.let {
                        presenter.onViewContent(it, position)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }
}
