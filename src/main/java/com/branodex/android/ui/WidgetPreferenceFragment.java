/*
 * Shows the widget settings screen and lets the user pick a weather place from a list fetched off
 * the main thread. onCreate injects the repositories, loads the preference XML and fills the place
 * summary. onResume and onPause pair up: resume registers the shared-preference listener and a
 * subscription to the repository's weather-change stream, and pause removes both. A preference
 * click runs the fetch and opens a chooser dialog. Picking an item stores the place through
 * WeatherNewsRepository and reports RESULT_OK to the host activity. Every path that refreshes the
 * summary goes through onSharedPreferenceChanged with the WEATHER_PLACE key.
 */
package com.branodex.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.branodex.android.BranodexApplication;
import com.branodex.android.R;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WidgetPreferenceFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Key of the place preference. It must match the key used in R.xml.preference_widget, or
     * findPreference in onSharedPreferenceChanged finds nothing.
     */
    private static final String WEATHER_PLACE = "branodex_weather_place";

    @Inject PreferenceRepository preferenceRepository;
    @Inject WeatherNewsRepository weatherNewsRepository;
    /**
     * Created again in each onResume because onPause unsubscribes it. In RxJava 1, a
     * CompositeSubscription that has been unsubscribed unsubscribes anything added to it straight
     * away.
     */
    CompositeSubscription subscriptions;

    /**
     * Set once a place is picked, when RESULT_OK is also reported to the host activity. This class
     * never sets it back to false.
     */
    private Boolean placeChanged = false;

    /**
     * The place is looked up by the tapped index, so `which` must index the same list that filled
     * the dialog. The dialog lambda passes that same list.
     */
    private void onPlaceSelected(List<String> places, DialogInterface dialog, int which) {
        weatherNewsRepository.setWeatherPlace(places.get(which));
        placeChanged = true;
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Ignores the emitted value and re-reads the place, so each signal just refreshes the summary.
     */
    private void onWeatherChangeSignal(final PreferenceScreen preferenceScreen, final Unit value) {
        onSharedPreferenceChanged(preferenceScreen.getSharedPreferences(), WEATHER_PLACE);
    }

    /**
     * The Void parameter only lets this be a method reference in flatMap on the progress-bar
     * observable.
     */
    private Observable<List<String>> fetchWeatherPlaces(final Void param) {
        return weatherNewsRepository.getWeatherPlaces();
    }

    /**
     * Each place string becomes one dialog row, in list order. The negative button's listener is
     * empty because the dialog closes on its own.
     */
    private void showPlaceChooser(final List<String> places) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.setting_current_weather_place)
                .setItems(
                        places.toArray(new CharSequence[places.size()]),
                        (dialog, which) -> onPlaceSelected(places, dialog, which)
                )
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    private void showFetchError(final Throwable error) {
        Toast.makeText(
                getContext(),
                R.string.error_fetching_places,
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * The fetch runs on the io scheduler and the dialog or toast is shown on the main thread. The
     * subscription goes into `subscriptions`, so a pause before the result arrives drops it.
     */
    private void loadWeatherPlaces() {
        subscriptions.add(
                RxUtil.usingProgressBar(getContext())
                        .observeOn(Schedulers.io())
                        .flatMap(this::fetchWeatherPlaces)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showPlaceChooser, this::showFetchError)
        );
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranodexApplication) getContext().getApplicationContext()).getApplicationComponent().inject(this);

        getActivity().setTitle(R.string.setting_widget);

        addPreferencesFromResource(R.xml.preference_widget);

        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            // Fills the summary once at creation, before the listener is registered in onResume.
            onSharedPreferenceChanged(preferenceScreen.getSharedPreferences(), WEATHER_PLACE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPreferenceScreen() != null) {
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        // Cancels any place fetch still in flight and the weather-change subscription.
        subscriptions.unsubscribe();

        // Sets RESULT_OK again on every pause once any place has been picked in this fragment's
        // life.
        if (placeChanged) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        // Any preference click starts the fetch and returns true, so the click counts as handled.
        loadWeatherPlaces();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        subscriptions = new CompositeSubscription();

        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            // Captures this resume's preferenceScreen so that weather-change signals refresh its
            // summary on the main thread.
            subscriptions.add(
                    weatherNewsRepository.getWeatherChangeSubject()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(v -> onWeatherChangeSignal(preferenceScreen, v))
            );
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        switch (key) {
            case WEATHER_PLACE:
                final Preference preference = findPreference(key);
                // The summary comes from preferenceRepository, not from the sharedPreferences
                // argument. A null place shows the default string, and any other value is shown as
                // it is.
                final String placeId = preferenceRepository.getWeatherPlace();
                if (placeId == null) {
                    preference.setSummary(getString(R.string.setting_weather_place_default));
                } else {
                    preference.setSummary(placeId);
                }
                break;
            default:
                // do nothing
        }
    }
}
