/*
 * A settings screen where the user chooses ascending or descending audio play order. Taps write
 * the choice through the presenter. A SharedPreferences change listener then reacts to the
 * "audio_play_order" key by redrawing the check marks and logging the switch. Injection in
 * onCreate has to happen before any view setup, because both read the presenter.
 */
package com.branodex.android.feature.audio_setting_order

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.feature.audio.R
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.util.BuildUtil
import com.branodex.client.schema.log.SwitchAudioPlayOrder.AudioPlayOrder

import javax.inject.Inject

class AudioSettingOrderFragment : BasePresenterFragment() {

  /**
   * Created lazily and kept in a field, so the same listener instance is registered in setupViews
   * and unregistered in onDestroy.
   */
  private val preferenceListener by lazy { PreferenceChangeListenerFactory(this)() }

  @Inject lateinit var presenter: AudioSettingOrderPresenter

  companion object {
    fun newInstance(): AudioSettingOrderFragment {
      return AudioSettingOrderFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before add(presenter) and before onViewCreated, both of which touch the lateinit
    // presenter.
    DaggerAudioSettingOrderComponent.builder()
        .appComponent(applicationComponent)
        .activityModule(createActivityModule())
        .build()
        .inject(this)
    add(presenter)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_audio_setting_order, container, false)

  override fun onDestroy() {
    super.onDestroy()
    // Registration happens per view but removal happens only here, so the listener can still fire
    // while the view is gone; onPreferenceChanged guards against that.
    PreferenceManager.getDefaultSharedPreferences(context)
        .unregisterOnSharedPreferenceChangeListener(preferenceListener)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupViews(view)
  }

  private fun setupViews(view: View) {
    // Only staging and QA builds give the navigation button this content description.
    if (BuildUtil.isStagingOrQa()) {
      view.findViewById<Toolbar>(R.id.toolbar).setNavigationContentDescription("backButton")
    }
    view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { handleBackClick() }
    view.findViewById<ConstraintLayout>(R.id.ascendingLayout).setOnClickListener { handleAscendingClick() }
    view.findViewById<ConstraintLayout>(R.id.descendingLayout).setOnClickListener { handleDescendingClick() }
    // The initial check state is read from the stored order before any change event arrives.
    updateOrderCheckImages()
    PreferenceManager.getDefaultSharedPreferences(context)
        .registerOnSharedPreferenceChangeListener(
            preferenceListener
        )
  }

  /**
   * Builds the listener around a fragment reference and handles only the "audio_play_order" key;
   * any other key does nothing.
   */
  private class PreferenceChangeListenerFactory(private val fragment: AudioSettingOrderFragment) :
      () -> SharedPreferences.OnSharedPreferenceChangeListener {
    override fun invoke(): SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
          onPreferenceChanged(fragment, preferences, key)
        }

    private fun onPreferenceChanged(
      fragment: AudioSettingOrderFragment,
      preferences: SharedPreferences,
      key: String?
    ) {
      when (key) {
        "audio_play_order" -> {
          // The view is null between onDestroyView and onDestroy, so the images are redrawn only
          // while a view exists. The log call below runs either way.
          if (fragment.view != null) fragment.updateOrderCheckImages()
          fragment.presenter.logSwitchAudioPlayOrder()
        }
      }
    }
  }

  private fun updateOrderCheckImages() {
    // Each order maps to a drawable for one check and transparent for the other. For example,
    // Descending gives a transparent ascending check and ic_setting_check on the descending one.
    val (ascendingImage, descendingImage) = when (presenter.getAudioPlayOrder()) {
      AudioPlayOrder.Ascending -> Pair(R.drawable.ic_setting_check, R.color.transparent)
      AudioPlayOrder.Descending -> Pair(R.color.transparent, R.drawable.ic_setting_check)
    }
    requireView().findViewById<AppCompatImageButton>(R.id.ascendingCheckImage)
        .setImageResource(ascendingImage)
    requireView().findViewById<AppCompatImageButton>(R.id.descendingCheckImage)
        .setImageResource(descendingImage)
  }

  private fun handleBackClick() {
    activity?.onBackPressed()
  }

  private fun handleAscendingClick() {
    // Only the preference is written here. The images change later, through the listener.
    presenter.setAudioPlayOrder(AudioPlayOrder.Ascending)
  }

  private fun handleDescendingClick() {
    presenter.setAudioPlayOrder(AudioPlayOrder.Descending)
  }
}
