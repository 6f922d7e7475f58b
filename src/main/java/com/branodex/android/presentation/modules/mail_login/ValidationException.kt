/*
 * Exception that carries which input check failed, with one enum value per check.
 */
package com.branodex.android.presentation.modules.mail_login

class ValidationException(val errorType: ErrorType) : Exception() {
    enum class ErrorType {
        EmailRequired,
        EmailInvalid,
        PasswordRequired,
        PasswordLength,
        PasswordInvalid,
    }
}
