/*
 * Hosts the fortune ranking screen. It builds a presenter from the intent's date and location
 * extras, inflates the layout and sets up a list with two divider decorations, then wires user
 * actions to the presenter. Adapter callbacks and child attach events become a callback flow of
 * contract intents, which is collected on the lifecycle scope and passed to sendIntent. A separate
 * coroutine runs a block against the activity and presenter. Nested classes turn overlay ad
 * create, click and close events into runnables or functions that send the matching intent.
 */
package com.branodex.android.feature.fortune_ranking

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.fortune_ranking.databinding.ActivityFortuneRankingBinding
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingSummaryFooterViewHolder
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingSummaryViewHolder
import com.branodex.android.feature.fortune_top.R
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.ui.DrawableItemDecoration
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FortuneRankingActivity : BaseActivity(), BackgroundLogView {

    /**
     * Reports the presenter's location with no placement; reading it creates the lazy presenter if
     * nothing has yet.
     */
    override fun getCurrentLocationAndPlacement(): Pair<Location?, Int?>? {
        return presenter.location to null
    }

    /**
     * Assigned only at the end of setupViews and cleared in onDestroy, so it stays null if either
     * divider drawable is missing.
     */
    internal var binding: ActivityFortuneRankingBinding? = null
    internal var errorView: View? = null
    internal var overlayAdView: OverlayAdView? = null

    /**
     * Created once on first access with no locking, so it must only be reached from the main
     * thread.
     */
    internal val presenter by lazy(LazyThreadSafetyMode.NONE) {
        DaggerFortuneRankingComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .factory
            .create(
                coroutineScope = lifecycleScope,
                date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed overload is used; older versions use the untyped call
                    // with a safe cast, so a stored value of another type yields a null date.
                    intent?.getSerializableExtra(
                        ARG_KEY_DATE,
                        ZonedDateTime::class.java
                    )
                } else {
                    intent?.getSerializableExtra(ARG_KEY_DATE) as? ZonedDateTime
                },
                sourceLocation = intent?.getQuerySourceLocation() ?: Location(""),
                lastLocation = intent?.getQueryLastLocation()
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: intents() reads the stored binding to register its child attach listener,
        // so the views must exist first.
        setupViews()
        observePresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so the destroyed activity's views are no longer referenced from
        // here.
        binding = null
    }

    private fun setupViews() {
        val binding = ActivityFortuneRankingBinding.inflate(layoutInflater)
            .also {
                setContentView(it.root)
            }
        binding.recyclerView.apply {
            // First use here creates the lazy adapter.
            adapter = this@FortuneRankingActivity.adapter
            layoutManager = LinearLayoutManager(this@FortuneRankingActivity)
            // A missing divider drawable aborts the setup before the binding is stored
            val thickDivider = ContextCompat.getDrawable(
                this@FortuneRankingActivity,
                R.drawable.divider_fortune_thick
            ) ?: return
            // Pairs the thick divider with the footer view holder class.
            addItemDecoration(
                DrawableItemDecoration(
                    thickDivider,
                    FortuneRankingSummaryFooterViewHolder::class.java
                )
            )
            val thinDivider = ContextCompat.getDrawable(
                this@FortuneRankingActivity,
                R.drawable.divider_fortune_thin
            ) ?: return
            // Pairs the thin divider with the summary view holder class.
            addItemDecoration(
                DrawableItemDecoration(
                    thinDivider,
                    FortuneRankingSummaryViewHolder::class.java
                )
            )
        }

        // Stored only after both decorations were added, so a non-null binding means the list is
        // fully set up.
        this.binding = binding
    }

    internal val adapter by lazy {
        FortuneRankingAdapter(this)
    }

    internal val lifecycleOwner by lazy {
        ActivityLifecycleOwner(this)
    }

    private fun observePresenter() {
        presenter.apply {
            // Each emitted intent is forwarded to the presenter; collection stops when the
            // lifecycle scope is cancelled, which runs the awaitClose cleanup.
            intents().onEach {
                this@apply.sendIntent(it)
            }.launchIn(this@FortuneRankingActivity.lifecycleScope)
            // Runs in its own coroutine so it does not block the intent collection started above.
            lifecycleScope.launch {
                FortuneRankingRepeatOnCreateBlock(
                    this@FortuneRankingActivity,
                    this@apply,
                    this@FortuneRankingActivity
                ).run()
            }
        }
    }

    /**
     * Installing the callback replaces any earlier one on the adapter. trySend does not suspend,
     * and its result is ignored, so an event that cannot be queued is dropped.
     */
    private fun intents(): Flow<FortuneRankingContract.Intent> = callbackFlow {
        adapter.callback = object : FortuneRankingContract.Callback {
            override fun onClickFortuneChannelButton() {
                trySend(FortuneRankingContract.Intent.ClickFortuneChannelButton)
            }

            override fun onClickFortuneDetail(horoscope: HoroscopeData.Horoscope) {
                trySend(FortuneRankingContract.Intent.ClickFortuneDetail(horoscope))
            }
        }
        // Gets the producer scope so it can emit intents into the same flow.
        val cb = AttachStateChangeListener(this@FortuneRankingActivity, this)
        this@FortuneRankingActivity.binding?.recyclerView?.addOnChildAttachStateChangeListener(cb)

        // Clears the callback and removes the listener, so nothing keeps sending into the closed
        // channel.
        awaitClose {
            adapter.callback = null
            this@FortuneRankingActivity.binding?.recyclerView?.removeOnChildAttachStateChangeListener(
                cb
            )
        }
    }

    /**
     * Sends OnCreateOverlayAd each time it is run.
     */
    internal class OverlayAdCreateRunnable(
        private val presenter: FortuneRankingPresenter
    ) : Runnable {
        override fun run() {
            presenter.sendIntent(FortuneRankingContract.Intent.OnCreateOverlayAd)
        }
    }

    /**
     * Sends OnClickOverlayAd when invoked.
     */
    internal class OverlayAdClickListener(
        private val presenter: FortuneRankingPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.sendIntent(FortuneRankingContract.Intent.OnClickOverlayAd)
        }
    }

    /**
     * Sends OnClickOverlayVideoAd when invoked.
     */
    internal class OverlayVideoAdClickListener(
        private val presenter: FortuneRankingPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.sendIntent(FortuneRankingContract.Intent.OnClickOverlayVideoAd)
        }
    }

    /**
     * Sends OnCloseOverlayAd when invoked.
     */
    internal class OverlayAdCloseListener(
        private val presenter: FortuneRankingPresenter
    ) : () -> Unit {
        override fun invoke() {
            presenter.sendIntent(FortuneRankingContract.Intent.OnCloseOverlayAd)
        }
    }

    /**
     * Sends the video close intent with a snapshot of playback state, read inside a coroutine on
     * the given scope.
     */
    internal class OverlayVideoAdCloseListener(
        private val scope: CoroutineScope,
        private val presenter: FortuneRankingPresenter
    ) : (OverlayVideoAdView) -> Unit {
        override fun invoke(overlayVideoAdView: OverlayVideoAdView) {
            sendCloseIntent(overlayVideoAdView)
        }

        private fun sendCloseIntent(videoAdView: OverlayVideoAdView) {
            scope.launch {
                // Each missing value falls back: a view that returns null for all three sends not
                // playing, position 0 and duration 0.
                val playWhenReady = videoAdView.playWhenReady() ?: false
                val position = videoAdView.currentPosition() ?: 0L
                val duration = videoAdView.duration() ?: 0L
                presenter.sendIntent(
                    FortuneRankingContract.Intent.OnCloseOverlayVideoAd(
                        playWhenReady,
                        position,
                        duration
                    )
                )
            }
        }
    }

    private companion object {
        /**
         * Extra key under which the caller stores the ZonedDateTime that is passed to the
         * presenter.
         */
        const val ARG_KEY_DATE = "arg_key_date"
    }
}
