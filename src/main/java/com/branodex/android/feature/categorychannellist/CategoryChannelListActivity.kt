package com.branodex.android.feature.categorychannellist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.Category
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.load
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.extension.parseKtJson
import com.branodex.android.feature.categorychannellist.databinding.ActivityChannelnavigationCategorychannellistBinding
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListAdapter
import com.branodex.android.feature.channellist.view.ChannelListLayoutManager
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.entity.log.Location
import javax.inject.Inject

/**
 * The channels of one category (branodex://category_v2), with the category's JSON in the
 * "intent_key_category" extra.
 */
class CategoryChannelListActivity : BaseActivity(), CategoryChannelListContract.View {
    @Inject lateinit var presenter: CategoryChannelListPresenter

    /**
     * Lazy because the adapter needs the presenter, which is injected only in onCreate.
     */
    private val adapter by lazy { ChannelListAdapter(this, presenter) }

    private lateinit var binding: ActivityChannelnavigationCategorychannellistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityTransition(com.branodex.android.R.anim.activity_in, com.branodex.android.R.anim.activity_out)
        super.onCreate(savedInstanceState)
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onClickBack()
                    isEnabled = false
                    this@CategoryChannelListActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        )
        binding = ActivityChannelnavigationCategorychannellistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DaggerCategoryChannelListComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        // A link without a readable category closes the screen with an error.
        val category = intent.getStringExtra("intent_key_category")?.parseKtJson<Category>()
        if (category == null) {
            Toast.makeText(this, com.branodex.android.R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            showPreviousPage()
            return
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setCategory(category)
        setupList()
        presenter.setup(this, category.id, intent.getQuerySourceLocation() ?: Location(""))
        presenter.onAttachView()
    }

    private fun setCategory(category: Category) {
        title = category.name
        binding.name.text = category.name
        binding.channelsCount.text = "${category.channelsCount}チャンネル"
        binding.icon.load(
            category.iconUrl,
            placeholder = com.branodex.android.R.drawable.no_image,
            scaleType = ScaleType.FitCenter
        )
    }

    private fun setupList() {
        val columnCount = resources.getInteger(com.branodex.android.feature.channellist.R.integer.category_channel_column)
        binding.list.layoutManager = ChannelListLayoutManager(this, columnCount, adapter)
        binding.list.adapter = adapter
        binding.list.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) = Unit

                // Reports each channel row as it becomes visible; the last one asks for the next
                // page.
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = binding.list.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        presenter.onViewChannelCell(adapter.getItem(position), position)
                    }
                }
            }
        )
    }

    /**
     * Every menu item, including the Up arrow, is reported to the presenter as a back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter.onClickBack()
        return super.onOptionsItemSelected(item)
    }

    override fun setItems(items: List<ChannelListRow>, diff: DiffUtil.DiffResult?) {
        adapter.setItems(items, diff)
    }

    override fun showLoadError() {
        Toast.makeText(this, "エラーが発生しました。時間をおいてお試しください。", Toast.LENGTH_SHORT).show()
    }

    override fun showFollowCompleted(channelName: String) {
        Toast.makeText(this, channelName + "をフォローしました", Toast.LENGTH_SHORT).show()
    }

    override fun showPreviousPage() {
        finish()
        closeActivityTransition(0, com.branodex.android.R.anim.activity_back_out)
    }
}
