/*
 * Shows the weather widget settings and forwards user actions to WidgetPreferencePresenter, which
 * answers through the WidgetPreferenceContract.View methods. onCreate injects the presenter and
 * loads the preference XML, then onViewCreated hands the presenter this view and the lifecycle
 * scope. A preference listener is active only between onResume and onPause, and only a change to
 * "branodex_weather_place" reaches the presenter.
 */
package com.branodex.android.ui.weather

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.branodex.android.R
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent

import javax.inject.Inject

class WidgetPreferenceFragment :
    PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    WidgetPreferenceContract.View {

    @Inject
    lateinit var presenter: WidgetPreferencePresenter

    /**
     * id is the tapped row's position, which matches places because the dialog items were built
     * from the same list in the same order; for example, tapping the second row passes places[1].
     */
    private fun onWeatherPlaceSelected(
        onChangeListener: (String) -> Unit,
        places: List<String>,
        dialog: DialogInterface,
        id: Int
    ) {
        onChangeListener(places[id])
    }

    /**
     * Cancel needs no handling because the dialog closes itself after the button press.
     */
    private fun onDialogCancelClicked(dialog: DialogInterface, id: Int) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerWidgetPreferenceComponent
            .builder()
            .appComponent((requireContext().applicationContext as HasComponent<ApplicationComponent>).component)
            .build()
            .inject(this)

        activity?.setTitle(R.string.setting_widget)
        // Preferences are loaded here rather than in onCreatePreferences, which is left empty.
        addPreferencesFromResource(R.xml.preference_widget)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Do nothing
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Every preference click goes to the presenter without saying which one was tapped, and
     * returning true marks it as handled; nothing is forwarded while the fragment has no context.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        context?.let { presenter.onPreferenceTreeClick(it) }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so changes are observed only while the screen is in the foreground.
        preferenceScreen?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Lets the presenter trigger the same path as a real change of "branodex_weather_place".
     */
    override fun onSharedPreferenceChange() {
        preferenceScreen.sharedPreferences?.let {
            onSharedPreferenceChanged(it, "branodex_weather_place")
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "branodex_weather_place" -> presenter.onPreferenceChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the injection in onCreate, so the presenter exists; lifecycleScope is
        // cancelled when the fragment is destroyed, which bounds any work launched in it.
        presenter.setup(this, lifecycleScope)
    }

    override fun showToast(@StringRes resourceId: Int) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show()
    }

    override fun showWeatherPlaceSelectDialog(
        places: List<String>,
        onChangeListener: (String) -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.setting_current_weather_place)
            .setItems(places.toTypedArray()) { dialog, id ->
                onWeatherPlaceSelected(
                    onChangeListener,
                    places,
                    dialog,
                    id
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, id -> onDialogCancelClicked(dialog, id) }
            .show()
    }

    override fun showWeatherPlaceTextOrDefault(place: String?) {
        // Both null and "" fall back to the default text; for example, an argument of "" still
        // shows the default summary.
        val placeText = if (place.isNullOrEmpty()) {
            getString(com.branodex.android.data.R.string.setting_weather_place_default)
        } else {
            place
        }
        val preference = findPreference<Preference>("branodex_weather_place")
        preference?.summary = placeText
    }
}
