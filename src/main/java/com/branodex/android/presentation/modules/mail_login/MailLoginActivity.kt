/*
 * Shows the mail login screen and serves as the view for MailLoginPresenter. Input goes to the
 * presenter, which calls back here to show or hide field errors, report a failure or finish the
 * login. The submit button is disabled on each tap. Only the error callbacks enable it again,
 * since a successful login closes the screen.
 */
package com.branodex.android.presentation.modules.mail_login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.branodex.android.R
import com.branodex.android.activity.MainActivity
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.extension.textWatcher
import com.branodex.android.presentation.modules.BaseActivityComponent
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent

import kotlinx.android.synthetic.main.activity_mail_login.*

class MailLoginActivity : BasePresenterActivity<MailLoginPresenter>(), MailLoginView {

    // A null exception means the address passed, so any earlier error label is hidden. Otherwise
    // the label shows the text mapped from the error type.
    override fun finishEmailValidation(exception: ValidationException?) {
        if (exception == null) {
            hide(labelMailAddressError)
        } else {
            labelMailAddressError.text = getErrorMessage(exception.errorType)
            show(labelMailAddressError)
        }
    }

    override fun finishMailLogin() {
        Toast.makeText(this, R.string.toast_mail_login_complete, Toast.LENGTH_SHORT).show()
        val mainIntent = MainActivity.getCallingIntent(this)
        // Clearing the task and starting a new one removes this screen from the back stack, so
        // back does not return to the login form.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        mainIntent.putExtra("intent_key_restart_from_login", true)
        startActivity(mainIntent)
        finish()
    }

    override fun finishPasswordValidation(exception: ValidationException?) {
        if (exception == null) {
            hide(labelPasswordError)
        } else {
            labelPasswordError.text = getErrorMessage(exception.errorType)
            show(labelPasswordError)
        }
    }

    // Both Required types share one format string and differ only in the field name inserted into
    // it.
    private fun getErrorMessage(error: ValidationException.ErrorType): String {
        return when (error) {
            ValidationException.ErrorType.EmailRequired -> getString(R.string.error_empty_required_item, "メールアドレス")
            ValidationException.ErrorType.EmailInvalid -> getString(R.string.error_invalid_email)
            ValidationException.ErrorType.PasswordRequired -> getString(R.string.error_empty_required_item, "パスワード")
            ValidationException.ErrorType.PasswordLength -> getString(R.string.error_password_length)
            ValidationException.ErrorType.PasswordInvalid -> getString(R.string.error_invalid_password)
            else -> ""
        }
    }

    // Builds a new Dagger component on every read; onCreate reads it once to inject this activity.
    val component: BaseActivityComponent
        get() = DaggerBaseActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mail_login)
        setSupportActionBar(toolbar)
        setHomeAsUpEnabled()
        // Injection must come before setUpPresenter, and the view must be bound before any
        // listener reaches the presenter, because the presenter's view is lateinit.
        this.component.inject(this)
        presenter.setUpPresenter(this)
        submitButton.setOnClickListener {
            // Disabling stops repeat submits while a login is in flight. Null text is sent as an
            // empty string, which fails the Required checks.
            submitButton.isEnabled = false
            presenter.onClickSend(textMailAddress.text?.toString() ?: "", textPassword.text?.toString() ?: "")
        }
        textMailAddress.textWatcher { presenter.validateEmail(it) }
        textPassword.textWatcher { presenter.validatePassword(it) }
        footerButton.setOnClickListener { presenter.onClickFooterButton() }
        setTitle("ログイン")
        submitButton.text = "ログインする"
        show(footerButton)
        footerButton.text = "パスワードを忘れた方"
        textMailAddress.requestFocus()
    }

    override fun showLoginErrorToast() {
        // Used when input fails validation at submit time. It shows the generic validation
        // message, and the overload re-enables the button.
        showLoginErrorToast(getString(R.string.error_validation))
        submitButton.isEnabled = true
    }

    override fun showLoginErrorToast(message: String?) {
        // The toast is skipped once the activity is finishing, but the button is still re-enabled.
        // A null message falls back to the generic sign-in failure text.
        if (!isFinishing) {
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.toast_mail_signin_fail, Toast.LENGTH_SHORT).show()
            }
        }
        submitButton.isEnabled = true
    }
}
