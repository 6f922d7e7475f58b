/*
 * Callbacks the presenter uses to report field validation, login success and login failure.
 */
package com.branodex.android.presentation.modules.mail_login

interface MailLoginView {
    fun finishEmailValidation(exception: ValidationException?)

    fun finishPasswordValidation(exception: ValidationException?)

    fun finishMailLogin()

    fun showLoginErrorToast(message: String?)

    fun showLoginErrorToast()
}
