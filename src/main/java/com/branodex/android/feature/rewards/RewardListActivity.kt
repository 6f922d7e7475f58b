/*
 * Shows a list of rewards in a RecyclerView and connects it to a presenter through intents and
 * state flows. The intents() flow turns row navigation clicks and row-attach events into presenter
 * intents. The presenter's row list and view-action flows are collected back into the adapter and
 * the progress, empty and error views. The binding must be inflated before setupPresenter runs,
 * and intents() must start collecting before the adapter is first touched, because the adapter
 * reads callback, which is assigned only inside that flow.
 */
package com.branodex.android.feature.rewards

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.branodex.android.R
import com.branodex.android.extension.error
import com.branodex.android.extension.hide
import com.branodex.android.extension.makeSnackbar
import com.branodex.android.extension.show
import com.branodex.android.feature.rewards.databinding.ActivityQuizRewardListBinding
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardListActivity : BaseActivity() {

    lateinit var binding: ActivityQuizRewardListBinding
    private lateinit var callback: RewardListContract.RewardListCallback
    /**
     * Lazy, because callback is lateinit and set only when intents() is collected; reading adapter
     * earlier throws UninitializedPropertyAccessException.
     */
    internal val adapter: RewardListAdapter by lazy { RewardListAdapter(this, callback) }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Built on first access: the Dagger component injects this activity, then its factory creates
     * a presenter tied to lifecycleScope.
     */
    internal val presenter: RewardListPresenter by lazy {
        val component = DaggerRewardListComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        component.inject(this)

        component.factory.create(lifecycleScope)
    }

    /**
     * The callbackFlow body runs only once collected, so the callback, the adapter hookup and the
     * listener registration all wait for setupPresenter.
     */
    private fun intents(): Flow<RewardListContract.Intent> = callbackFlow {
        callback = object : RewardListContract.RewardListCallback {
            override fun onNavigationButtonClick(url: String) {
                trySend(RewardListContract.Intent.OnClickRewardRow(url))
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        val changeListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = binding.recyclerView.getChildAdapterPosition(view)
                // Views without a known adapter position are skipped, but a row scrolled back into
                // view sends AttachReward again, so position 3 can arrive many times.
                if (position != RecyclerView.NO_POSITION) trySend(RewardListContract.Intent.AttachReward(position))
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        }

        binding.recyclerView.addOnChildAttachStateChangeListener(changeListener)
        // Keeps the flow open until its collector in lifecycleScope is cancelled, then unregisters
        // the listener so it does not outlive the collection.
        awaitClose { binding.recyclerView.removeOnChildAttachStateChangeListener(changeListener) }
    }

    private fun setupPresenter() {
        // Starts collecting intents first, which also assigns callback and creates the presenter
        // before the state collectors below use adapter.
        intents().onEach(presenter::sendIntent).launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Both collectors run while the lifecycle is at least CREATED, and are cancelled and
            // restarted if it drops below that and returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                with(presenter) {
                    launch {
                        rewardRows.collect { rows ->
                            val items = adapter.items
                            // Diffs the snapshot of the current items against the new rows off the
                            // main thread. For example, old ids [1,2] and new ids [2,3] yield
                            // removal of 1 and insertion of 3, with row 2 rebound only if it is
                            // not equal; the false argument turns off move detection.
                            val diff = withContext(Dispatchers.IO) {
                                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                    override fun getOldListSize(): Int = items.size

                                    override fun getNewListSize(): Int = rows.size

                                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                        rows[newItemPosition].rowId == items[oldItemPosition].rowId

                                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                        rows[newItemPosition] == items[oldItemPosition]
                                }, false)
                            }
                            adapter.setItems(rows, diff)
                        }
                    }
                    launch {
                        // Only the progress, empty and error actions are handled; any other view
                        // action is ignored.
                        views.collect { view ->
                            when (view) {
                                RewardListContract.Action.View.ShowProgress -> binding.progress.show()
                                RewardListContract.Action.View.HideProgress -> binding.progress.hide()
                                RewardListContract.Action.View.ShowEmptyView -> binding.emptyView.show()
                                RewardListContract.Action.View.HideEmptyView -> binding.emptyView.hide()
                                is RewardListContract.Action.View.ShowErrorView -> makeSnackbar(
                                    R.string.message_error_loading,
                                    duration = Snackbar.LENGTH_INDEFINITE
                                )
                                    .error()
                                    .setAction(R.string.reload) {
                                        // The snackbar is indefinite, so reloading through
                                        // Initialize is the user's way to retry after a load
                                        // error.
                                        presenter.sendIntent(RewardListContract.Intent.Initialize)
                                    }
                                    .show()
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before setupPresenter, because intents() and the view collectors read binding.
        binding = ActivityQuizRewardListBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar)
        }

        setHomeAsUpEnabled()

        setupPresenter()
    }
}
