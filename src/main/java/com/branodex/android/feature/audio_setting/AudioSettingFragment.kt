/*
 * Shows the audio settings screen. Dagger injects the presenter in onCreate. onViewCreated logs an
 * impression and wires the views: three rows forward clicks to the presenter, and the toolbar
 * arrow triggers the activity's back press. The current play order text is set once when the views
 * are wired. A shared preferences listener then refreshes it whenever the "audio_play_order" key
 * changes, until the listener is unregistered when the view or the fragment is destroyed.
 */
package com.branodex.android.feature.audio_setting

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.feature.audio.R
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.util.BuildUtil
import com.branodex.client.schema.log.SwitchAudioPlayOrder
import javax.inject.Inject

class AudioSettingFragment : BasePresenterFragment() {
    companion object {
        fun newInstance(): AudioSettingFragment {
            return AudioSettingFragment()
        }

        /**
         * If the fragment is detached, activity is null and the click does nothing.
         */
        private fun handleBackClick(fragment: AudioSettingFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        private fun handleFollowClick(fragment: AudioSettingFragment, view: View) {
            fragment.presenter.onClickFollowSetting()
        }

        private fun handlePushClick(fragment: AudioSettingFragment, view: View) {
            fragment.presenter.onClickPushSetting()
        }

        private fun handleOrderClick(fragment: AudioSettingFragment, view: View) {
            fragment.presenter.onClickOrderSetting()
        }
    }

    @Inject
    lateinit var presenter: AudioSettingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before add(presenter) and before onViewCreated reads the lateinit
        // presenter, which would throw if it were still unset.
        DaggerAudioSettingComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(createActivityModule())
                .build().inject(this)

        add(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here stops updateCurrentOrderText from running after the view is
        // gone, where view!! would throw.
        PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is registered in initViews on every onViewCreated and removed in
        // onDestroyView and here.
        PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.impressAudioSettings()
        initViews(view)
    }

    /**
     * Lazy creation keeps one listener instance, so unregistering matches the registered object.
     * The field also holds a strong reference, which matters because SharedPreferences keeps its
     * listeners only weakly.
     */
    private val preferenceListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to any other key, or a null key, leave the screen untouched.
        when (key) {
            "audio_play_order" -> {
                updateCurrentOrderText()
            }
        }
    }

    private fun initViews(view: View) {
        // Only staging and QA builds give the back button this content description.
        if (BuildUtil.isStagingOrQa()) {
            view.findViewById<Toolbar>(R.id.toolbar).setNavigationContentDescription("backButton")
        }
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { handleBackClick(this, it) }
        view.findViewById<ConstraintLayout>(R.id.followLayout).setOnClickListener { handleFollowClick(this, it) }
        view.findViewById<ConstraintLayout>(R.id.pushLayout).setOnClickListener { handlePushClick(this, it) }
        view.findViewById<ConstraintLayout>(R.id.orderLayout).setOnClickListener { handleOrderClick(this, it) }

        // Set before registering, so the text is correct even if no preference change ever fires.
        updateCurrentOrderText()

        // Repeated registration of the same instance across view recreations is stored only once
        // by SharedPreferences.
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun updateCurrentOrderText() {
        // Requires a live view. Callers are initViews and the listener, which is active only while
        // the view exists.
        val currentOrderText = view!!.findViewById<AppCompatTextView>(R.id.currentOrderText)
        // As an expression, the when must cover every AudioPlayOrder value. Adding a value will
        // not compile until a string is chosen for it here.
        currentOrderText.text = when (presenter.getAudioPlayOrder()) {
            SwitchAudioPlayOrder.AudioPlayOrder.Ascending -> {
                getString(R.string.setting_order_ascending)
            }
            SwitchAudioPlayOrder.AudioPlayOrder.Descending -> {
                getString(R.string.setting_order_descending)
            }
        }
    }
}
