/*
 * Turns each view action from the morning contract into a UI effect on the given activity:
 * removing the progress bar, finishing, showing place, permission, error and area-setting dialogs
 * or a toast, asking for location permission, driving the overlay video ad, or handing a tracking
 * tag to a worker. Collection suspends the calling coroutine until the flow completes or is
 * cancelled. Binding and overlay ad are read when each action arrives, so an action that needs
 * them is dropped while they are null.
 */
package com.branodex.android.feature.morning

import android.Manifest
import android.app.AlertDialog
import android.widget.TextView
import android.widget.Toast
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment
import com.branodex.android.service.DCMTrackingWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collect action flow and dispatch action for ui
 */
internal suspend fun collectMorningActions(
    actions: Flow<MorningContract.Action.View>,
    activity: MorningActivity
) {
    actions.collect { action ->
        when (action) {
            is MorningContract.Action.View.RemoveProgress -> {
                // When the binding is null the action is skipped; otherwise the progress bar is
                // taken out of the root layout.
                activity.binding?.run { root.removeView(progressBar) }
            }
            is MorningContract.Action.View.Finish -> {
                activity.finish()
            }
            is MorningContract.Action.View.ShowPlacesDialog -> {
                // The items are the action's place names; PlaceSelectClickListener receives the
                // whole action, so it can map the tapped index back to that list.
                AlertDialog.Builder(activity)
                    .setTitle(com.branodex.android.R.string.setting_current_weather_place)
                    .setNegativeButton(com.branodex.android.R.string.cancel, NoOpDialogClickListener)
                    .setItems(action.places.toTypedArray(), PlaceSelectClickListener(activity, action))
                    .show()
            }
            is MorningContract.Action.View.ShowLocationPermissionDialog -> {
                AlertDialog.Builder(activity)
                    .setTitle(com.branodex.android.R.string.location_permission_dialog_title)
                    .setMessage(activity.getString(action.messageId))
                    .setPositiveButton(
                        com.branodex.android.R.string.location_permission_dialog_positive_button,
                        LocationPermissionPositiveListener(activity)
                    )
                    .setNegativeButton(
                        com.branodex.android.R.string.location_permission_dialog_negative_button,
                        LocationPermissionNegativeListener(activity, action)
                    )
                    .show()
            }
            is MorningContract.Action.View.RequestLocationPermission -> {
                // The answer reaches the activity's permission-result callback under request code
                // 0, for fine and coarse location together.
                activity.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    0
                )
            }
            is MorningContract.Action.View.ShowError -> {
                activity.binding?.run {
                    // The texts are set on the layout the stub inflates, not on the binding.
                    errorStub.inflate().apply {
                        // Strings come from this package's R while view ids come from the app's R.
                        findViewById<TextView>(com.branodex.android.R.id.errorCharacterTitle).text = activity.getString(R.string.morning_error_title)
                        findViewById<TextView>(com.branodex.android.R.id.errorMessage).text = activity.getString(R.string.morning_error_description)
                        findViewById<TextView>(com.branodex.android.R.id.reloadCharacterButton).run {
                            this.text = activity.getString(R.string.morning_error_button)
                            // Although the view is named as a reload button, tapping it finishes
                            // the activity.
                            setOnClickListener(FinishClickListener(activity))
                        }
                    }
                }
            }
            is MorningContract.Action.View.ShowErrorToast -> {
                // The action's messageId is passed straight to makeText as a string resource id.
                Toast.makeText(activity, action.messageId, Toast.LENGTH_SHORT).show()
            }
            is MorningContract.Action.View.ShowRainRadarAreaSettingDialog -> {
                RainRadarAreaSettingDialogFragment.show(activity.supportFragmentManager, action.location)
            }
            is MorningContract.Action.View.PlayOverlayVideoAd -> {
                // When no overlay ad or video view exists, the action does nothing.
                activity.overlayAd?.overlayVideoAdView?.setPlayWhenReady(true)
            }
            is MorningContract.Action.View.ResumeOverlayVideoAd -> {
                activity.overlayAd?.overlayVideoAdView?.let { videoAdView ->
                    // The video ad view is its own coroutine scope
                    videoAdView.launch {
                        // Launching does not suspend the collector, so later actions are handled
                        // while this runs in the ad view's scope.
                        ResumeOverlayVideoAdAction(videoAdView, action, activity)
                    }
                }
            }
            is MorningContract.Action.View.SendThirdPartyTrackingTag -> {
                DCMTrackingWorker.executeWork(activity, action.thirdPartyTrackingTag)
            }
        }
    }
}
