/*
 * Runs the tutorial page that asks for notification permission and then location permission. A tap
 * on the next button requests notifications only when they are not yet granted. The notification
 * result always leads on to the location request, so both paths end in the location result
 * handler. That handler moves the tutorial forward and reports grant or refusal to the presenter.
 * The presenter logs each step.
 */
package com.branodex.android.feature.tutorial_new.view.permission.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentPermissionNotificationBinding
import com.branodex.android.presentation.modules.BaseFragment
import javax.inject.Inject

class PermissionNotificationFragment :
    BaseFragment() {

    companion object {
        const val TAG =
            "PermissionNotificationFragment"

        fun newInstance(): PermissionNotificationFragment {
            return PermissionNotificationFragment()
        }
    }

    @Inject
    lateinit var presenter: PermissionNotificationPresenter

    private var binding: FragmentPermissionNotificationBinding? = null
    private var tutorialCallback: TutorialCallback? = null

    /**
     * Launchers must be registered before the fragment is started, and a field initializer meets
     * that requirement.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handleNotificationPermissionResult(isGranted)
    }

    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        handleLocationPermissionResult(permissions)
    }

    /**
     * The tutorial moves on whatever the answer. Either location grant counts as acceptance: fine
     * false with coarse true still calls grantPermission. If tutorialCallback is null, nothing
     * advances.
     */
    private fun handleLocationPermissionResult(permissions: Map<String, Boolean>) {
        tutorialCallback?.onMoveToNext(TutorialContract.Page.PermissionNotification)
        if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true || permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            presenter.grantPermission()
        } else {
            presenter.refusePermission()
        }
    }

    /**
     * The notification answer does not gate the flow. Location is requested either way, and only
     * the log records whether notifications were granted.
     */
    private fun handleNotificationPermissionResult(isGranted: Boolean) {
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        presenter.logEndNotificationRegistration(isGranted)
    }

    private fun injectDependencies() {
        DaggerPermissionNotificationComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
    }

    private fun setupNextButton() {
        binding?.nextButton?.setOnClickListener { onNextButtonClicked(it) }
    }

    private fun onNextButtonClicked(view: View) {
        // The permission check needs a context, so a detached fragment ignores the tap.
        val context = this.context ?: return
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Start and end notification events are logged only when the system dialog is launched. If
        // the permission is already granted, the flow goes straight to location and neither event
        // is logged.
        if (!hasPermission) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            presenter.logStartNotificationRegistration()
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        // The click is logged on every tap, after whichever request was launched.
        presenter.clickNext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a TutorialActivity, so the location result then cannot
        // advance the tutorial.
        tutorialCallback = (context as? TutorialActivity)?.tutorialCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentPermissionNotificationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view so the hierarchy is not held afterwards. Every use of
        // binding goes through a safe call.
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        tutorialCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
        // Injection comes after the listener is set. This works because the presenter is only used
        // once the button is clicked.
        injectDependencies()
    }
}
