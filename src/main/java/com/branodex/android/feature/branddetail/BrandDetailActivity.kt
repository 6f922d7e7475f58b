/*
 * Shows the coupons of one brand, identified by the numeric id in the deep link that opened the
 * screen. onCreate injects the presenter, builds the list, parses the link and hands the id to the
 * presenter. The presenter then pushes brand info and coupon rows back through setBrandInfo and
 * setItems. Store search clicks, list row attachment and pause or resume are forwarded to the
 * presenter.
 */
package com.branodex.android.feature.branddetail

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.cropCircle
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.branddetail.databinding.ActivityBrandDetailBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.contentlist.view.ContentListLayoutManager
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.BasePresenterActivity

class BrandDetailActivity :
    BasePresenterActivity<BrandDetailPresenter>(), BrandDetailContract.View, BackgroundLogView {

    private lateinit var binding: ActivityBrandDetailBinding
    /**
     * Lazy because the adapter needs the injected presenter, and it is first read in
     * setupRecyclerView, after injection.
     */
    private val adapter by lazy { ContentListAdapter(this, presenter, { true }) }
    private lateinit var layoutManager: ContentListLayoutManager

    private fun onSearchStoresClick(view: View) {
        presenter.onClickSearchStores()
    }

    private fun setupRecyclerView() {
        val columnCount = resources.getInteger(com.branodex.android.feature.contentlist.R.integer.coupon_column)
        layoutManager = ContentListLayoutManager(this, columnCount, adapter)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // getChildAdapterPosition can return NO_POSITION, for example for a view whose
                // item was just removed, and such views are not reported.
                val position = binding.list.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    // Only coupon rows are reported as viewed. Any other row type makes the cast
                    // null, and the listener returns without calling the presenter.
                    with(adapter.getItem(position) as? ContentListRow.CouponRow) {
                        presenter.onViewContent(this ?: return, position)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /**
     * Reports the presenter's location with no placement value.
     */
    override fun getCurrentLocationAndPlacement(): Pair<Location, Int?>? =
        Pair(presenter.location, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because list setup and link handling both use the presenter.
        DaggerBrandDetailComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)

        binding = ActivityBrandDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setHomeAsUpEnabled()
        setupRecyclerView()

        binding.searchStore.setOnClickListener(::onSearchStoresClick)

        val brandId = intent?.let { intent ->
            intent.data?.takeIf { uri ->
                uri.scheme == "branodex" && uri.host == "coupon_brands"
            }?.let(Uri::getPathSegments)?.firstOrNull()?.toLongOrNull()
        }

        // Without an id nothing can be loaded, so the screen shows an error and closes. The return
        // keeps setup from running on a finishing activity.
        if (brandId == null) {
            Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        presenter.setup(brandId.toLong(), getQuerySourceLocation(intent), this)
    }

    override fun setBrandInfo(iconUrl: String, name: String) {
        binding.brandIcon.cropCircle(iconUrl)
        binding.brandName.text = name
    }

    override fun setItems(items: List<ContentListRow.CouponRow>, result: DiffUtil.DiffResult?) {
        adapter.setItems(items, result)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
