/*
 * Shows a full-screen error page whose texts and button action depend on the FatalErrorType passed
 * in the launching intent. onCreate injects the presenter before building the page, so the
 * presenter exists when a button runs. Sign-up failure and maintenance restart at MainActivity,
 * force update opens the store page, and account deletion wipes local data through the presenter
 * before restarting.
 */
package com.branodex.android.ui.fatal_error

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import com.branodex.android.R
import com.branodex.android.activity.MainActivity
import com.branodex.android.data.net.serviceapi.RestResponseChecker
import com.branodex.android.data.net.serviceapi.RestResponseChecker.FatalErrorType
import com.branodex.android.databinding.ActivityFatalErrorBinding
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent

import javax.inject.Inject

class FatalErrorActivity : BaseActivity() {
    /**
     * Holds the inflated layout; it is assigned only at the end of bindErrorContent, after every
     * text and listener has been set.
     */
    private lateinit var binding: ActivityFatalErrorBinding

    @Inject
    lateinit var presenter: FatalErrorPresenter

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task's activities, this one included,
     * so Back from MainActivity cannot return to the error page.
     */
    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun bindErrorContent() {
        val bindError = ActivityFatalErrorBinding.inflate(layoutInflater)
        setContentView(bindError.root)

        setHomeAsUpEnabled()

        // From API 33 the typed overload is used; on older versions the untyped result is cast
        // with as?, so a missing or differently typed value becomes null instead of throwing.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "KeyIntentFatalErrorType",
                RestResponseChecker.FatalErrorType::class.java
            )
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            intent.getSerializableExtra("KeyIntentFatalErrorType") as? RestResponseChecker.FatalErrorType
        }

        // A null extra, or any kind not listed here, falls to the empty branch, leaving the
        // layout's own texts and a button with no click listener.
        when (extra) {
            FatalErrorType.SIGN_UP_FAILED -> {
                bindError.titleText.setText(getString(R.string.sign_up_failed_title))
                bindError.messageText.setText(getString(R.string.sign_up_failed_description))
                bindError.button.setText(getString(R.string.button_access))
                bindError.button.setOnClickListener { view -> handleSignUpFailedClick(this, view) }
            }

            FatalErrorType.MAINTENANCE -> {
                bindError.titleText.setText(getString(R.string.maintenance_title))
                bindError.messageText.setText(getString(R.string.maintenance_description))
                bindError.button.setText(getString(R.string.button_access))
                bindError.button.setOnClickListener { view -> handleMaintenanceClick(this, view) }
            }

            // Unlike the other kinds, this button leaves the activity open, so returning from the
            // store shows the same page again.
            FatalErrorType.FORCE_UPDATE -> {
                bindError.titleText.setText(getString(R.string.force_update_title))
                bindError.messageText.setText(getString(R.string.force_update_description))
                bindError.button.setText(getString(R.string.force_update_button))
                bindError.button.setOnClickListener { view -> openMarketPage(this, view) }
            }

            FatalErrorType.ACCOUNT_DELETED -> {
                bindError.titleText.setText(getString(R.string.account_delete_title))
                bindError.messageText.setText(getString(R.string.account_delete_description))
                bindError.button.setText(getString(R.string.account_delete_button))
                bindError.button.setOnClickListener { view ->
                    handleAccountDeleteClick(
                        this,
                        view
                    )
                }
            }

            else -> {}
        }

        binding = bindError
    }

    private fun handleSignUpFailedClick(activity: FatalErrorActivity, view: View) {
        activity.navigateToMain()
    }

    private fun handleMaintenanceClick(activity: FatalErrorActivity, view: View) {
        activity.navigateToMain()
    }

    /**
     * Hands the "market" details link to whichever installed app handles that scheme.
     */
    private fun openMarketPage(activity: FatalErrorActivity, view: View) {
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branodex.android")).let {
            activity.startActivity(it)
        }
    }

    /**
     * Data is cleared before navigating, so MainActivity starts without the deleted account's
     * cached state.
     */
    private fun handleAccountDeleteClick(activity: FatalErrorActivity, view: View) {
        activity.presenter.clearData()
        activity.navigateToMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before bindErrorContent, because the account-deleted listener reads the
        // lateinit presenter, and reading it before injection would throw.
        DaggerBaseActivityComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        bindErrorContent()
    }
}
