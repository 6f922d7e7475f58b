/*
 * Validates mail login input and performs the login for MailLoginView. validateEmail and
 * validatePassword run the field checks and turn a thrown ValidationException into a view
 * callback. onClickSend reruns the same checks inside an Observable, so a failure reaches the
 * error branch before any request is made. setUpPresenter must be called first, because every
 * callback goes through the lateinit view.
 */
package com.branodex.android.presentation.modules.mail_login

import com.google.gson.Gson
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.entity.ErrorResponse
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter

import java.util.regex.Pattern

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.Observable

class MailLoginPresenter @Inject constructor(
    val navigator: ActivityScopedNavigator,
    val branodexLogRepository: BranodexLogRepository,
    val loginRepository: LoginRepository,
    val articleRepository: ArticleRepository
) : BasePresenter() {

    private lateinit var view: MailLoginView

    override val location: Location = Location.MailLogin

    fun setUpPresenter(view: MailLoginView) {
        this.view = view
    }

    fun validateEmail(email: String) {
        try {
            emailValidation(email)
            view.finishEmailValidation(null)
        } catch (e: ValidationException) {
            view.finishEmailValidation(e)
        }
    }

    /**
     * Throws on the first failing check and returns normally when the address is acceptable.
     */
    fun emailValidation(value: String) {
        // empty check
        if (value.isEmpty()) {
            throw ValidationException(ValidationException.ErrorType.EmailRequired)
        }
        // format check
        val regex = "^[a-zA-Z0-9]+[a-zA-Z0-9\\.\\-\\+\\*\\^~_=!$%&`]*@([a-zA-Z0-9_\\-])+\\.[a-zA-Z0-9\\._\\-]+$"
        if (!containsPattern(regex, value)) {
            throw ValidationException(ValidationException.ErrorType.EmailInvalid)
        }
    }

    fun validatePassword(password: String) {
        try {
            checkPassword(password)
            view.finishPasswordValidation(null)
        } catch (e: ValidationException) {
            view.finishPasswordValidation(e)
        }
    }

    private fun checkPassword(password: String) {
        // empty check
        if (password.isEmpty()) {
            throw ValidationException(ValidationException.ErrorType.PasswordRequired)
        }
        // length check
        if (password.length < 6) {
            throw ValidationException(ValidationException.ErrorType.PasswordLength)
        }
        // format check
        val regex = "[!-~]{6}"
        if (!containsPattern(regex, password)) {
            throw ValidationException(ValidationException.ErrorType.PasswordInvalid)
        }
    }

    // true if the pattern is found anywhere in the value
    private fun containsPattern(regex: CharSequence, value: CharSequence): Boolean {
        return Pattern.compile(regex.toString()).matcher(value).find()
    }

    fun onClickFooterButton() {
        navigator.navigateToExternalBrowser("https://www.news-app.example/users/password/new")
    }

    fun onClickSend(email: String, password: String) {
        // A ValidationException thrown in the callable becomes an onError event. flatMap calls
        // loginWithMail only after both checks pass.
        val command = Observable.fromCallable {
            emailValidation(email)
            checkPassword(password)
        }.flatMap { loginRepository.loginWithMail(email, password) }

        command.autoUnsubscribe().observeOnMainThread()
            .subscribe({
                // Cached articles are cleared after logging in
                articleRepository.clearCache()
                view.finishMailLogin()
            }, {
                if (it is ValidationException) {
                    view.showLoginErrorToast()
                } else if (it is HttpException) {
                    // The error body is parsed as ErrorResponse.Message. A missing or unparsable
                    // body gives null, and the view then shows its default failure toast.
                    val gson = Gson()
                    val message = try {
                        gson.fromJson(it.response().errorBody()?.string(), ErrorResponse.Message::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    view.showLoginErrorToast(message?.message)
                } else {
                    view.showLoginErrorToast(null)
                }
            })
    }
}
