/*
 * A preference screen for device notification settings. It turns user edits into intents for a
 * presenter, and feeds the presenter's state and view actions back into the preferences and a
 * host-activity callback. In onViewCreated it picks up the callback, installs a scroll-gated
 * layout manager, then binds the presenter. The presenter is built lazily through a Dagger
 * component on first use, so the fragment must be attached by then. initialize() separately sends
 * the Initialize intent. The shared flag preferenceEnabled gates both list scrolling and whether
 * the preference rows are enabled.
 */
package com.branodex.android.feature.notification_settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.NotificationSetting
import com.branodex.android.feature.notification_settings.NotificationSettingsActivity
import com.branodex.android.feature.notification_settings.NotificationSettingsCallback
import com.branodex.android.feature.notification_settings.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeviceNotificationSettingsFragment : PreferenceFragmentCompat() {

  /**
   * Set in onViewCreated and cleared in onDestroyView. Every use is a safe call, so actions
   * arriving while it is null are dropped.
   */
  internal var callback: NotificationSettingsCallback? = null

  /**
   * Built on first access and needs an attached context because of requireContext. Injecting into
   * this fragment is a side effect of building the component.
   */
  private val presenterFactory by lazy {
    DaggerDeviceNotificationSettingsComponent.builder()
      .appComponent((requireContext().applicationContext as BranodexApplication).applicationComponent)
      .build()
      .apply { inject(this@DeviceNotificationSettingsFragment) }
      .factory
  }

  /**
   * Created on first access with the fragment's lifecycleScope and the five preference keys read
   * from string resources.
   */
  private val presenter: DeviceNotificationSettingsPresenter by lazy {
    presenterFactory.create(
      lifecycleScope,
      getString(R.string.key_morning_notification_time),
      getString(R.string.key_noon_notification_time),
      getString(R.string.key_evening_notification_time),
      getString(R.string.key_night_notification_time),
      getString(R.string.key_breaking_notification_enable)
    )
  }

  private val layoutManager by lazy { FragmentLinearLayoutManager(context) }
  internal var preferenceEnabled = true

  /**
   * Vertical scrolling is allowed only while preferenceEnabled is true, so enablePreference(false)
   * also freezes the list.
   */
  private inner class FragmentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
      return preferenceEnabled
    }
  }

  private fun findPreferenceByKey(key: String) = preferenceScreen.findPreference<Preference>(key)

  /**
   * One listener is shared by the five fixed preferences, and each change is pushed into the flow
   * as an OnPreferenceChange intent. Keys with no matching preference are skipped by the safe
   * call.
   */
  private fun observePreferenceChanges() = callbackFlow {
    val listener = Preference.OnPreferenceChangeListener { preference, newValue ->
      trySend(DeviceNotificationSettingsContract.Intent.OnPreferenceChange(preference, newValue))
      // Returning true accepts the change, so the preference keeps the new value rather than
      // rejecting it.
      return@OnPreferenceChangeListener true
    }

    val preferences = listOf(
      findPreferenceByKey(presenter.morningKey),
      findPreferenceByKey(presenter.noonKey),
      findPreferenceByKey(presenter.eveningKey),
      findPreferenceByKey(presenter.nightKey),
      findPreferenceByKey(presenter.breakingKey)
    )

    preferences.forEach { preference ->
      preference?.onPreferenceChangeListener = listener
    }

    // Runs when the collecting coroutine is cancelled. It looks the preferences up again and
    // detaches the listener from each one found.
    awaitClose {
      listOf(
        findPreferenceByKey(presenter.morningKey),
        findPreferenceByKey(presenter.noonKey),
        findPreferenceByKey(presenter.eveningKey),
        findPreferenceByKey(presenter.nightKey),
        findPreferenceByKey(presenter.breakingKey)
      ).forEach { it?.onPreferenceChangeListener = null }
    }
  }

  /**
   * Same pattern as observePreferenceChanges, but for a given list of preferences whose listeners
   * are detached when collection stops.
   */
  private fun observeChangesFor(preferenceList: List<Preference>) = callbackFlow {
    val listener = Preference.OnPreferenceChangeListener { preference, newValue ->
      trySend(DeviceNotificationSettingsContract.Intent.OnPreferenceChange(preference, newValue))
      return@OnPreferenceChangeListener true
    }

    preferenceList.forEach { preference ->
      preference.onPreferenceChangeListener = listener
    }

    awaitClose { preferenceList.forEach { it.onPreferenceChangeListener = null } }
  }

  /**
   * Does nothing if no preference has this key.
   */
  internal fun setTimeSlotPreference(
    key: String,
    timeSlot: NotificationSetting.TimeSetting.TimeSlot?
  ) {
    val preference = findPreferenceByKey(key) as ListPreference? ?: return
    if (timeSlot != null) {
      // The value is "hour.0" when the minute is 0, and "hour.5" for any other minute. For
      // example, 7:30 gives "7.5" and 7:00 gives "7.0".
      preference.value =
        "${timeSlot.hour}.${
        when (timeSlot.minute) {
          0 -> 0
          else -> 5
        }
        }"
    } else {
      // A null slot selects the first entry.
      preference.setValueIndex(0)
    }

    // Shows the label of the selected entry, which is null if the value matches no entry value.
    preference.summary = preference.entry
  }

  internal fun setOptionalSettings(optionalSettings: List<NotificationSetting.OptionalSetting>) {
    // Only preferences added by this call are observed below
    val newPreferences = mutableListOf<Preference>()
    // Settings are applied in ascending order. Each one maps to the key
    // "key_optional_settings_<id>", so a later call with the same ids reuses the existing
    // preferences instead of adding new ones.
    optionalSettings
      .sortedBy { it.order }
      .map { setting ->
        when (setting.kind) {
          NotificationSetting.OptionalSetting.Kind.BOOL -> {
            val key = "key_optional_settings_${setting.id}"
            val preference = preferenceScreen.findPreference<SwitchPreference?>(key)
              ?: with(
                SwitchPreference(requireContext()).also { sp ->
                  sp.key = key
                  sp.title = setting.name
                }
              ) {
                // Only created preferences are recorded, so repeated calls don't attach extra
                // listeners.
                newPreferences.add(this)
                preferenceScreen.addPreference(this)
                preferenceScreen.findPreference<SwitchPreference?>(key)
              }

            preference?.apply {
              // Only the exact string "1" turns the switch on; any other value, including null,
              // turns it off.
              isChecked = setting.value == "1"
            }
          }
          NotificationSetting.OptionalSetting.Kind.LIST -> {
            val key = "key_optional_settings_${setting.id}"
            // The position of the value among the choices, where a null value is searched as "".
            // Null choices give 0, and a value not in the choices gives -1.
            val index = setting.choices?.indexOf(setting.value ?: "") ?: 0
            val preference = preferenceScreen.findPreference<ListPreference?>(key)
              ?: with(
                ListPreference(requireContext()).apply {
                  this.key = key
                  title = setting.name
                  dialogTitle = setting.name
                  entries = setting.choices?.toTypedArray<CharSequence>()
                  entryValues = setting.choices?.toTypedArray<CharSequence>()
                  summary = setting.value
                }
              ) {
                newPreferences.add(this)
                preferenceScreen.addPreference(this)
                preferenceScreen.findPreference<ListPreference?>(key)
              }

            preference?.apply {
              // The summary shows the value captured by the most recent call, and each call
              // replaces it.
              summaryProvider = Preference.SummaryProvider<ListPreference> {
                return@SummaryProvider setting.value
              }
              // An index of -1 leaves the current selection untouched.
              if (index >= 0) setValueIndex(index)
            }
          }
        }
      }
    // A collector is launched only for preferences created in this call.
    if (newPreferences.isNotEmpty()) {
      observeChangesFor(newPreferences)
        .onEach(presenter::sendIntent)
        .launchIn(lifecycleScope)
    }
  }

  private fun bindPresenter() {
    // Launched once per bind in lifecycleScope, not under repeatOnLifecycle.
    observePreferenceChanges()
      .onEach(presenter::sendIntent)
      .launchIn(lifecycleScope)

    lifecycleScope.launch {
      // Both collectors start when the lifecycle reaches CREATED and are cancelled when it falls
      // below.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch { // collector for state change
          // Each emitted setting rewrites all four time slots, the breaking switch and the
          // optional settings.
          presenter.notificationSetting.collect { setting ->
            val timeSetting = setting.timeSetting
            setTimeSlotPreference(presenter.morningKey, timeSetting.morning)
            setTimeSlotPreference(presenter.noonKey, timeSetting.noon)
            setTimeSlotPreference(presenter.eveningKey, timeSetting.evening)
            setTimeSlotPreference(presenter.nightKey, timeSetting.night)

            (findPreferenceByKey(presenter.breakingKey) as SwitchPreference?)?.run {
              isChecked = setting.breaking
            }
            setOptionalSettings(setting.optionalSettings)
          }
        }
        launch { // collector for actions forwarded to the view
          presenter.views.collect { view ->
            when (view) {
              DeviceNotificationSettingsContract.Action.View.GetNotificationSettingStarted -> {
                callback?.getNotificationSettingStarted()
              }
              DeviceNotificationSettingsContract.Action.View.GetNotificationSettingSucceed -> {
                callback?.getNotificationSettingSucceed()
              }
              DeviceNotificationSettingsContract.Action.View.GetNotificationSettingFailed -> {
                callback?.getNotificationSettingFailed()
              }
              is DeviceNotificationSettingsContract.Action.View.RevertBreakingSwitch -> {
                (findPreferenceByKey(presenter.breakingKey) as SwitchPreference?)?.run {
                  // Restores the switch to the value carried by the action.
                  isChecked = view.isBreaking
                }
              }
              is DeviceNotificationSettingsContract.Action.View.RevertOptionalSettings -> {
                // Reapplies the optional settings from the action. The preferences already exist,
                // so no new listeners are added.
                setOptionalSettings(view.notificationSetting.optionalSettings)
              }
              DeviceNotificationSettingsContract.Action.View.ShowToastError -> {
                Toast.makeText(context, getString(R.string.toast_update_error), Toast.LENGTH_SHORT).show()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Called before bindPresenter in onViewCreated, so the gated layout manager is in place.
   */
  private fun setupLayoutManager() {
    listView.layoutManager = layoutManager
  }

  fun enablePreference(isEnabled: Boolean) {
    preferenceEnabled = isEnabled
    // Disabling the screen disables every preference row under it.
    preferenceScreen.isEnabled = isEnabled
  }

  fun initialize() {
    // On first call this also builds the presenter, if bindPresenter has not already done so.
    presenter.sendIntent(DeviceNotificationSettingsContract.Intent.Initialize)
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.preference_notifications, rootKey)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Actions can still arrive after the view is gone, since collection is tied to the fragment
    // lifecycle, and with the callback cleared they go nowhere.
    callback = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Null when the host is not a NotificationSettingsActivity.
    callback = (activity as? NotificationSettingsActivity)?.notificationSettingsCallback

    setupLayoutManager()
    bindPresenter()
  }

  companion object {
    fun newInstance(): DeviceNotificationSettingsFragment {
      return DeviceNotificationSettingsFragment()
    }
  }
}
