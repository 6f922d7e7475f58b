/*
 * Hosts the morning screen: it inflates a recycler view list, builds its presenter through Dagger
 * from the launching intent, and passes user actions to that presenter. Actions from adapter items
 * and from child attach and detach events go into one callback flow, which is collected on
 * lifecycleScope and handed to presenter.sendIntent. Location permission results call that same
 * method directly. setupViews must run before setupPresenter, because the flow adds its listener
 * through binding.
 */
package com.branodex.android.feature.morning

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.R
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.morning.databinding.ActivityMorningBinding
import com.branodex.android.feature.morning.view.MorningArticleViewHolder
import com.branodex.android.feature.morning.view.MorningProfileRegisterButtonViewHolder
import com.branodex.android.feature.morning.view.MorningSectionFooterViewHolder
import com.branodex.android.feature.morning.view.MorningWeatherPlaceButtonViewHolder
import com.branodex.android.feature.morning.view.MorningWeatherWidgetViewHolder
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.ui.DrawableItemDecoration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MorningActivity : BaseActivity() {
    private companion object {
        /**
         * Matched in onRequestPermissionsResult; results for any other request code reach only the
         * base class.
         */
        private const val REQUEST_CODE_FOR_REQUEST_LOCATION_PERMISSION = 0
    }

    /**
     * Its callback is set while the intents() flow is being collected and is cleared to null when
     * that collection ends.
     */
    internal val adapter: MorningAdapter by lazy {
        MorningAdapter(this)
    }

    internal val lifecycleOwner: MorningActivityLifecycleOwner by lazy {
        MorningActivityLifecycleOwner(this)
    }

    /**
     * The lazy has no synchronization; the reads in this class happen in onCreate, in coroutines
     * on lifecycleScope and in the permission callback, all on the main thread. The path argument
     * is the first segment of the intent's data path, so /a/b gives "a", or an empty string when
     * there is no data. The source location falls back to Location(""), while the last location
     * may stay null.
     */
    internal val presenter: MorningPresenter by lazy(LazyThreadSafetyMode.NONE) {
        DaggerMorningComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
                .getFactory()
                .create(
                        lifecycleScope,
                        intent?.data?.pathSegments?.firstOrNull() ?: "",
                        intent?.getQuerySourceLocation() ?: Location(""),
                        intent?.getQueryLastLocation()
                )
    }

    /**
     * Assigned only at the end of setupViews and cleared in onDestroy, so callers use ?. and skip
     * their work while it is null.
     */
    internal var binding: ActivityMorningBinding? = null
    internal var overlayAd: OverlayAdView? = null

    private fun intents(): Flow<MorningContract.Intent> = callbackFlow {
        // The producer scope lets both adapter item callbacks and the attach-state listener send
        // intents into this flow; awaitClose undoes both hooks when collection is cancelled.
        adapter.callback = MorningIntentCallback(this, this@MorningActivity)
        val listener = MorningActivityChildAttachStateListener(this@MorningActivity, this)
        binding?.recyclerView?.addOnChildAttachStateChangeListener(listener)
        
        // Suspends until the collector is cancelled, for example when lifecycleScope ends with the
        // activity; only then are the hooks removed.
        awaitClose {
            adapter.callback = null
            binding?.recyclerView?.removeOnChildAttachStateChangeListener(listener)
        }
    }

    private fun setupPresenter() {
        // Each intent from the adapter or the listener is forwarded to the presenter in arrival
        // order on lifecycleScope.
        intents().onEach {
            presenter.sendIntent(it)
        }.launchIn(lifecycleScope)
        
        // Runs as a separate coroutine from the intent collector, so the two proceed concurrently
        // in lifecycleScope.
        lifecycleScope.launch { repeatOnCreate(this@MorningActivity, presenter, this@MorningActivity) }
    }

    private fun setupViews() {
        val binding = ActivityMorningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.apply {
            this.adapter = this@MorningActivity.adapter
            layoutManager = LinearLayoutManager(this@MorningActivity)
        }

        // If this drawable cannot be loaded the method returns early, so neither divider is added
        // and binding is never stored, although the content view is already set.
        ContextCompat.getDrawable(this@MorningActivity, com.branodex.android.feature.morning.R.drawable.divider_morning_thick)?.let { boldLine ->
            binding.recyclerView.addItemDecoration(DrawableItemDecoration(
                    boldLine,
                    MorningSectionFooterViewHolder::class.java,
                    MorningProfileRegisterButtonViewHolder::class.java,
                    MorningWeatherPlaceButtonViewHolder::class.java
            ))
        } ?: return

        ContextCompat.getDrawable(this@MorningActivity, com.branodex.android.feature.morning.R.drawable.divider_morning_thin)?.let { thinLine ->
            binding.recyclerView.addItemDecoration(DrawableItemDecoration(
                    thinLine,
                    MorningWeatherWidgetViewHolder::class.java,
                    MorningArticleViewHolder::class.java
            ))
        } ?: return

        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityTransition(0, R.anim.activity_back_out)
        presenter // presenterを初期化
        super.onCreate(savedInstanceState)
        // setupViews runs first so that binding exists when the intents flow adds its attach-state
        // listener.
        setupViews()
        setupPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        closeActivityTransition(R.anim.activity_in, R.anim.activity_back_out)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_FOR_REQUEST_LOCATION_PERMISSION) {
            // Any granted entry counts as granted, so [DENIED, GRANTED] gives true; an empty
            // array, as after a cancelled request, gives false.
            val result = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            presenter.sendIntent(MorningContract.Intent.RequestLocationPermission(result))
            return
        }
    }
}
