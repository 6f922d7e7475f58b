/*
 * Shows the announcement list in a RecyclerView and connects it to a presenter in a loop of
 * intents and view state. onCreate builds the views first. setupPresenter then turns adapter
 * clicks and child-attach events into a flow of Intents for the presenter. It also collects the
 * presenter's rows and view actions back into the UI. New rows are diffed off the main thread
 * against the adapter's current items, and the adapter's click callback is only assigned inside
 * intents().
 */
package com.branodex.android.feature.announcements

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.Announcement
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.announcements.databinding.ActivityAnnouncementsBinding
import com.branodex.android.feature.announcements.view.AnnouncementAdapter
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnnouncementsActivity : BaseActivity() {

    /**
     * Assigned at the end of setupViews, and intents() and the collectors read it, so setupViews
     * must run before setupPresenter.
     */
    lateinit var binding: ActivityAnnouncementsBinding

    /**
     * The adapter captures callback when it is first built, so it must not be read before
     * intents() assigns that lateinit field; its first read is at the adapter assignment inside
     * intents().
     */
    private val adapterLazy = lazy {
        AnnouncementAdapter(context = this, callback = callback)
    }
    internal val adapter: AnnouncementAdapter
        get() = adapterLazy.value

    /**
     * Builds the component, injects this activity, then creates the presenter from the injected
     * factory, bound to lifecycleScope; this runs once, on the first use of presenter.
     */
    private val presenterLazy = lazy {
        DaggerAnnouncementsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .also { it.inject(this) }
            .factory
            .create(lifecycleScope)
    }
    private val presenter: AnnouncementsPresenter by presenterLazy

    private lateinit var callback: AnnouncementsContract.Callback

    /**
     * This is a cold flow: the callback and the attach listener exist only while it is collected,
     * and awaitClose keeps it open until collection is cancelled, then removes the listener.
     */
    private fun intents(): Flow<AnnouncementsContract.Intent> = callbackFlow {
        // callback からのイベントを callbackFlow に渡す
        callback = object : AnnouncementsContract.Callback {
            override fun onClickAnnouncement(announcement: Announcement, position: Int) {
                // trySend does not suspend, so it can be called from UI callbacks; its result is
                // ignored, so an element the channel cannot take is dropped.
                trySend(AnnouncementsContract.Intent.ClickAnnouncement(announcement, position))
            }
        }
        binding.announcementsRecycler.adapter = adapter

        // 子 View がアタッチされたときの Intent イベントを生成する
        val listener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val pos = binding.announcementsRecycler.getChildAdapterPosition(view)
                // A view that is being removed can have no adapter position, and its attach sends
                // nothing.
                if (pos != RecyclerView.NO_POSITION) {
                    // Each valid attach sends two intents for the same position, e.g. item 5
                    // scrolling into view sends AttachAnnouncement(5) and then
                    // ImpressAnnouncement(5).
                    this@callbackFlow.trySend(AnnouncementsContract.Intent.AttachAnnouncement(pos))
                    this@callbackFlow.trySend(AnnouncementsContract.Intent.ImpressAnnouncement(pos))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Do nothing
            }
        }
        binding.announcementsRecycler.addOnChildAttachStateChangeListener(listener)
        awaitClose {
            // Unsubscribe
            binding.announcementsRecycler.removeOnChildAttachStateChangeListener(listener)
        }
    }

    private fun setupPresenter() {
        DaggerAnnouncementsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        // Send all of intents to Presenter
        intents()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Both collectors run while the activity is at least CREATED and are cancelled once it
            // is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.getAnnouncementRows().collect { rows ->
                        val oldItems = adapter.items
                        // oldItems is captured first, so the background diff compares against a
                        // fixed list, matching items by id and contents by equality. For example,
                        // old ids [1,2] and new ids [2,3] keep 2, remove 1 and insert 3. With
                        // detectMoves set to false, a reorder shows up as a removal plus an
                        // insertion.
                        val result = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun areItemsTheSame(
                                    oldItemPosition: Int,
                                    newItemPosition: Int,
                                ): Boolean = rows[newItemPosition].id == oldItems[oldItemPosition].id

                                override fun getOldListSize(): Int = oldItems.size

                                override fun getNewListSize(): Int = rows.size

                                override fun areContentsTheSame(
                                    oldItemPosition: Int,
                                    newItemPosition: Int,
                                ): Boolean = rows[newItemPosition] == oldItems[oldItemPosition]
                            }, false)
                        }
                        // This runs after withContext returns, back on the collecting coroutine's
                        // context rather than on IO.
                        adapter.setItems(rows, result)
                    }
                }

                launch {
                    // Only the visibility of the empty text is driven by these view actions.
                    presenter.views.collect { view ->
                        when (view) {
                            AnnouncementsContract.Action.View.ShowEmptyText -> {
                                binding.emptyText.show()
                            }
                            AnnouncementsContract.Action.View.HideEmptyText -> {
                                binding.emptyText.hide()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        val binding = ActivityAnnouncementsBinding.inflate(layoutInflater)
        // The title string comes from the app module's R, while the divider drawable below uses
        // this module's R.
        setTitle(com.branodex.android.R.string.setting_announcement)
        setContentView(binding.root)
        setHomeAsUpEnabled()

        val layoutManager = LinearLayoutManager(this)
        binding.announcementsRecycler.layoutManager = layoutManager
        // The divider follows the layout manager's orientation, which is vertical by default.
        binding.announcementsRecycler.addItemDecoration(
            DividerItemDecoration(this, layoutManager.orientation).also { itemDecoration ->
                itemDecoration.setDrawable(
                    getDrawable(R.drawable.announcementlist_divider) ?: return
                )
            }
        )
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews must come first, because setupPresenter and intents() read binding.
        setupViews()
        setupPresenter()
    }

    /**
     * Every menu item, including the up button enabled in setupViews, is handled as back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
