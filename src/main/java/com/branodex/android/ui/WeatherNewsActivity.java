/*
 * Shows a weather forecast screen with today's summary at the top, a row of day cells for the
 * week, and up to eighteen hourly cells. onCreate binds the views and injects the
 * WeatherNewsRepository. It then draws any WeatherNews passed in the launching intent under the
 * "weather" extra and subscribes to the repository's change subject. Each change fetches
 * weatherNews() again and redraws through showWeatherNews on the main thread, which rebuilds both
 * cell rows with createDailyCell and createHourlyCell. A SessionTimeLogger is started in onResume
 * and ended in onPause, and onDestroy cancels every subscription held in the shared
 * CompositeSubscription.
 */
package com.branodex.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branodex.android.R;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.entity.DailyWeatherNews;
import com.branodex.android.entity.HourlyWeatherNews;
import com.branodex.android.entity.WeatherNews;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.modules.settings.SettingsActivity;
import com.branodex.android.util.SessionTimeLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class WeatherNewsActivity extends BaseActivity {
    /**
     * Set by the injection call in onCreate and null until then, so nothing earlier in onCreate
     * may use it.
     */
    @Inject WeatherNewsRepository weatherNewsRepository;
    /**
     * Intent extra for the location. onCreate reads it and passes it to the SessionTimeLogger;
     * when the extra is absent, null is passed.
     */
    public static final String LOCATION_KEY = "location_key";
    /**
     * Created in onCreate. It holds the change-subject subscription plus one subscription per
     * reload, and onDestroy unsubscribes all of them at once.
     */
    CompositeSubscription subscriptions;
    LinearLayout dailyWeatherContainer;
    LinearLayout hourlyWeatherContainer;
    TextView placeNameView;
    TextView dateView;
    TextView highTemperatureView;
    TextView lowTemperatureView;
    ImageView rightImageView;
    ImageView middleImageView;
    ImageView leftImageView;
    TextView weatherNameView;
    TextView precipitationView;
    View colorBarView;
    private SessionTimeLogger sessionTimeLogger;

    /**
     * Runs on an io thread for each change-subject emission and ignores the emitted Unit. It
     * subscribes to weatherNews() from that thread and moves the result to the main thread before
     * any view is touched. Errors are only logged, so a failed reload leaves the last shown data
     * on screen.
     */
    private void onWeatherChanged(Unit shouldReload) {
        subscriptions.add(weatherNewsRepository.weatherNews()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showWeatherNews, throwable -> Timber.e(throwable, "Failed to load weather news")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_news);
        // Injection follows setContentView and precedes the view lookups below. Those views must
        // be bound before showWeatherNews can run for the intent's data.
        getApplicationComponent().inject(this);

        dailyWeatherContainer = (LinearLayout)findViewById(R.id.daily_weather_view);
        hourlyWeatherContainer = (LinearLayout)findViewById(R.id.hourly_weather_view);
        placeNameView = (TextView) findViewById(R.id.weather_place_name);
        dateView = (TextView) findViewById(R.id.weather_date);
        highTemperatureView = (TextView) findViewById(R.id.weather_high_temperature);
        lowTemperatureView = (TextView) findViewById(R.id.weather_low_temperature);
        rightImageView = (ImageView) findViewById(R.id.weather_image_right);
        middleImageView = (ImageView) findViewById(R.id.weather_image_middle);
        leftImageView = (ImageView) findViewById(R.id.weather_image_left);
        weatherNameView = (TextView) findViewById(R.id.weather_name);
        precipitationView = (TextView) findViewById(R.id.precipitation_text_view);
        colorBarView = findViewById(R.id.weather_color_bar);
        setHomeAsUpEnabled();

        Intent intent = getIntent();
        // The forecast may arrive as a Serializable extra. When it is missing, the layout stays as
        // inflated until the repository emits a change.
        WeatherNews weatherNews = (WeatherNews)intent.getSerializableExtra("weather");
        if (weatherNews != null) {
            showWeatherNews(weatherNews);
            Timber.d(weatherNews.toString());
        }

        String locationKey = intent.getStringExtra(LOCATION_KEY);
        sessionTimeLogger = new SessionTimeLogger(this, "weather", locationKey, 0);

        subscriptions = new CompositeSubscription();
        // Listening starts after the initial draw, so the first data on screen comes from the
        // intent. Each emission hops to Schedulers.io() and then runs onWeatherChanged.
        subscriptions.add(weatherNewsRepository.getWeatherChangeSubject()
                .observeOn(Schedulers.io())
                .subscribe(this::onWeatherChanged));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_weather_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The logger is released first, then every subscription is cancelled so no further reload
        // results reach showWeatherNews.
        sessionTimeLogger.setActivity(null);
        subscriptions.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens SettingsActivity with WidgetPreferenceFragment and returns true
        // to consume the event. Any other item goes to the base class.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(SettingsActivity.getCallingIntentWidget(this, WidgetPreferenceFragment.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timing started in onResume; it runs after super.onPause.
        sessionTimeLogger.endSessionTime();
    }

    @Override
    protected void onResume() {
        // Timing starts before super.onResume, and each resume is matched by one endSessionTime in
        // onPause.
        sessionTimeLogger.startSessionTime();
        super.onResume();
    }

    /**
     * Redraws the whole screen from one WeatherNews, both for the intent's data and for every
     * reload, always on the main thread. The summary views are overwritten in place and both cell
     * containers are emptied before being refilled.
     */
    private void showWeatherNews(WeatherNews weatherNews) {
        placeNameView.setText(weatherNews.getPlaceName());

        DailyWeatherNews dailyWeather = weatherNews.getTodaysDailyWeather();
        // Month/day without zero padding, so March 5 shows as "3/5".
        String todaysDate = new SimpleDateFormat("M/d", Locale.ENGLISH).format(dailyWeather.getDate());
        dateView.setText(todaysDate);
        // intValue() keeps only the whole part for a floating value, so 23.7 shows as 23 in the
        // degrees_celsius format.
        highTemperatureView.setText(getString(R.string.degrees_celsius, dailyWeather.getHighTemperature().intValue()));
        lowTemperatureView.setText(getString(R.string.degrees_celsius, dailyWeather.getLowTemperature().intValue()));
        // setIconCode runs before the image-name and color lookups below, which read from the same
        // DailyWeatherNews.
        dailyWeather.setIconCode(this);

        // The name comes from a string resource built from the code, so code 100 looks up
        // "weather100". When no such resource exists, getIdentifier returns 0 and the previous
        // name text stays.
        String weatherNameKey = "weather" + String.valueOf(dailyWeather.getWeatherCode());
        int resId = getResources().getIdentifier(weatherNameKey, "string", getPackageName());
        if (resId != 0) weatherNameView.setText(getResources().getString(resId));

        precipitationView.setText(getString(R.string.percent, dailyWeather.getChangeOfPrecipitation()));

        // Each image name is resolved to a drawable id at runtime. An unknown name yields 0, which
        // setWeatherImage replaces with ic_weather_0.
        resId = getResources().getIdentifier(dailyWeather.leftWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
        setWeatherImage(leftImageView, resId);
        resId = getResources().getIdentifier(dailyWeather.middleWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
        setWeatherImage(middleImageView, resId);
        resId = getResources().getIdentifier(dailyWeather.rightWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
        setWeatherImage(rightImageView, resId);
        // getColorForWeatherCode supplies a color resource id, which getColor turns into the color
        // value.
        colorBarView.setBackgroundColor(getResources().getColor(dailyWeather.getColorForWeatherCode()));

        // Clearing first keeps a redraw from appending a second set of day cells. An empty week
        // list leaves the row empty.
        dailyWeatherContainer.removeAllViews();
        for (int i = 0; i < weatherNews.getThisWeekWeather().size(); i++) {
            View view = createDailyCell(weatherNews.getThisWeekWeather().get(i), i);
            dailyWeatherContainer.addView(view);
        }

        // Show at most 18 hourly entries
        int todaySize = weatherNews.getTodayWeather().size();
        // For example, 24 hourly entries become 18 cells; a list of 18 or fewer is shown whole.
        if (todaySize > 18) {
            todaySize = 18;
        }
        hourlyWeatherContainer.removeAllViews();
        for (int i = 0; i < todaySize; i++) {
            View view = createHourlyCell(weatherNews.getTodayWeather().get(i), i);
            hourlyWeatherContainer.addView(view);
            // Dividers go only between cells, so 18 cells get 17 dividers and a single cell gets
            // none.
            if (i != todaySize - 1) {
                View v = new View(this);
                // The width of 2 is in pixels, giving a thin full-height line in light gray.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(params);
                v.setBackgroundColor(Color.rgb(229, 229, 229));
                hourlyWeatherContainer.addView(v);
            }
        }
    }

    /**
     * weatherImageMap is a drawable id from getIdentifier. A value of 0 means the name was not
     * found, and the image falls back to ic_weather_0.
     */
    private void setWeatherImage(ImageView imageView, int weatherImageMap) {
        if (weatherImageMap == 0) {weatherImageMap = R.drawable.ic_weather_0;}
        imageView.setImageDrawable(getResources().getDrawable(weatherImageMap));
    }


    /**
     * Builds one day column. Only the cell at index 0 shows the precipitation title; the others
     * mark it GONE, so it takes no space in them.
     */
    @SuppressLint("SimpleDateFormat")
    private View createDailyCell(DailyWeatherNews dailyWeatherNews, int index) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied. The
        // caller adds the view to dailyWeatherContainer afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.daily_weather_cell, null);
        TextView date = (TextView) view.findViewById(R.id.weather_date);
        TextView weekDate = (TextView) view.findViewById(R.id.weather_week_date);
        TextView low = (TextView) view.findViewById(R.id.weather_low_temperature);
        TextView high = (TextView) view.findViewById(R.id.weather_high_temperature);
        TextView precipitationAtTimeOfDate = (TextView) view.findViewById(R.id.weather_change_of_precipitation);
        TextView precipitationText = (TextView) view.findViewById(R.id.weather_change_of_precipitation_title);
        precipitationText.setVisibility((index == 0) ? View.VISIBLE : View.GONE);
        ImageView imageViewLeft = (ImageView) view.findViewById(R.id.weather_image_left);
        ImageView imageViewMiddle = (ImageView) view.findViewById(R.id.weather_image_middle);
        ImageView imageViewRight = (ImageView) view.findViewById(R.id.weather_image_right);
        View colorBarView = view.findViewById(R.id.weather_color_bar);
        if (dailyWeatherNews != null) {
            int weatherImageMap;
            dailyWeatherNews.setIconCode(this);
            // Date.getDate() gives the day of the month, so March 5 shows as "5".
            date.setText(Integer.toString(dailyWeatherNews.getDate().getDate()));
            low.setText(getString(R.string.degrees_celsius, dailyWeatherNews.getLowTemperature().intValue()));
            high.setText(getString(R.string.degrees_celsius, dailyWeatherNews.getHighTemperature().intValue()));
            precipitationAtTimeOfDate.setText(getString(R.string.percent, dailyWeatherNews.getChangeOfPrecipitation()));
            // Formats the short weekday name in Japanese. The red and blue colors apply only when
            // the sunday and saturday string resources hold exactly the text this format produces;
            // every other day is black.
            String day = new SimpleDateFormat("E", Locale.JAPAN).format(dailyWeatherNews.getDate());
            weekDate.setText(day);
            if (day.equals(getString(R.string.sunday))) {
                weekDate.setTextColor(getResources().getColor(R.color.weather_red));
            } else if (day.equals(getString(R.string.saturday))) {
                weekDate.setTextColor(getResources().getColor(R.color.weather_blue));
            } else {
                weekDate.setTextColor(Color.BLACK);
            }

            weatherImageMap = getResources().getIdentifier(dailyWeatherNews.leftWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewLeft, weatherImageMap);
            weatherImageMap = getResources().getIdentifier(dailyWeatherNews.middleWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewMiddle, weatherImageMap);
            weatherImageMap = getResources().getIdentifier(dailyWeatherNews.rightWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewRight, weatherImageMap);
            colorBarView.setBackgroundColor(getResources().getColor(dailyWeatherNews.getColorForWeatherCode()));
        } else {
            // A null day keeps the layout's default texts and color bar and shows transparent
            // images.
            imageViewLeft.setImageResource(R.color.transparent);
            imageViewRight.setImageResource(R.color.transparent);
            imageViewMiddle.setImageResource(R.color.transparent);
        }

        return view;
    }

    /**
     * Builds one hour column. The precipitation title and scale show only in the first cell, and
     * INVISIBLE keeps their space in the others, unlike GONE in the day cells.
     */
    @SuppressLint("SimpleDateFormat")
    private View createHourlyCell(HourlyWeatherNews hourlyWeatherNews, int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.hourly_weather_cell, null);
        TextView time = (TextView) view.findViewById(R.id.weather_time);
        TextView temperature = (TextView) view.findViewById(R.id.weather_temperature);
        TextView precipitation = (TextView) view.findViewById(R.id.weather_precipitation);
        TextView precipitationTitle = (TextView) view.findViewById(R.id.weather_precipitation_title);
        TextView precipitationScale = (TextView) view.findViewById(R.id.weather_precipitation_scale);
        precipitationTitle.setVisibility((index == 0) ? View.VISIBLE : View.INVISIBLE);
        precipitationScale.setVisibility((index == 0) ? View.VISIBLE : View.INVISIBLE);
        ImageView imageViewLeft = (ImageView) view.findViewById(R.id.weather_image_left);
        ImageView imageViewMiddle = (ImageView) view.findViewById(R.id.weather_image_middle);
        ImageView imageViewRight = (ImageView) view.findViewById(R.id.weather_image_right);
        View colorBarView = view.findViewById(R.id.weather_color_bar);

        if (hourlyWeatherNews != null) {
            int weatherImageMap;
            hourlyWeatherNews.setIconCode(this);
            // 24-hour time with zero padding, so 2 pm shows as "14:00".
            time.setText(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(hourlyWeatherNews.getDate()));
            temperature.setText(getString(R.string.degrees_celsius, hourlyWeatherNews.getTemperature().intValue()));
            // Precipitation is shown as its raw value without the percent format used in the day
            // cells.
            precipitation.setText(String.valueOf(hourlyWeatherNews.getPrecipitation()));

            weatherImageMap = getResources().getIdentifier(hourlyWeatherNews.leftWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewLeft, weatherImageMap);
            weatherImageMap = getResources().getIdentifier(hourlyWeatherNews.middleWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewMiddle, weatherImageMap);
            weatherImageMap = getResources().getIdentifier(hourlyWeatherNews.rightWeatherNewImage(), "drawable", getApplicationContext().getPackageName());
            setWeatherImage(imageViewRight, weatherImageMap);

            colorBarView.setBackgroundColor(getResources().getColor(hourlyWeatherNews.getColorForWeatherCode()));
        } else {
            // A null hour keeps the layout's default texts and shows transparent images, as for a
            // null day.
            imageViewLeft.setImageResource(R.color.transparent);
            imageViewRight.setImageResource(R.color.transparent);
            imageViewMiddle.setImageResource(R.color.transparent);
        }

        return view;
    }
}
