/*
 * Shows a menu list in a RecyclerView with a centered flexbox layout and connects it to a
 * presenter in an intent and state style. Row and search-bar clicks become intents in a
 * callbackFlow that is forwarded to presenter.sendIntent. Rows from presenter.menuListRows are
 * diffed off the main thread before being applied to the adapter. A cache-clear action from
 * presenter.views opens a progress dialog that ends with a toast. In staging or QA builds, each
 * attached row also gets a content description.
 */
package com.branodex.android.feature.menulist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branodex.android.activity.MainContract
import com.branodex.android.entity.PlatformLink
import com.branodex.android.extension.snakeToUpperCamelCase
import com.branodex.android.feature.menulist.databinding.FragmentMenuListBinding
import com.branodex.android.feature.menulist.view.MenuListAdapter
import com.branodex.android.feature.menulist.view.ProgressDialogFragment
import com.branodex.android.presentation.fragment.MenuListFragmentContract
import com.branodex.android.util.BuildUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuListFragment : MenuListFragmentContract() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * any call outside that window does nothing.
     */
    private var binding: FragmentMenuListBinding? = null

    /**
     * Assigned only inside the callbackFlow block of createIntentsFlow; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: MenuListContract.Callback

    /**
     * Reads callback when first accessed, so that access must come after callback has been
     * assigned.
     */
    private val adapter by lazy { MenuListAdapter(requireContext(), callback) }
    /**
     * Scoped to the fragment's lifecycleScope rather than the view's, so one presenter instance
     * outlives view recreation; injection happens on first access.
     */
    private val presenter by lazy {
        DaggerMenuListComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this@MenuListFragment) }
            .factory.create(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        return FragmentMenuListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so the fragment does not hold it while no view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row animations and the debug listener are set up before any rows can arrive from the
        // presenter.
        setupRecyclerView()
        setupPresenter()
    }

    /**
     * Cold flow: each collection replaces callback and the adapter listeners, and awaitClose keeps
     * it open until the collector is cancelled. trySend results are ignored, so an intent that
     * cannot be buffered is dropped.
     */
    private fun createIntentsFlow(): Flow<MenuListContract.Intent> {
        return callbackFlow<MenuListContract.Intent> {
            callback = object : MenuListContract.Callback {
                override fun onSearchBarClick() {
                    trySend(MenuListContract.Intent.ClickSearchBar)
                }
            }
            adapter.callback = callback

            adapter.onClickListener = { position ->
                trySend(MenuListContract.Intent.ClickMenuListRow(position.item))
            }

            // The adapter and layout manager are attached here, so the list is only bound once
            // this flow is being collected.
            binding?.recyclerView?.apply {
                adapter = this@MenuListFragment.adapter
                layoutManager = FlexboxLayoutManager(requireContext()).also {
                    it.justifyContent = JustifyContent.CENTER
                }
            }

            // フロー終了時にリスナーを解除
            awaitClose {
                // Clearing the listeners stops clicks from reaching a closed channel after the
                // view's scope ends.
                adapter.onClickListener = null
                adapter.callback = null
            }
        }
    }

    private fun setupPresenter() {
        // Intents are collected for the lifetime of the view.
        createIntentsFlow().onEach { presenter.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps rows updating while the view exists, even when it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.menuListRows
                    .onEach { rows ->
                        val diffResult = withContext(Dispatchers.IO) {
                            val currentList = adapter.items
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun getOldListSize() = currentList.size
                                override fun getNewListSize() = rows.size
                                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    // Rows match by id and are unchanged when equal; old [id1,
                                    // id2] and new [id2, id3] give a removal of id1, a kept id2
                                    // and an insertion of id3. Moves are not detected.
                                    return currentList[oldItemPosition].id == rows[newItemPosition].id
                                }

                                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    return currentList[oldItemPosition] == rows[newItemPosition]
                                }
                            }, false)
                        }
                        // The diff result only fits the snapshot it was computed from, so the
                        // adapter must not be changed in between.
                        adapter.setItems(rows, diffResult)
                    }
                    .launchIn(this)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Dialog actions are handled only while the view is at least started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.views.onEach { action ->
                    if (action is MenuListContract.Action.View.ShowCacheClearProgress) {
                        activity?.supportFragmentManager?.let {
                            // The tag check stops a second dialog; progress for a repeated action
                            // is then not collected.
                            if (it.findFragmentByTag("ProgressDialogFragment") == null) {
                                val fragment = ProgressDialogFragment.newInstance(getString(R.string.menu_list_progress_cache_clear))
                                // showNow commits synchronously, so a later findFragmentByTag
                                // lookup sees this dialog at once.
                                fragment.showNow(it, "ProgressDialogFragment")

                                // 進捗データをダイアログ表示用へ転送
                                action.progressFlow.transform { progress ->
                                    emitAll(channelFlow<Int> {
                                        launch(Dispatchers.Main) {
                                            // Converts a fraction to a truncated percentage, e.g.
                                            // 0.456 × 100 = 45.6, which becomes 45; the value is
                                            // sent on the main thread.
                                            send((progress * DIALOG_PERCENT_MULTIPLIER).toInt())
                                        }.join()
                                    })
                                }.onCompletion {
                                    // launchWhenStarted postpones the dismissal until the dialog
                                    // is at least started.
                                    fragment.lifecycleScope.launchWhenStarted {
                                        fragment.dismiss()
                                    }
                                    // A null cause means the progress flow completed normally; any
                                    // exception, including cancellation, selects the error
                                    // message.
                                    val successMessageId = if (it == null) {
                                        R.string.menu_list_success_cache_clear
                                    } else {
                                        R.string.menu_list_error_cache_clear
                                    }
                                    Toast.makeText(fragment.context, successMessageId, Toast.LENGTH_SHORT).show()
                                }.onEach { progress ->
                                    fragment.setProgress(progress)
                                }.launchIn(fragment.lifecycleScope)
                            }
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            itemAnimator = null

            // The content descriptions are added only in staging or QA builds.
            if (BuildUtil.isStagingOrQa()) {
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        binding?.recyclerView?.let {
                            val position = it.getChildAdapterPosition(view)
                            // A view without an adapter position has no item to label.
                            if (position == RecyclerView.NO_POSITION) {
                                return
                            }

                            val item = this@MenuListFragment.adapter.getItem(position)
                            val menuString = MainContract.BottomTab.Menu
                            // The search row and the Deals and Horoscope links get fixed labels.
                            // Any other row uses its menuType lowercased with Locale.US, so the
                            // result does not vary with device locale such as the Turkish dotless
                            // i, then passed through snakeToUpperCamelCase.
                            val tabItemString = when {
                                // 検索バーの行
                                item.viewType == MenuListContract.MenuListRow.VIEW_TYPE_SEARCH -> "Search"
                                item.platformLink?.type == PlatformLink.Type.Deals -> "Deals"
                                item.platformLink?.type == PlatformLink.Type.Horoscope -> "Horoscope"
                                else -> "${item.menuType}".lowercase(Locale.US).snakeToUpperCamelCase()
                            }

                            // Joins the string form of MainContract.BottomTab.Menu and the label
                            // with an underscore.
                            view.contentDescription = "${menuString}_${tabItemString}"
                        }
                    }

                    // Nothing is undone on detach, because the description is overwritten on the
                    // next attach.
                    override fun onChildViewDetachedFromWindow(view: View) {}
                })
            }
        }
    }

    companion object {
        // ダイアログ表示用に進捗を百分率へ変換
        private const val DIALOG_PERCENT_MULTIPLIER = 100

        /**
         * The state a new menu starts from. Reading it loads this class, which the fragment
         * factory does before its first newInstance.
         */
        @JvmField
        val INITIAL_STATE = MenuListContract.State.initialize()
    }
}
