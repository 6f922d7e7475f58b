/*
 * Shows a map with a semi-transparent rain-radar tile layer and a time seek bar for picking which
 * radar image is shown, and talks to a presenter through intents and observed flows. onCreate runs
 * setupViews first, which builds the layout, bottom sheet, seek bar and legend and asks for the
 * map. It then runs setupPresenter, which turns button clicks into intents and collects the
 * presenter's rain-cloud, navigating and view-action flows. The first non-null rain cloud waits on
 * loadJob, which onMapReady completes, before it wires the camera listener and expands the sheet.
 * selectedImage is shared by the seek bar, the tile provider and the thumb drawable, and onDestroy
 * drops the view and map references.
 */
package com.branodex.android.feature.rain_radar

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding
import com.branodex.android.entity.RainCloud
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.rain_radar.databinding.ActivityRainRadarBinding
import com.branodex.android.feature.rain_radar.view.TimeThumbDrawable
import com.branodex.android.presentation.modules.BaseActivity
import java.net.URL
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RainRadarActivity : BaseActivity() {
    private companion object {
        const val ARG_KEY_LATITUDE = "arg_key_latitude"
        const val ARG_KEY_LONGITUDE = "arg_key_longitude"
    }

    /**
     * Starts as an incomplete Job, and onMapReady completes it. The first non-null rain cloud
     * joins it and then sets it to null, so the map-dependent setup in the collector runs once and
     * never before the map exists.
     */
    private var loadJob: CompletableJob? = Job()
    internal var binding: ActivityRainRadarBinding? = null
    /**
     * Read on demand by the tile provider, the seek bar thumb and timeText. Changing it affects
     * tiles only once a new overlay is added, because the provider reads it when tiles are
     * requested.
     */
    internal var selectedImage: RainCloud.RainCloudImage? = null
    internal var tileOverlay: TileOverlay? = null
    internal var rainCloud: RainCloud? = null
    internal var googleMap: GoogleMap? = null
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    internal var errorView: View? = null

    /**
     * Built on first access with lifecycleScope and the coordinates from the intent extras. A
     * missing extra or a null intent gives -1f for that coordinate.
     */
    private val presenter: RainRadarPresenter by lazy(mode = LazyThreadSafetyMode.NONE) {
        DaggerRainRadarComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .factory
            .create(
                lifecycleScope,
                intent?.getFloatExtra(ARG_KEY_LATITUDE, -1f) ?: -1f,
                intent?.getFloatExtra(ARG_KEY_LONGITUDE, -1f) ?: -1f
            )
    }

    /**
     * One options object is reused by every addTileOverlay call. Each tile URL is built from the
     * current selectedImage template, so "…/{z}/{x}/{y}.png" at zoom 8, x 227, y 100 becomes
     * "…/8/227/100.png". With no selected image, null is returned and no tile is drawn.
     */
    private val tileOverlayOptions by lazy(mode = LazyThreadSafetyMode.NONE) {
        TileOverlayOptions()
            .transparency(.5f)
            .tileProvider(object : UrlTileProvider(256, 256) {
                override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
                    return selectedImage?.imageUrl
                        ?.replace("{z}", zoom.toString())
                        ?.replace("{x}", x.toString())
                        ?.replace("{y}", y.toString())
                        ?.run(::URL)
                }
            })
    }

    /**
     * Formats the full timestamp as day of month, weekday and hour:minute with Japanese locale
     * names. It is used for timeText, both in the collector and in the seek bar listener.
     */
    private val timeFormatter: DateTimeFormatter by lazy(mode = LazyThreadSafetyMode.NONE) {
        DateTimeFormatter.ofPattern(
            "d日(E)H:mm",
            Locale.JAPANESE
        )
    }

    // Adds the new overlay first and removes the old one shortly after to avoid flicker
    private fun refreshTileOverlay() {
        val oldTileOverlay = tileOverlay
        // If the map is not ready yet, tileOverlay becomes null. Any previous overlay is still
        // removed after the delay.
        tileOverlay = googleMap?.addTileOverlay(tileOverlayOptions)
        lifecycleScope.launch {
            delay(200)
            oldTileOverlay?.remove()
        }
    }

    /**
     * Click listeners push intents with trySend, which does not suspend or throw when a value
     * can't be delivered. awaitClose keeps the flow open until its collector is cancelled, then
     * detaches the button listeners and the camera-idle listener that the rain-cloud collector
     * installs later.
     */
    private fun createCloudFlow(): Flow<RainRadarContract.Intent> = callbackFlow {
        binding?.let {
            it.areaSettingButton.setOnClickListener { trySend(RainRadarContract.Intent.ClickAreaSetting) }
            it.reloadButton.setOnClickListener { trySend(RainRadarContract.Intent.ClickReload) }
            it.navigationButton.setOnClickListener {
                trySend(
                    RainRadarContract.Intent.ClickNavigation
                )
            }
        }

        awaitClose {
            binding?.areaSettingButton?.setOnClickListener(null)
            binding?.reloadButton?.setOnClickListener(null)
            binding?.navigationButton?.setOnClickListener(null)
            googleMap?.setOnCameraIdleListener(null)
        }
    }

    /**
     * Reads binding through createCloudFlow, so it must run after setupViews has assigned it. The
     * click flow lives in lifecycleScope for the whole activity.
     */
    private fun setupPresenter() {
        createCloudFlow()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Collectors run while the activity is at least CREATED, which covers the span from
            // creation to destruction, and are cancelled with it.
            this@RainRadarActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each emission pairs the cloud data with the index of the image to show.
                    presenter.rainCloud.collect { (rainCloud, index) ->
                        this@RainRadarActivity.rainCloud = rainCloud

                        // A null cloud clears everything on the map, including the radar overlay,
                        // and resets the selection. loadJob is left untouched, so the one-time
                        // setup is still pending for the next non-null cloud.
                        if (rainCloud == null) {
                            googleMap?.clear()
                            tileOverlay = null
                            selectedImage = null
                            return@collect
                        }

                        val loadJob = loadJob
                        if (loadJob != null) {
                            // Suspends this collector until onMapReady completes the job, so
                            // googleMap is set by the time the camera listener is installed.
                            loadJob.join()
                            this@RainRadarActivity.loadJob = null
                            googleMap?.setOnCameraIdleListener(object :
                                GoogleMap.OnCameraIdleListener {
                                override fun onCameraIdle() {
                                    val camera = googleMap ?: return
                                    val position = camera.cameraPosition ?: return
                                    val target = position.target ?: return
                                    // Every camera stop reports the map's centre to the presenter.
                                    presenter.sendIntent(
                                        RainRadarContract.Intent.OnCameraIdle(target)
                                    )
                                }
                            })
                            binding?.timeSeekBar?.show()
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }

                        refreshTileOverlay()

                        // getOrNull guards an out-of-range index: with 5 images, index 5 gives
                        // null and timeText becomes empty.
                        selectedImage = rainCloud.images.getOrNull(index)
                        binding?.run {
                            // With 12 images the range is 0..11. A progress value that differs
                            // from the current one triggers the seek bar listener, which also
                            // reselects the image and notifies the presenter.
                            timeSeekBar.max = rainCloud.images.size - 1
                            timeSeekBar.progress = index
                            // Forces the thumb drawable to redraw with the new time text.
                            timeSeekBar.invalidate()
                            timeText.text = selectedImage?.time?.format(timeFormatter) ?: ""
                            timelineView.set(rainCloud)
                        }
                    }
                }

                launch {
                    presenter.navigating.collect {
                        // Shows the progress bar while the presenter reports navigating and hides
                        // it otherwise.
                        binding?.progressBar?.run { if (it) show() else gone() }
                    }
                }

                launch {
                    presenter.views.collect {
                        when (it) {
                            is RainRadarContract.Action.View.ShowErrorView -> {
                                // The error view is inflated only when none is cached. Its reload
                                // button sends Initialize, and it is added over the whole root
                                // layout and cached in errorView so later ShowErrorView actions
                                // just reuse it.
                                val view = errorView ?: IncludeLoadingCharacterErrorViewBinding.inflate(
                                    LayoutInflater.from(this@RainRadarActivity)
                                )
                                    .apply {
                                        reloadCharacterButton.setOnClickListener {
                                            presenter.sendIntent(RainRadarContract.Intent.Initialize)
                                        }
                                    }
                                    .let { errorBinding ->
                                        errorView = errorBinding.root
                                        binding?.root?.addView(
                                            errorBinding.root,
                                            ConstraintLayout.LayoutParams(
                                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            )
                                        )
                                        errorBinding.root
                                    }
                                view.show()
                                binding?.run {
                                    toolbar.gone()
                                    reloadButton.gone()
                                    navigationButton.gone()
                                    bottomSheetLayout.gone()
                                    rainColorLayout.gone()
                                }
                            }
                            is RainRadarContract.Action.View.HideErrorView -> {
                                binding?.run {
                                    toolbar.show()
                                    reloadButton.show()
                                    navigationButton.show()
                                    bottomSheetLayout.show()
                                    rainColorLayout.show()
                                }
                                errorView?.gone()
                            }
                            is RainRadarContract.Action.View.RemoveErrorView -> {
                                errorView?.run {
                                    this@RainRadarActivity.binding?.root?.removeView(this)
                                    errorView = null
                                }
                            }
                            is RainRadarContract.Action.View.Navigate -> {
                                // Moves to the requested point while keeping the current zoom. It
                                // does nothing before the map is ready.
                                googleMap?.let { map ->
                                    val update = CameraUpdateFactory.newLatLngZoom(
                                        it.latLng,
                                        map.cameraPosition.zoom
                                    )
                                    map.animateCamera(update)
                                }
                            }
                            is RainRadarContract.Action.View.ShowLocationPermissionDialog -> {
                                AlertDialog.Builder(this@RainRadarActivity)
                                    .setTitle(com.branodex.android.R.string.location_permission_dialog_title)
                                    .setMessage(com.branodex.android.R.string.location_permission_dialog_message)
                                    .setPositiveButton(com.branodex.android.R.string.location_permission_dialog_positive_button) { _, _ ->
                                        presenter.sendIntent(RainRadarContract.Intent.ClickLocationPermissionDialogPositive)
                                    }
                                    .setNegativeButton(com.branodex.android.R.string.location_permission_dialog_negative_button) { _, _ ->
                                        presenter.sendIntent(RainRadarContract.Intent.ClickLocationPermissionDialogNegative)
                                    }
                                    .show()
                            }
                            is RainRadarContract.Action.View.ShowErrorToast -> {
                                Toast.makeText(this@RainRadarActivity, it.messageId, Toast.LENGTH_SHORT).show()
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // binding is assigned only at the end of this method, so listeners that fire before then
        // see null and do nothing.
        val bd = ActivityRainRadarBinding.inflate(layoutInflater)
        setContentView(bd.root)

        bd.toolbar.setNavigationOnClickListener(::onNavigationClick)

        val bsb = BottomSheetBehavior.from(bd.bottomSheetLayout)
        bsb.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // An offset above 0 means the sheet is above its collapsed position: the seek bar
                // and timeline show and the compact time text hides, and the reverse applies
                // otherwise. INVISIBLE keeps their layout space.
                val visibility = if (slideOffset > 0) View.VISIBLE else View.INVISIBLE
                val textVisibility = if (slideOffset > 0) View.INVISIBLE else View.VISIBLE
                binding?.run {
                    timeSeekBar.visibility = visibility
                    timelineView.visibility = visibility
                    timeText.visibility = textVisibility
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                presenter.sendIntent(RainRadarContract.Intent.OnBottomSheetStateChanged(newState))
            }
        })
        bottomSheetBehavior = bsb

        (supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment)
            .apply {
                getMapAsync(::onMapReady)
            }
            .view
            ?.findViewWithTag<ImageView>("GoogleWatermark")
            ?.run {
                bd.googleImage.setImageDrawable(drawable)
                gone()
            }

        val hourFormatter = DateTimeFormatter.ofPattern("H:mm")
        // The thumb gets a lambda, so it shows the hour and minute of whatever image is selected
        // when it draws.
        bd.timeSeekBar.thumb = TimeThumbDrawable(this, {
            selectedImage?.time?.format(hourFormatter) ?: ""
        })
        bd.timeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and for programmatic progress changes from the collector. It
            // reselects the image, swaps the overlay, updates the text and reports the new
            // position to the presenter.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                selectedImage = rainCloud?.images?.getOrNull(progress)
                refreshTileOverlay()
                bd.timeText.text = selectedImage?.time?.format(timeFormatter) ?: ""
                presenter.sendIntent(RainRadarContract.Intent.OnProgressChanged(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // do nothing
            }

        })

        // 12dp is converted to whole pixels once and used as `this` inside the block, giving each
        // legend dot its width and height.
        with(dp2px(12).toInt()) {
            listOf(
                bd.grayRainText to R.color.gray_rain,
                bd.lightBlueRainText to R.color.light_blue_rain,
                bd.blueRainText to R.color.blue_rain,
                bd.orangeRainText to R.color.orange_rain,
                bd.redRainText to R.color.red_rain
            )
                .forEach { (view, colorId) ->
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ShapeDrawable(OvalShape()).also {
                            it.paint.color = ContextCompat.getColor(this@RainRadarActivity, colorId)
                            it.intrinsicWidth = this
                            it.intrinsicHeight = this
                        },
                        null,
                        null,
                        null,
                    )
                }
        }

        // Published last. createCloudFlow and the collectors read this field, which is why
        // onCreate calls setupViews before setupPresenter.
        binding = bd
    }

    private fun onNavigationClick(view: View) {
        // The toolbar's navigation icon behaves the same as the system back action.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Zoom is limited to 5 through 9.999999, and the camera starts at the presenter's
        // coordinates at the highest allowed zoom.
        googleMap.setMinZoomPreference(5f)
        googleMap.setMaxZoomPreference(9.999999f)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(presenter.latitude.toDouble(), presenter.longitude.toDouble()),
                9.999999f
            )
        )

        // Releases a collector waiting on the job. After the first cloud has set loadJob to null,
        // this is a no-op.
        loadJob?.complete()
    }

    /*** life cycle ***/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        setupPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed before the references are cleared. Any callback arriving
        // afterwards finds nulls and skips its work.
        presenter.destroy()
        binding = null
        bottomSheetBehavior = null
        errorView = null
        googleMap = null
    }
}
