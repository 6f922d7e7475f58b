/*
 * Hosts the area settings screen: it inflates the layout, builds a Dagger component lazily and
 * gets a presenter bound to lifecycleScope, then wires user input and presenter output together.
 * Clicks on the area button, the reload button and region rows become a Flow of Intent values that
 * is forwarded to presenter.sendIntent. Presenter state flows (area, annotation, regions,
 * settingArea) and one-off views are collected back into the binding and the adapter. The views
 * stream has two collectors: one while CREATED for errors, toasts and dialogs, and one while
 * STARTED only for prefecture navigation, each ignoring the other's cases.
 */
package com.branodex.android.feature.area_settings

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.Region
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action.View
import com.branodex.android.feature.area_settings.AreaSettingsContract.Intent
import com.branodex.android.feature.area_settings.AreaSettingsContract.RegionCallback
import com.branodex.android.feature.area_settings.databinding.ActivityAreaSettingsBinding
import com.branodex.android.feature.area_settings.prefectures.PrefecturesFragment
import com.branodex.android.feature.area_settings.view.RegionAdapter
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AreaSettingsActivity : BaseActivity() {
    /**
     * Set only in initView; every later access uses safe calls, so anything that runs before
     * initView silently does nothing.
     */
    private var binding: ActivityAreaSettingsBinding? = null
    private val regionAdapter by lazy { RegionAdapter(this) }
    /**
     * First access injects this activity into the component, then creates the presenter with
     * lifecycleScope, a scope that is cancelled when the activity is destroyed.
     */
    private val presenter by lazy {
        areaSettingsComponent.inject(this)
        areaSettingsComponent.areaSettingsPresenterFactory.create(lifecycleScope)
    }
    /**
     * Built on first use from applicationComponent and activityModule, which come from
     * BaseActivity; internal, so code elsewhere in the module can reach this same component
     * instance.
     */
    internal val areaSettingsComponent: AreaSettingsComponent by lazy {
        DaggerAreaSettingsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .areaSettingsModule(AreaSettingsModule())
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first: createIntentFlow attaches listeners through the binding, and
        // with a null binding the safe calls would leave the buttons unwired.
        initView()
        bindPresenter()
    }

    /**
     * Listeners exist only while this flow is collected. trySend does not suspend and its result
     * is ignored, so an event is dropped if the channel cannot accept it.
     */
    private fun createIntentFlow(): Flow<Intent> = callbackFlow {
        binding?.areaButton?.setOnClickListener { trySend(Intent.ClickSetArea) }
        binding?.errorLayout?.reloadCharacterButton?.setOnClickListener { trySend(Intent.Initialize) }
        regionAdapter.callback = object : RegionCallback {
                override fun onClick(region: Region) {
                    trySend(Intent.ClickRegion(region))
                }
            }
        // Runs when collection is cancelled, detaching both click listeners and the adapter
        // callback so they no longer send into the closed channel.
        awaitClose {
            binding?.areaButton?.setOnClickListener(null)
            binding?.errorLayout?.reloadCharacterButton?.setOnClickListener(null)
            regionAdapter.callback = null
        }
    }

    private fun bindPresenter() {
        // Collected in lifecycleScope rather than repeatOnLifecycle, so the listeners stay
        // attached until the activity is destroyed.
        createIntentFlow().onEach { presenter.sendIntent(it) }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // CREATED keeps these collectors running while the activity is stopped, so text, list
            // and dialog updates still reach the views in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { presenter.area.collect { binding?.areaText?.text = it } }
                launch { presenter.annotation.collect { binding?.annotationText?.text = it } }
                launch { presenter.regions.collect { regionAdapter.setItems(it) } }
                launch {
                    // True hides the button label and shows the progress indicator; false shows
                    // the label and removes the progress indicator.
                    presenter.settingArea.collect { isSettingArea ->
                        binding?.let {
                            if (isSettingArea) {
                                it.areaButtonText.hide()
                                it.areaProgress.show()
                            } else {
                                it.areaButtonText.show()
                                it.areaProgress.gone()
                            }
                        }
                    }
                }
                launch {
                    presenter.views.collect {
                        when (it) {
                            is View.SetError -> binding?.errorLayout?.errorCharacterContainer?.visibility = it.visibility
                            is View.ShowSetAreaSuccessfulToast -> {
                                val toast = Toast(this@AreaSettingsActivity)
                                // The toast uses a custom layout whose title is formatted with the
                                // area name carried by the event.
                                val view = layoutInflater.inflate(R.layout.toast, null)
                                view.findViewById<TextView>(R.id.titleText).text = getString(R.string.area_toast_title_set_area, it.areaName)
                                view.findViewById<TextView>(R.id.descriptionText).text = getString(R.string.area_toast_description_set_area)
                                toast.view = view
                                toast.duration = Toast.LENGTH_LONG
                                toast.show()
                            }
                            is View.ShowPermissionDialog -> {
                                // The dialog buttons and cancel send intents straight to the
                                // presenter rather than through the intent flow.
                                AlertDialog.Builder(this@AreaSettingsActivity, R.style.AreaSettingDialog)
                                    .setTitle(com.branodex.android.R.string.location_permission_dialog_title)
                                    .setMessage(it.messageResId)
                                    .setPositiveButton(com.branodex.android.R.string.location_permission_dialog_positive_button) { _, _ -> presenter.sendIntent(Intent.ClickPermissionDialogPositive) }
                                    .setNegativeButton(com.branodex.android.R.string.location_permission_dialog_negative_button) { _, _ -> presenter.sendIntent(Intent.ClickPermissionDialogNegative) }
                                    .setOnCancelListener { presenter.sendIntent(Intent.ClickPermissionDialogCancel) }
                                    .show()
                            }
                            // Matched without is, so this case is a single object; its OK button
                            // only dismisses the dialog.
                            View.ShowSetAreaFailedDialog -> {
                                AlertDialog.Builder(this@AreaSettingsActivity, R.style.AreaSettingDialog)
                                    .setTitle(R.string.area_dialog_title_set_area_failed)
                                    .setMessage(R.string.area_dialog_message_set_area_failed)
                                    .setPositiveButton(R.string.area_dialog_button_ok) { _, _ -> }
                                    .show()
                            }
                            is View.NavigateToPrefecture -> Unit
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Navigation is handled only while at least STARTED; outside that window this
            // collector is not running, and the CREATED collector ignores NavigateToPrefecture.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    presenter.views.collect {
                        when (it) {
                            is View.NavigateToPrefecture -> {
                                // Adds PrefecturesFragment over baseLayout instead of replacing
                                // the content, and puts it on the back stack so that going back
                                // removes it and reveals the region list again.
                                supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                        com.branodex.android.R.anim.slide_in_from_right,
                                        com.branodex.android.R.anim.slide_out_to_left,
                                        com.branodex.android.R.anim.slide_in_from_left,
                                        com.branodex.android.R.anim.slide_out_to_right
                                    )
                                    .add(R.id.baseLayout, PrefecturesFragment.newInstance(it.regionId, it.regionName), "PrefecturesFragment")
                                    .addToBackStack("PrefecturesFragment")
                                    .commit()
                            }
                            is View.SetError -> Unit
                            is View.ShowSetAreaSuccessfulToast -> Unit
                            is View.ShowPermissionDialog -> Unit
                            View.ShowSetAreaFailedDialog -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // Inflates the layout, sets it as the content view and stores it in the property in one
        // chain; the local copy lets the lines below skip safe calls.
        val binding = ActivityAreaSettingsBinding.inflate(layoutInflater).also { setContentView(it.root) }.also { this.binding = it }
        // Goes through the back dispatcher, so a PrefecturesFragment on the back stack is popped
        // before the activity itself is finished.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.recyclerView.run {
            addItemDecoration(PlaceItemDecoration(this@AreaSettingsActivity))
            adapter = regionAdapter
            layoutManager = LinearLayoutManager(this@AreaSettingsActivity)
        }
    }
}
