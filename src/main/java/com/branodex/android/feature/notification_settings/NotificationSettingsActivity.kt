/*
 * Hosts a notification-preferences fragment and connects it to a presenter that tracks whether the
 * app may post notifications. onCreate inflates the view, adds the fragment, then routes button
 * clicks into presenter.sendIntent. It also collects presenter.permissionGranted to toggle a
 * permission banner, dim the preferences and enable or disable each preference in the fragment.
 * onResume re-checks the permission every time, so a change made outside the app reaches the
 * presenter. The binding is nulled in onDestroy, so every UI access goes through a safe call.
 */
package com.branodex.android.feature.notification_settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.notification_settings.R
import com.branodex.android.feature.notification_settings.databinding.ActivityNotificationSettingsBinding
import com.branodex.android.feature.notification_settings.view.DeviceNotificationSettingsFragment
import com.branodex.android.presentation.modules.BaseActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NotificationSettingsActivity : BaseActivity() {

    /**
     * Assigned in setUpView and cleared in onDestroy; while null, the callback methods and click
     * wiring below do nothing.
     */
    internal var binding: ActivityNotificationSettingsBinding? = null

    /**
     * Each of the three states shows exactly one of the preference layout, the error container and
     * the progress bar, and hides the other two.
     */
    internal val notificationSettingsCallback: NotificationSettingsCallback by lazy {
        object : NotificationSettingsCallback {
            override fun getNotificationSettingStarted() {
                binding?.apply {
                    preferenceLayout.gone()
                    errorLayout.errorCharacterContainer.gone()
                    progressBar.show()
                }
            }

            override fun getNotificationSettingSucceed() {
                binding?.apply {
                    preferenceLayout.show()
                    errorLayout.errorCharacterContainer.gone()
                    progressBar.gone()
                }
            }

            override fun getNotificationSettingFailed() {
                binding?.apply {
                    preferenceLayout.gone()
                    errorLayout.errorCharacterContainer.show()
                    progressBar.gone()
                }
            }
        }
    }

    /**
     * The first access builds the Dagger component, injects this activity and creates the
     * presenter. It passes the permission state read at that moment as the starting value, and
     * later accesses reuse the same instance.
     */
    private val presenter: NotificationSettingsPresenter by lazy {
        val component = DaggerNotificationSettingsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        component.inject(this)
        component.getFactory().create(lifecycleScope, isPostNotificationsGranted())
    }

    /**
     * Listeners are registered only when the flow is collected, so binding must already be set by
     * then. awaitClose removes them once collection is cancelled. Only the notification button
     * emits an intent; the reload button re-initializes the fragment directly without involving
     * the presenter.
     */
    private fun createIntentFlow(): Flow<NotificationSettingsContract.Intent> = callbackFlow {
        binding?.notificationSettingButton?.setOnClickListener {
            trySend(NotificationSettingsContract.Intent.ClickNotificationSetting)
        }

        binding?.errorLayout?.reloadCharacterButton?.setOnClickListener {
            // Fragmentの再初期化
            supportFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is DeviceNotificationSettingsFragment -> {
                        fragment.initialize()
                    }
                }
            }
        }

        awaitClose {
            binding?.notificationSettingButton?.setOnClickListener(null)
            binding?.errorLayout?.reloadCharacterButton?.setOnClickListener(null)
        }
    }

    /**
     * Below API 33 there is no runtime POST_NOTIFICATIONS permission, so posting is treated as
     * allowed.
     */
    private fun isPostNotificationsGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun setUpPresenter() {
        // Collected in lifecycleScope, so click intents keep flowing to the presenter until the
        // activity is destroyed.
        createIntentFlow().onEach {
            presenter.sendIntent(it)
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            // With CREATED, collection stays active while the activity is stopped or in the
            // background. That way a permission change is applied even when the screen is not
            // visible.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.permissionGranted.collect { permissionGranted ->
                        // フレームの制御
                        if (permissionGranted) {
                            binding?.notificationSettingLayout?.gone()
                            // Granted: the banner is hidden and the preferences are fully opaque.
                            // Denied: the banner is shown and the preferences are dimmed to 0.4.
                            binding?.preferenceLayout?.alpha = ON_ALPHA

                        } else {
                            binding?.notificationSettingLayout?.show()
                            binding?.preferenceLayout?.alpha = OFF_ALPHA
                        }

                        // 通知設定項目1つ1つの制御
                        supportFragmentManager.fragments.forEach { fragment ->
                            when (fragment) {
                                is DeviceNotificationSettingsFragment -> {
                                    fragment.enablePreference(
                                        permissionGranted
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setUpView(savedInstanceState: Bundle?) {
        val binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setHomeAsUpEnabled()
        title = resources.getString(R.string.setting_notification)
        this.binding = binding

        // commitNow attaches the fragment synchronously, so supportFragmentManager.fragments
        // already holds it when the reload and permission handlers look for it. On recreation the
        // restored fragment is there instead.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.preferenceLayout, DeviceNotificationSettingsFragment.newInstance())
                .commitNow()
        }
    }

    /**
     * setUpView must run first, since the intent flow and the permission collector both read
     * binding and look up the already attached fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView(savedInstanceState)
        setUpPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference lets the view hierarchy be released, and any later callback
        // becomes a no-op.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the system settings screen. A permission
        // granted or revoked there is therefore pushed into the presenter.
        presenter.sendIntent(
            NotificationSettingsContract.Intent.Resume(
                isPostNotificationsGranted()
            )
        )
    }

    companion object {
        private const val ON_ALPHA = 1.0f
        private const val OFF_ALPHA = 0.4f
    }
}
