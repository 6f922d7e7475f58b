/*
 * Shows a weather forecast handed over in the launching intent and hosts an overlay ad driven by a
 * presenter. onCreate builds the presenter, then inflates the layout and renders the forecast,
 * then wires up the presenter. The presenter calls back through the View interface for toasts,
 * dialogs and the rain radar button. It also publishes an overlay ad stub flow and a view-action
 * flow, which setupPresenter collects while the activity is at least CREATED. Overlay ad callbacks
 * are small action objects that turn UI events into presenter intents.
 */
package com.branodex.android.feature.weather_news

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.R
import com.branodex.android.entity.DailyWeatherNews
import com.branodex.android.entity.HourlyWeatherNews
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.weather_news.databinding.ActivityWeatherNewsBinding
import com.branodex.android.feature.weather_news.databinding.DailyWeatherCellBinding
import com.branodex.android.feature.weather_news.databinding.HourlyWeatherCellBinding
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment
import com.branodex.android.presentation.modules.settings.SettingsActivity
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.ui.weather.WidgetPreferenceFragment
import com.branodex.android.util.BuildUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class WeatherNewsActivity : BaseActivity(), WeatherNewsContract.View {
    // Lifecycle owner handed to the overlay video ad when it is resumed
    private val lifecycleOwnerLazy = lazy { ActivityLifecycleOwner(this) }

    /**
     * Delegates to the lazy, so the wrapper is built the first time a resumed video ad reads it.
     */
    private val lifecycleOwner: LifecycleOwner by lifecycleOwnerLazy

    /**
     * LazyThreadSafetyMode.NONE means no locking, so the first read must not race across threads.
     * The Dagger component gets the activity's lifecycle scope and the locations parsed from the
     * intent. A missing source location becomes Location("").
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        DaggerWeatherNewsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .factory
            .create(
                coroutineScope = lifecycleScope,
                sourceLocation = intent?.getQuerySourceLocation() ?: Location(""),
                lastLocation = intent?.getQueryLastLocation(),
            )
    }

    private val presenter: WeatherNewsPresenter by presenterLazy

    /**
     * Assigned in setupContent; any read before onCreate reaches that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWeatherNewsBinding

    /**
     * The most recent ad built from the stub flow, or null until the first non-null stub arrives.
     * It is kept so view actions can reach its video view and a null stub can remove its view.
     */
    private var overlayAdView: OverlayAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegate here builds the presenter before the layout and the collectors use
        // it.
        presenter
        // setupContent must run before setupPresenter, because the collectors started there read
        // binding.
        setupContent()
        setupPresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Uses the feature module's R for the menu, not the app R imported above; the base class
        // result is returned unchanged.
        menuInflater.inflate(com.branodex.android.feature.weather_news.R.menu.menu_weather_news, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here: it opens settings on the widget preference
        // screen and consumes the event. Everything else, including the up button, goes to the
        // base class.
        return if (item.itemId == com.branodex.android.feature.weather_news.R.id.action_settings) {
            startActivity(SettingsActivity.getCallingIntentWidget(this, WidgetPreferenceFragment::class.java))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks fine location only, so a grant of coarse location alone counts as not granted.
     */
    override fun isLocationPermissionGranted(): Boolean =
        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun showErrorToast() {
        Toast.makeText(this, R.string.message_error_loading_try_again, Toast.LENGTH_SHORT).show()
    }

    override fun showRainCloudRadar() {
        binding.btnRainCloudRadar.show()
        // Sets a 120dp bottom margin on the daily scroll view. The cast assumes its parent is a
        // LinearLayout and throws ClassCastException otherwise.
        binding.dailyWeatherScrollView.layoutParams.also {
            (it as LinearLayout.LayoutParams).bottomMargin = applicationContext.dp2px(120).toInt()
        }

        // Each call replaces the previous click listener, so calling this again does not stack
        // handlers.
        binding.btnRainCloudRadar.setOnClickListener { presenter.onClickRainCloudRadar(lifecycleScope) }
    }

    override fun showLocationPermissionDialog() {
        // Both buttons only report the choice to the presenter, and nothing here requests the
        // permission. Dismissing with back or an outside tap calls neither.
        AlertDialog.Builder(this)
            .setTitle(R.string.location_permission_dialog_title)
            .setMessage(R.string.location_permission_dialog_message)
            .setPositiveButton(R.string.location_permission_dialog_positive_button) { _, _ ->
                presenter.onAcceptedLocationPermissionChange()
            }
            .setNegativeButton(R.string.location_permission_dialog_negative_button) { _, _ ->
                presenter.onRefusedLocationPermissionChange()
            }
            .show()
    }

    override fun showRainRadarAreaSettingDialog() {
        // Opens the area dialog for the presenter's current location.
        RainRadarAreaSettingDialogFragment.show(supportFragmentManager, presenter.location)
    }

    /**
     * Rebuilds the header and both forecast strips from today's entry. If there is no entry for
     * today, nothing below the place name changes, and strips from an earlier call stay on screen.
     */
    override fun showWeather(weatherNews: WeatherNews) {
        binding.weatherPlaceName.text = weatherNews.placeName

        weatherNews.getTodaysDailyWeather()?.let { todaysDailyWeather ->
            binding.weatherDate.text = SimpleDateFormat("M/d", Locale.ENGLISH).format(todaysDailyWeather.date)
            // toInt truncates toward zero, so 21.8 shows as 21 and -0.5 as 0.
            binding.weatherHighTemperature.text =
                getString(R.string.degrees_celsius, todaysDailyWeather.highTemperature.toInt())
            binding.weatherLowTemperature.text =
                getString(R.string.degrees_celsius, todaysDailyWeather.lowTemperature.toInt())

            // Runs before the image-name lookups below, the same order the cell builders use.
            todaysDailyWeather.setIconCode(this)

            // Looks up a string named "weather" followed by the code, e.g. code 100 looks for
            // weather100. An unknown name returns ID_NULL (0), and the name label keeps its
            // previous text.
            resources.getIdentifier("weather${todaysDailyWeather.weatherCode}", "string", packageName)
                .takeIf { it != Resources.ID_NULL }
                ?.let { resources.getString(it) }
                ?.also { binding.weatherName.text = it }

            binding.precipitationTextView.text =
                getString(R.string.percent, todaysDailyWeather.changeOfPrecipitation)

            // Each image name is resolved to a drawable id at runtime. An unknown name gives 0,
            // which setWeatherImage replaces with ic_weather_0.
            setWeatherImage(
                binding.weatherImageLeft,
                resources.getIdentifier(
                    todaysDailyWeather.leftWeatherNewImage(), "drawable", applicationContext.packageName
                )
            )
            setWeatherImage(
                binding.weatherImageMiddle,
                resources.getIdentifier(
                    todaysDailyWeather.middleWeatherNewImage(), "drawable", applicationContext.packageName
                )
            )
            setWeatherImage(
                binding.weatherImageRight,
                resources.getIdentifier(
                    todaysDailyWeather.rightWeatherNewImage(), "drawable", applicationContext.packageName
                )
            )

            // getColorForWeatherCode gives a color resource id, which is resolved here to a color
            // int.
            binding.weatherColorBar.setBackgroundColor(
                ContextCompat.getColor(this, todaysDailyWeather.getColorForWeatherCode())
            )

            with(binding.dailyWeatherView) {
                // Clearing first lets showWeather run again without duplicating cells. Each cell's
                // index decides whether it shows the precipitation title.
                removeAllViews()
                weatherNews.thisWeekWeather.forEachIndexed { index, dailyWeatherNews ->
                    addView(createDailyWeatherCell(dailyWeatherNews, index))
                }
            }

            with(binding.hourlyWeatherView) {
                removeAllViews()
                // Caps the hourly strip at 18 cells: a list of 24 shows its first 18, and a list
                // of 5 shows all 5. minOf keeps subList from throwing when the list is shorter
                // than the cap.
                val limit = 18
                val hourlyForecastSizeWithLimit = minOf(weatherNews.todayWeather.size, limit)
                weatherNews.todayWeather.subList(0, hourlyForecastSizeWithLimit)
                    .forEachIndexed { hourlyWeatherCellIndex, hourlyWeatherNews ->
                        addView(createHourlyWeatherCell(hourlyWeatherNews, hourlyWeatherCellIndex))

                        // Separator line between hourly cells
                        if (hourlyWeatherCellIndex != hourlyForecastSizeWithLimit - 1) {
                            // There is no separator after the last cell: with 18 cells, separators
                            // follow indices 0 to 16, 17 in total.
                            addView(
                                View(this@WeatherNewsActivity).apply {
                                    // The width is a fixed 2 pixels, not dp, and the separator
                                    // spans the full height of the strip.
                                    layoutParams = ViewGroup.LayoutParams(
                                        2,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    setBackgroundColor(Color.rgb(229, 229, 229))
                                }
                            )
                        }
                    }
            }
        }
    }

    private fun setWeatherImage(imageView: ImageView, @DrawableRes drawable: Int) {
        // getIdentifier returns 0 for an unknown name, and 0 is not a valid resource id, so
        // ic_weather_0 is shown instead.
        imageView.setImageResource(if (drawable == 0) R.drawable.ic_weather_0 else drawable)
    }

    private fun setupPresenter() {
        // Gives the presenter this view and the lifecycle scope before the collectors below start
        // reading its flows.
        presenter.setup(view = this, coroutineScope = lifecycleScope)

        lifecycleScope.launch {
            // Both collectors run while the activity is at least CREATED, so they are cancelled
            // only when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // A non-null stub builds a fresh OverlayAdView and swaps it into the
                    // container; a null stub removes the current ad's view.
                    presenter.overlayAdStub.collect { overlayAdStub ->
                        if (overlayAdStub != null) {
                            // onCloseVideo gets the repeatOnLifecycle scope, so its intent
                            // coroutine ends with these collectors. The listener factory builds
                            // one OverlayVideoAdListener for each video view it is given.
                            val overlayAdView = OverlayAdView(
                                context = binding.root.context,
                                overlayAdStub = overlayAdStub,
                                onClick = ClickOverlayAdAction(presenter),
                                onClickVideo = ClickOverlayVideoAdAction(presenter),
                                onClose = CloseOverlayAdAction(presenter),
                                onCloseVideo = OverlayVideoAdCreatedHandler(this@repeatOnLifecycle, presenter),
                                videoAdListener = { overlayVideoAdView ->
                                    OverlayVideoAdListener(
                                        this@WeatherNewsActivity, presenter, overlayVideoAdView
                                    )
                                },
                            )

                            // If the new ad has no view, the container is left as it is, but the
                            // ad is still stored below.
                            overlayAdView.view?.let { adView ->
                                binding.overlayAdContainer.apply {
                                    adView.id = View.generateViewId()
                                    // Clearing the container first keeps at most one ad view in
                                    // it, even when stubs repeat.
                                    removeAllViews()
                                    addView(adView)

                                    // The accessibility label is set only on staging or QA builds.
                                    if (BuildUtil.isStagingOrQa()) {
                                        adView.contentDescription = "AdOverlay"
                                    }

                                    // Posted to the container's message queue, so it runs after
                                    // the current pass, when the container's height includes the
                                    // added ad.
                                    post(OverlayAdPaddingRunnable(presenter, binding, this))
                                }
                            }

                            // Replaces any earlier stored ad, even when the new one has no view.
                            this@WeatherNewsActivity.overlayAdView = overlayAdView
                        } else {
                            // Removes the stored ad's view from the container; overlayAdView
                            // itself stays set.
                            overlayAdView?.view?.let {
                                binding.overlayAdContainer.removeView(it)
                            }
                        }
                    }
                }

                launch {
                    // Each action works on the current ad's video view or starts tracking. Any
                    // other action is ignored.
                    presenter.views.collect { action ->
                        when (action) {
                            is WeatherNewsContract.Action.View.PlayOverlayVideoAd -> {
                                // Does nothing when there is no ad or no video view.
                                overlayAdView?.overlayVideoAdView?.setPlayWhenReady(true)
                            }

                            is WeatherNewsContract.Action.View.ResumeOverlayVideoAd -> {
                                overlayAdView?.overlayVideoAdView?.let { videoView ->
                                    videoView.launch {
                                        videoView.seekTo(action.currentPosition).join()

                                        if (action.play) {
                                            videoView.setPlayWhenReady(true)
                                        } else {
                                            // When play is false, this replays an ON_RESUME event
                                            // to the video view through the activity wrapper. This
                                            // is where lifecycleOwnerLazy is first initialized.
                                            videoView.onStateChanged(lifecycleOwner, Lifecycle.Event.ON_RESUME)
                                        }
                                    }
                                }
                            }

                            is WeatherNewsContract.Action.View.SendThirdPartyTrackingTag -> {
                                // Hands the third-party tracking tag to a background worker, using
                                // the activity as context.
                                DCMTrackingWorker.executeWork(
                                    context = this@WeatherNewsActivity,
                                    trackingTag = action.thirdPartyTrackingTag,
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates and attaches the layout, enables the up button, then renders any forecast passed
     * under ARG_KEY_WEATHER_NEWS.
     */
    private fun setupContent() {
        binding = ActivityWeatherNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setHomeAsUpEnabled()

        // If the extra is missing or is not a WeatherNews, as? gives null, and the layout stays
        // unfilled without an error.
        val weatherNews = intent.getSerializableExtra(ARG_KEY_WEATHER_NEWS) as? WeatherNews
        if (weatherNews != null) {
            showWeather(weatherNews)
            Timber.d(weatherNews.toString())
        }
    }

    /**
     * Builds one day column. The precipitation title shows only in the first column (index 0) and
     * is GONE in the others. A null entry gets transparent images and keeps the layout's default
     * texts.
     */
    private fun createDailyWeatherCell(weatherNews: DailyWeatherNews?, dailyWeatherCellIndex: Int): FrameLayout {
        val dailyWeatherCellBinding = DailyWeatherCellBinding.inflate(layoutInflater)

        dailyWeatherCellBinding.weatherChangeOfPrecipitationTitle
            .visibility = if (dailyWeatherCellIndex == 0) View.VISIBLE else View.GONE

        if (weatherNews == null) {
            dailyWeatherCellBinding.weatherImageLeft.setImageResource(R.color.transparent)
            dailyWeatherCellBinding.weatherImageMiddle.setImageResource(R.color.transparent)
            dailyWeatherCellBinding.weatherImageRight.setImageResource(R.color.transparent)
        } else {
            weatherNews.setIconCode(this)

            dailyWeatherCellBinding.weatherDate.text = weatherNews.date.date.toString()
            dailyWeatherCellBinding.weatherLowTemperature.text =
                getString(R.string.degrees_celsius, weatherNews.lowTemperature.toInt())
            dailyWeatherCellBinding.weatherHighTemperature.text =
                getString(R.string.degrees_celsius, weatherNews.highTemperature.toInt())
            dailyWeatherCellBinding.weatherChangeOfPrecipitation.text =
                getString(R.string.percent, weatherNews.changeOfPrecipitation)

            // Short weekday name in Japanese. It is compared with the sunday and saturday string
            // resources, so those must hold the same Japanese forms for the red and blue colors to
            // apply; any other day is black.
            val weekDateText = SimpleDateFormat("E", Locale.JAPAN).format(weatherNews.date)
            dailyWeatherCellBinding.weatherWeekDate.text = weekDateText
            dailyWeatherCellBinding.weatherWeekDate.setTextColor(
                when (weekDateText) {
                    getString(R.string.sunday) ->
                        ContextCompat.getColor(this, com.branodex.android.entity.R.color.weather_red)
                    getString(R.string.saturday) ->
                        ContextCompat.getColor(this, com.branodex.android.entity.R.color.weather_blue)
                    else -> Color.BLACK
                }
            )

            // Same name-to-drawable lookup as the header; an unknown name falls back through
            // setWeatherImage.
            setWeatherImage(
                dailyWeatherCellBinding.weatherImageLeft,
                resources.getIdentifier(
                    weatherNews.leftWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )
            setWeatherImage(
                dailyWeatherCellBinding.weatherImageMiddle,
                resources.getIdentifier(
                    weatherNews.middleWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )
            setWeatherImage(
                dailyWeatherCellBinding.weatherImageRight,
                resources.getIdentifier(
                    weatherNews.rightWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )

            dailyWeatherCellBinding.weatherColorBar.setBackgroundColor(
                ContextCompat.getColor(this, weatherNews.getColorForWeatherCode())
            )
        }

        return dailyWeatherCellBinding.root
    }

    /**
     * Builds one hourly cell. Unlike the daily cells, the precipitation title and scale are
     * INVISIBLE after the first cell, so they still take up space and every cell keeps the same
     * layout.
     */
    private fun createHourlyWeatherCell(weatherNews: HourlyWeatherNews?, hourlyWeatherCellIndex: Int): FrameLayout {
        val hourlyWeatherCellBinding = HourlyWeatherCellBinding.inflate(layoutInflater)

        val visibility = if (hourlyWeatherCellIndex == 0) View.VISIBLE else View.INVISIBLE
        hourlyWeatherCellBinding.weatherPrecipitationTitle.visibility = visibility
        hourlyWeatherCellBinding.weatherPrecipitationScale.visibility = visibility

        if (weatherNews == null) {
            hourlyWeatherCellBinding.weatherImageLeft.setImageResource(R.color.transparent)
            hourlyWeatherCellBinding.weatherImageMiddle.setImageResource(R.color.transparent)
            hourlyWeatherCellBinding.weatherImageRight.setImageResource(R.color.transparent)
        } else {
            weatherNews.setIconCode(this)

            // 24-hour clock, e.g. 9:05 pm shows as 21:05.
            hourlyWeatherCellBinding.weatherTime.text =
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(weatherNews.date)
            hourlyWeatherCellBinding.weatherTemperature.text =
                getString(R.string.degrees_celsius, weatherNews.temperature.toInt())
            // The precipitation is shown as its raw toString value, with no resource formatting.
            hourlyWeatherCellBinding.weatherPrecipitation.text = weatherNews.precipitation.toString()

            setWeatherImage(
                hourlyWeatherCellBinding.weatherImageLeft,
                resources.getIdentifier(
                    weatherNews.leftWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )
            setWeatherImage(
                hourlyWeatherCellBinding.weatherImageMiddle,
                resources.getIdentifier(
                    weatherNews.middleWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )
            setWeatherImage(
                hourlyWeatherCellBinding.weatherImageRight,
                resources.getIdentifier(
                    weatherNews.rightWeatherNewImage(),
                    "drawable",
                    applicationContext.packageName
                )
            )

            hourlyWeatherCellBinding.weatherColorBar.setBackgroundColor(
                ContextCompat.getColor(this, weatherNews.getColorForWeatherCode())
            )
        }

        return hourlyWeatherCellBinding.root
    }

    companion object {
        /**
         * Extra key under which the launching intent carries the serialized WeatherNews that
         * setupContent reads.
         */
        const val ARG_KEY_WEATHER_NEWS = "arg_key_weather_news"
    }
}
