/*
 * Turns the login screen's UI events into LoginContract intents for a presenter and renders what
 * the presenter emits back. Facebook SDK callbacks, overlay button clicks, the reload button and
 * the delete-account callbacks are merged into one callbackFlow, and each event is forwarded
 * through presenter.sendIntent. Three presenter streams drive the UI: status switches the
 * ViewFlipper, userDeleting updates the confirm dialog, and views carries one-off actions. Two
 * collectors read views: one shows fragments while the activity is STARTED, and one handles
 * everything else while it is CREATED. Each collector ignores the other's actions through its else
 * branch, and setupViews must run before setupPresenter because the flow and collectors read the
 * bindings.
 */
package com.branodex.android.feature.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.branodex.android.activity.MainActivity
import com.branodex.android.databinding.IncludeLoadingErrorViewBinding
import com.branodex.android.feature.login.databinding.ActivityLoginBinding
import com.branodex.android.feature.login.view.UserDeleteDialogFragment
import com.branodex.android.feature.login.view.UserDeleteFragment
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.ui.SupportDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class LoginActivity : BaseActivity(), SupportDialogFragment.SupportDialogListener {

    /**
     * Set only while the intents flow is being collected and reset to null when that flow closes,
     * so readers must handle null; other classes can read it but only this activity assigns it.
     */
    var userDeleteCallback: UserDeleteCallback? = null
        private set

    /**
     * On first access this builds the Dagger component, injects this activity, and creates the
     * presenter bound to lifecycleScope. It passes the "oauth_token" and "oauth_verifier" extras
     * of the launching intent, each null when absent.
     */
    private val presenter: LoginPresenter by lazy {
        DaggerLoginComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .also { it.inject(this) }
            .factory
            .create(
                lifecycleScope,
                intent.getStringExtra("oauth_token"),
                intent.getStringExtra("oauth_verifier")
            )
    }

    /**
     * Both bindings are assigned in setupViews; touching either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var errorViewBinding: IncludeLoadingErrorViewBinding

    /**
     * Null until the intents flow starts collecting, so results arriving before then are not
     * forwarded to the SDK.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Cold flow: its body only runs once collected, registering every listener and then suspending
     * in awaitClose until the collector is cancelled. Each trySend ignores its result, so an event
     * is dropped without notice if the channel cannot accept it.
     */
    private fun createIntentsFlow() = callbackFlow {
        callbackManager = CallbackManager.Factory.create()
        callbackManager?.let {
            binding.layoutLoginButtons.btnFacebook.registerCallback(
                it,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // Only the raw token string is passed on, not the whole LoginResult.
                        val accessToken: String = result.accessToken.token
                        trySend(LoginContract.Intent.LoginFacebookSucceeded(accessToken))
                    }

                    override fun onCancel() {
                        trySend(LoginContract.Intent.LoginFacebookCanceled)
                    }

                    override fun onError(facebookException: FacebookException) {
                        Timber.d("Facebook logged in failed.")
                        trySend(LoginContract.Intent.LoginFacebookFailed(facebookException))
                        // The toast is shown here directly, in addition to the failure intent sent
                        // to the presenter.
                        Toast.makeText(
                            this@LoginActivity,
                            getString(com.branodex.android.R.string.toast_facebook_signin_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
        // Clicks on the overlays go to the presenter first. The real Facebook SDK button is only
        // clicked later, through performClick, on a LoginFacebook action or when the login alert
        // is confirmed.
        binding.layoutLoginButtons.btnTwitterOverlay
            .setOnClickListener {
                trySend(LoginContract.Intent.ClickTwitter)
            }
        binding.layoutLoginButtons.btnFacebookOverlay
            .setOnClickListener {
                trySend(LoginContract.Intent.ClickFacebook)
            }
        errorViewBinding.reloadButton
            .setOnClickListener {
                trySend(LoginContract.Intent.FetchUserAccount)
            }
        binding.deleteButton
            .setOnClickListener {
                trySend(LoginContract.Intent.ClickDelete)
            }
        // Exposes the delete-account steps as intents, so whatever holds this callback reaches the
        // presenter through the same channel as the buttons.
        userDeleteCallback = object : UserDeleteCallback {
            override fun clickAgreement() {
                trySend(LoginContract.Intent.ClickDeleteAgreement)
            }

            override fun clickCancel() {
                trySend(LoginContract.Intent.ClickDeleteCancel)
            }

            override fun clickConfirm() {
                trySend(LoginContract.Intent.ClickDeleteConfirm)
            }

            override fun showConfirm() {
                trySend(LoginContract.Intent.ShowDeleteConfirm)
            }
        }
        // Runs when the collecting coroutine is cancelled, which happens when lifecycleScope ends
        // with the activity. It removes every listener registered above and clears
        // userDeleteCallback.
        awaitClose {
            callbackManager?.let {
                binding.layoutLoginButtons.btnFacebook.unregisterCallback(it)
            }
            binding.layoutLoginButtons.btnTwitterOverlay
                .setOnClickListener(null)
            binding.layoutLoginButtons.btnFacebookOverlay
                .setOnClickListener(null)
            errorViewBinding.reloadButton
                .setOnClickListener(null)
            binding.deleteButton
                .setOnClickListener(null)
            userDeleteCallback = null
        }
    }

    private fun setupPresenter() {
        // Collected in lifecycleScope without repeatOnLifecycle, so clicks keep reaching the
        // presenter while the activity is stopped, until it is destroyed.
        createIntentsFlow().onEach {
            presenter.sendIntent(it)
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // Fragment transactions are only run while at least STARTED; this collector is
            // cancelled on stop and relaunched on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    presenter.views.collect { view ->
                        when (view) {
                            is LoginContract.Action.View.ShowDeleteAgreement -> {
                                // The tag lookup stops a repeated ShowDeleteAgreement from
                                // stacking a second fragment.
                                if (supportFragmentManager.findFragmentByTag("UserDeleteFragment") == null) {
                                    // The four animations are enter, exit, popEnter and popExit.
                                    // Adding to the back stack lets Back remove the fragment,
                                    // which fires the back-stack listener that refreshes the
                                    // title.
                                    supportFragmentManager
                                        .beginTransaction()
                                        .setCustomAnimations(
                                            com.branodex.android.R.anim.slide_in_from_right,
                                            com.branodex.android.R.anim.slide_out_to_left,
                                            com.branodex.android.R.anim.slide_in_from_left,
                                            com.branodex.android.R.anim.slide_out_to_right
                                        )
                                        .add(
                                            R.id.login_layout,
                                            UserDeleteFragment.newInstance(),
                                            "UserDeleteFragment"
                                        )
                                        .addToBackStack("UserDeleteFragment")
                                        .commit()
                                }
                            }
                            is LoginContract.Action.View.ShowDeleteConfirm -> {
                                // Same duplicate guard for the confirm dialog, keyed by its tag.
                                if (supportFragmentManager.findFragmentByTag("UserDeleteDialogFragment") == null) {
                                    UserDeleteDialogFragment.newInstance()
                                        .show(
                                            supportFragmentManager,
                                            "UserDeleteDialogFragment"
                                        )
                                }
                            }
                            is LoginContract.Action.View.DismissDeleteConfirm -> {
                                (supportFragmentManager.findFragmentByTag("UserDeleteDialogFragment") as? UserDeleteDialogFragment)?.dismiss()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // CREATED keeps these collectors running while the activity is stopped, so the flipper
            // and dialog progress stay in step until destruction.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Several statuses share a child. IDLE and LOADED_FAILED show child 0, LOADING
                    // and LOADED_SUCCESSFULLY show child 1, and ERROR shows child 2.
                    presenter.status.collect { status ->
                        binding.viewFlipper.displayedChild =
                            when (status) {
                                LoginContract.Status.IDLE -> 0
                                LoginContract.Status.LOADING -> 1
                                LoginContract.Status.LOADED_FAILED -> 0
                                LoginContract.Status.LOADED_SUCCESSFULLY -> 1
                                LoginContract.Status.ERROR -> 2
                            }
                    }
                }
                launch {
                    // A no-op when the confirm dialog is not currently shown.
                    presenter.userDeleting.collect { isDeleting ->
                        (supportFragmentManager.findFragmentByTag("UserDeleteDialogFragment") as? UserDeleteDialogFragment)?.updateConfirmProgress(
                            isDeleting
                        )
                    }
                }
                launch {
                    presenter.views.collect { view ->
                        when (view) {
                            is LoginContract.Action.View.UserAccountFetched -> {
                                // Once Facebook is linked, the overlay is disabled and relabelled
                                // so it cannot start another login; when unlinked it is re-enabled
                                // with the login text.
                                binding.layoutLoginButtons.btnFacebookOverlay
                                    .isEnabled = !view.facebookLoggedIn
                                val text =
                                    if (view.facebookLoggedIn) getString(R.string.facebook_logged_in) else getString(
                                        R.string.facebook_login_in
                                    )
                                binding.layoutLoginButtons.btnFacebookOverlay.text = text
                            }
                            is LoginContract.Action.View.SignInSucceeded -> {
                                // CLEAR_TASK with NEW_TASK starts MainActivity as the root of a
                                // fresh task, discarding this activity and any others in the task;
                                // the boolean extra is read by MainActivity.
                                val intent =
                                    MainActivity.getCallingIntent(this@LoginActivity).apply {
                                        flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        putExtra("intent_key_restart_from_login", true)
                                    }
                                startActivity(intent)
                                finish()
                            }
                            is LoginContract.Action.View.ShowLoginAlert -> {
                                // The Continue button acts on the loginType carried by the action.
                                // Twitter sends ClickDialogTwitter straight to the presenter,
                                // bypassing the intents flow. Facebook clicks the SDK button,
                                // whose result returns through callbackManager.
                                MaterialAlertDialogBuilder(
                                    this@LoginActivity,
                                    com.branodex.android.R.style.Base_MaterialDialog
                                )
                                    .setTitle(getString(R.string.warning))
                                    .setMessage(getString(R.string.login_alert))
                                    .setPositiveButton(R.string.text_continue) { _, _ ->
                                        when (view.loginType) {
                                            LoginContract.LoginType.TWITTER -> {
                                                presenter.sendIntent(LoginContract.Intent.ClickDialogTwitter)
                                            }
                                            LoginContract.LoginType.FACEBOOK -> {
                                                binding.layoutLoginButtons.btnFacebook.performClick()
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                            is LoginContract.Action.View.LoginFacebook -> {
                                // Clicking the SDK button starts the Facebook login, and its
                                // outcome arrives through the FacebookCallback registered in
                                // createIntentsFlow.
                                binding.layoutLoginButtons.btnFacebook.performClick()
                            }
                            is LoginContract.Action.View.ShowToast -> {
                                // resourceId must be a string resource ID, or getString throws
                                // Resources.NotFoundException.
                                Toast.makeText(
                                    this@LoginActivity,
                                    getString(view.resourceId),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            is LoginContract.Action.View.Restart -> {
                                // Same task-clearing flags as SignInSucceeded, but without the
                                // extra and without calling finish.
                                val intent =
                                    Intent(this@LoginActivity, MainActivity::class.java).apply {
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and wires listeners that do not send intents; it must run before
     * setupPresenter.
     */
    private fun setupViews() {
        binding = ActivityLoginBinding
            .inflate(layoutInflater)
            .also { setContentView(it.root) }

        setHomeAsUpEnabled()

        errorViewBinding = binding.layoutLoadingErrorView

        // These read permissions are requested whenever the SDK button starts a Facebook login.
        binding.layoutLoginButtons.btnFacebook.setReadPermissions(listOf("email", "user_likes"))

        errorViewBinding.errorView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.branodex.android.R.color.white
            )
        )

        // Keeps the title in step with the delete fragment being pushed or popped.
        supportFragmentManager.addOnBackStackChangedListener {
            updateTitle()
        }
    }

    /**
     * Picks the title from the last entry in the fragment manager's list. For example, with
     * UserDeleteFragment last the title is delete_title; after popping it with nothing left it
     * returns to app_name. If a dialog fragment is last, the title is app_name.
     */
    private fun updateTitle() {
        val fragments = supportFragmentManager.fragments
        title = getString(
            when {
                fragments.isEmpty() -> com.branodex.android.R.string.app_name
                fragments.last() is UserDeleteFragment -> R.string.delete_title
                else -> com.branodex.android.R.string.app_name
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook SDK receives its login result through this forwarding; without it the
        // FacebookCallback would never fire.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClickSupportDialogMailButton() {
        // ACTION_SENDTO with a mailto: URI targets email apps only, with the support address as
        // recipient and a preset subject.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:" + getString(com.branodex.android.R.string.support_mail_address))
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, getString(com.branodex.android.R.string.support_mail_subject))
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views first, because setupPresenter immediately reads binding and errorViewBinding.
        setupViews()
        setupPresenter()
    }
}
