/*
 * Shows a fortune detail screen as a list and hands all of its logic to a presenter through
 * intents. Adapter button callbacks and row attach events are turned into a flow of intents that
 * runs for the whole activity lifetime. Three collectors run while the lifecycle is at least
 * CREATED. The first diffs new rows into the adapter, the second adds or removes an overlay ad
 * view at the bottom of the layout, and the third carries out view actions such as video playback
 * and tracking. onCreate calls setupViews before setupPresenter, because the intent flow and the
 * collectors read the binding that setupViews stores.
 */
package com.branodex.android.feature.fortune_detail

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.fortune_detail.databinding.ActivityFortuneDetailBinding
import com.branodex.android.feature.fortune_detail.view.FortuneRankingViewHolder
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.ui.DrawableItemDecoration
import com.branodex.android.util.BuildUtil
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FortuneDetailActivity : BaseActivity(), BackgroundLogView {
    private companion object

    /**
     * Set at the end of setupViews and cleared in onDestroy, so every callback reads it through a
     * null check and does nothing once the activity is destroyed.
     */
    private var binding: ActivityFortuneDetailBinding? = null
    /**
     * Holds the overlay created from the latest non-null stub, so a later null stub can remove its
     * view and view actions can reach its video player.
     */
    private var overlayAdView: OverlayAdView? = null
    private val adapter: FortuneDetailAdapter by lazy { FortuneDetailAdapter(this) }
    /**
     * Wraps the activity lifecycle in a separate owner object, which is passed to the video view's
     * onStateChanged when a resume is replayed.
     */
    private val lifecycleOwner: ActivityLifecycleOwner by lazy { ActivityLifecycleOwner(this) }
    /**
     * Built on first access without locking, because of LazyThreadSafetyMode.NONE, so that first
     * access has to happen on a single thread. Constellation and date come from intent extras and
     * become null when they are missing or of another type.
     */
    private val presenter: FortuneDetailPresenter by lazy(LazyThreadSafetyMode.NONE) {
        DaggerFortuneDetailComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .factory
            .create(
                coroutineScope = lifecycleScope,
                constellation = if (SDK_INT >= TIRAMISU) {
                    // On API 33 and later, the typed getSerializableExtra overload checks the
                    // class itself.
                    intent?.getSerializableExtra("arg_key_constellation", HoroscopeData.Horoscope.Constellation::class.java)
                } else {
                    // Before API 33, the untyped lookup is followed by a safe cast, so a value of
                    // the wrong type yields null rather than a ClassCastException.
                    intent?.getSerializableExtra("arg_key_constellation") as? HoroscopeData.Horoscope.Constellation
                },
                date = if (SDK_INT >= TIRAMISU) {
                    intent?.getSerializableExtra("arg_key_date", ZonedDateTime::class.java)
                } else {
                    intent?.getSerializableExtra("arg_key_date") as? ZonedDateTime
                },
                sourceLocation = intent?.getQuerySourceLocation() ?: Location(""),
                lastLocation = intent?.getQueryLastLocation(),
            )
    }

    /**
     * Bridges two callback sources into one cold flow of intents. Nothing is registered until the
     * flow is collected, and both registrations are undone when the collector is cancelled.
     */
    private fun createIntentsFlow() = callbackFlow {
        val callback = object : FortuneDetailContract.Callback {
            override fun onClickFortuneChannelButton() {
                // trySend never suspends, so the adapter can call this from the main thread
                // without blocking.
                trySend(FortuneDetailContract.Intent.ClickFortuneChannelButton)
            }

            override fun onClickFortuneRankingButton() {
                trySend(FortuneDetailContract.Intent.ClickFortuneRankingButton)
            }
        }
        // The adapter holds the callback only while the flow is collected; awaitClose sets it back
        // to null.
        adapter.callback = callback
        val onChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // The local binding shadows the field here, so an attach event after onDestroy
                // returns early.
                val binding = binding ?: return
                val position = binding.recyclerView.getChildAdapterPosition(view)
                // The adapter position can be NO_POSITION, for example while an adapter update is
                // still pending, so such events are skipped.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val row = adapter.getItem(position)
                // An Attach intent is sent each time a row's view attaches, so a row scrolled out
                // and back in is reported again.
                trySend(FortuneDetailContract.Intent.Attach(row))
                // Once the footer row attaches, the listener removes itself, and no further Attach
                // intents are sent for the rest of this flow's life.
                if (row is FortuneDetailContract.Row.FooterRow) {
                    this@FortuneDetailActivity.binding?.recyclerView?.removeOnChildAttachStateChangeListener(this)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        }
        binding?.recyclerView?.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
        // Keeps the flow open until its collector is cancelled, then unregisters the callback and
        // the listener.
        awaitClose {
            adapter.callback = null
            binding?.recyclerView?.removeOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
        }
    }

    private fun setupPresenter() {
        // Launched straight in lifecycleScope rather than under repeatOnLifecycle, so intents are
        // forwarded for the whole activity lifetime.
        createIntentsFlow()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)
        lifecycleScope.launch {
            // With CREATED as the state, these three collectors start once in onCreate and are
            // cancelled only when the lifecycle is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.rows.collect {
                        // The current adapter list is captured before the diff, so the diff
                        // compares two fixed snapshots.
                        val oldList = adapter.items
                        val newList = it
                        // The diff is computed off the main thread, and setItems then runs back on
                        // the collector's context. collect handles one emission at a time, so a
                        // new list waits until the previous one has been applied.
                        val diffResult = withContext(Dispatchers.IO) {
                            // The false argument turns off move detection, so a row that changes
                            // position shows up as a removal plus an insertion.
                            DiffUtil.calculateDiff(
                                object : DiffUtil.Callback() {
                                    override fun getOldListSize() = oldList.size
                                    override fun getNewListSize() = newList.size
                                    // Rows with the same id are treated as the same item, and
                                    // equals decides whether their contents changed. For a changed
                                    // row, the new row is passed as the change payload, so the
                                    // adapter receives it together with the change notification.
                                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                        newList[newItemPosition].id == oldList[oldItemPosition].id
                                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                        newList[newItemPosition] == oldList[oldItemPosition]
                                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                                        newList[newItemPosition]
                                },
                                false
                            )
                        }
                        adapter.setItems(it, diffResult)
                    }
                }
                launch {
                    presenter.overlayAdStub
                        .collect {
                            // A non-null stub builds and attaches a new overlay, while null
                            // removes the view of the stored overlay.
                            binding?.let { b ->
                                if (it != null) {
                                    // Every user callback of the overlay only forwards an intent,
                                    // so the presenter decides what each click or close means.
                                    val overlayAdView =
                                        OverlayAdView(
                                            context = b.root.context,
                                            overlayAdStub = it,
                                            onClick = {
                                                presenter.sendIntent(FortuneDetailContract.Intent.OnClickOverlayAd)
                                            },
                                            onClickVideo = {
                                                presenter.sendIntent(FortuneDetailContract.Intent.OnClickOverlayVideoAd)
                                            },
                                            onClose = {
                                                presenter.sendIntent(FortuneDetailContract.Intent.OnCloseOverlayAd)
                                            },
                                            onCloseVideo = { overlayVideoAdView ->
                                                this@repeatOnLifecycle.launch {
                                                    // The player state is read inside a coroutine of the
                                                    // repeatOnLifecycle scope. Missing values fall back
                                                    // to false and 0, so the close intent always carries
                                                    // concrete numbers.
                                                    presenter.sendIntent(
                                                        FortuneDetailContract.Intent.OnCloseOverlayVideoAd(
                                                            playWhenReady = overlayVideoAdView.playWhenReady() ?: false,
                                                            currentPosition = overlayVideoAdView.currentPosition() ?: 0L,
                                                            duration = overlayVideoAdView.duration() ?: 0L,
                                                        )
                                                    )
                                                }
                                            },
                                            videoAdListener = { overlayVideoAdView ->
                                                object : VideoAdListener {
                                                    override fun onClickVideo() {
                                                        // Player state is read on Dispatchers.Default and
                                                        // sent as is, nulls included, unlike the other video
                                                        // handlers.
                                                        lifecycleScope.launch(Dispatchers.Default) {
                                                            presenter.sendIntent(
                                                                FortuneDetailContract.Intent.OnClickOverlayVideoAdView(
                                                                    playbackState = overlayVideoAdView.playbackState(),
                                                                    playWhenReady = overlayVideoAdView.playWhenReady(),
                                                                    currentPosition = overlayVideoAdView.currentPosition(),
                                                                )
                                                            )
                                                        }
                                                    }

                                                    // Playing changes are forwarded synchronously on
                                                    // whatever thread calls the listener.
                                                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                                                        super.onIsPlayingChanged(isPlaying)
                                                        presenter.sendIntent(
                                                            FortuneDetailContract.Intent.OnOverlayVideoAdIsPlayingChanged(
                                                                isPlaying = isPlaying,
                                                            )
                                                        )
                                                    }

                                                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                                                        super.onPlayWhenReadyChanged(playWhenReady)
                                                        // State is read on Dispatchers.Default, and null
                                                        // playback state, position and duration fall back to
                                                        // 1, 0 and 0.
                                                        lifecycleScope.launch(Dispatchers.Default) {
                                                            presenter.sendIntent(
                                                                FortuneDetailContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
                                                                    playWhenReady = playWhenReady,
                                                                    playbackState = overlayVideoAdView.playbackState() ?: 1,
                                                                    currentPosition = overlayVideoAdView.currentPosition() ?: 0L,
                                                                    duration = overlayVideoAdView.duration() ?: 0L,
                                                                )
                                                            )
                                                        }
                                                    }

                                                    override fun onPlaybackStateChanged(playbackState: Int) {
                                                        super.onPlaybackStateChanged(playbackState)
                                                        presenter.sendIntent(
                                                            FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged(
                                                                playbackState = playbackState,
                                                            )
                                                        )
                                                    }
                                                }
                                            },
                                        )
                                    // If the overlay has no view, nothing is added to the layout,
                                    // although the overlay object is still stored below.
                                    overlayAdView.view?.let { view ->
                                        val constraintLayout = b.root
                                        // A generated id is needed because ConstraintSet wires
                                        // views together by id.
                                        view.id = View.generateViewId()
                                        constraintLayout.addView(
                                            view,
                                            ConstraintLayout.LayoutParams(
                                                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                            )
                                        )
                                        // Clones the current constraints and pins the overlay to
                                        // the bottom, start and end of the parent. The list's
                                        // bottom is then tied to the overlay's top, so the list
                                        // ends above the overlay instead of lying behind it.
                                        ConstraintSet()
                                            .apply {
                                                clone(constraintLayout)
                                                connect(
                                                    /* startID = */ view.id,
                                                    /* startSide = */ ConstraintSet.BOTTOM,
                                                    /* endID = */ ConstraintSet.PARENT_ID,
                                                    /* endSide = */ ConstraintSet.BOTTOM
                                                )
                                                connect(
                                                    /* startID = */ view.id,
                                                    /* startSide = */ ConstraintSet.START,
                                                    /* endID = */ ConstraintSet.PARENT_ID,
                                                    /* endSide = */ ConstraintSet.START
                                                )
                                                connect(
                                                    /* startID = */ view.id,
                                                    /* startSide = */ ConstraintSet.END,
                                                    /* endID = */ ConstraintSet.PARENT_ID,
                                                    /* endSide = */ ConstraintSet.END
                                                )
                                                connect(
                                                    /* startID = */ b.recyclerView.id,
                                                    /* startSide = */ ConstraintSet.BOTTOM,
                                                    /* endID = */ view.id,
                                                    /* endSide = */ ConstraintSet.TOP
                                                )
                                            }.applyTo(constraintLayout)
                                        // The content description is set only in staging or QA
                                        // builds.
                                        if (BuildUtil.isStagingOrQa()) {
                                            view.contentDescription = "AdOverlay"
                                        }
                                        // post defers the intent to a later main-thread message,
                                        // after the view has been added and its constraints
                                        // applied.
                                        constraintLayout.post {
                                            presenter.sendIntent(FortuneDetailContract.Intent.OnCreateOverlayAd)
                                        }
                                    }
                                    this@FortuneDetailActivity.overlayAdView = overlayAdView
                                } else {
                                    // Removes the stored overlay's view and ties the list's bottom
                                    // back to the parent's bottom, undoing the constraint added
                                    // when the overlay was shown.
                                    overlayAdView?.view?.let { view ->
                                        binding?.let { b ->
                                            b.root.removeView(view)
                                            ConstraintSet()
                                                .apply {
                                                    clone(b.root)
                                                    connect(
                                                        /* startID = */ b.recyclerView.id,
                                                        /* startSide = */ ConstraintSet.BOTTOM,
                                                        /* endID = */ ConstraintSet.PARENT_ID,
                                                        /* endSide = */ ConstraintSet.BOTTOM
                                                    )
                                                }.applyTo(b.root)
                                        }
                                    }
                                }
                            }
                        }
                }
                launch {
                    // Runs one-off view commands from the presenter against the current overlay
                    // and the activity.
                    presenter.views
                        .collect { action ->
                            when (action) {
                                is FortuneDetailContract.Action.View.PlayOverlayVideoAd -> {
                                    overlayAdView?.let {
                                        // Does nothing when there is no overlay or the overlay has
                                        // no video view.
                                        it.overlayVideoAdView?.setPlayWhenReady(true)
                                    }
                                }
                                is FortuneDetailContract.Action.View.ResumeOverlayVideoAd -> {
                                    overlayAdView?.let {
                                        it.overlayVideoAdView?.let { overlayVideoAdView ->
                                            overlayVideoAdView.launch {
                                                // join waits for the seek to finish before playing
                                                // or replaying the resume event, so playback
                                                // continues from the saved position. Without a play
                                                // flag, an ON_RESUME event is sent through the
                                                // wrapper owner.
                                                overlayVideoAdView.seekTo(action.currentPosition).join()
                                                if (action.play) {
                                                    overlayVideoAdView.setPlayWhenReady(true)
                                                } else {
                                                    overlayVideoAdView.onStateChanged(lifecycleOwner, Lifecycle.Event.ON_RESUME)
                                                }
                                            }
                                        }
                                    }
                                }
                                is FortuneDetailContract.Action.View.SendThirdPartyTrackingTag -> {
                                    // The third-party tracking tag is handed to DCMTrackingWorker
                                    // together with the activity as context.
                                    DCMTrackingWorker.executeWork(
                                        this@FortuneDetailActivity,
                                        action.thirdPartyTrackingTag
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Inflates the layout, sets it as the content view and configures the list with a linear
     * layout manager and a divider decoration.
     */
    private fun setupViews() {
        val binding = ActivityFortuneDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.apply {
            adapter = this@FortuneDetailActivity.adapter
            layoutManager = LinearLayoutManager(this@FortuneDetailActivity)
            // Divider
            val divider = ContextCompat.getDrawable(
                this@FortuneDetailActivity,
                com.branodex.android.feature.fortune_top.R.drawable.divider_fortune_thick
            ) ?: return
            // The view holder classes that are passed to DrawableItemDecoration together with the
            // divider drawable.
            val viewHolders = arrayOf(
                FortuneRankingViewHolder::class.java,
            )
            addItemDecoration(DrawableItemDecoration(divider, viewHolders))
        }
        // The binding is stored only after the list has been configured.
        this.binding = binding
    }

    // BackgroundLogView
    override fun getCurrentLocationAndPlacement(): Pair<Location?, Int?>? {
        // Reports the presenter's location with no placement value.
        return presenter.location to null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views must exist before setupPresenter, because the intent flow registers its attach
        // listener on the binding's list.
        setupViews()
        setupPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so the null-checked callbacks above stop touching the
        // views.
        binding = null
    }

    /**
     * Exposes the activity's own lifecycle through a separate LifecycleOwner object.
     */
    private class ActivityLifecycleOwner(activity: FortuneDetailActivity) : LifecycleOwner {
        override val lifecycle: Lifecycle = activity.lifecycle
    }
}
