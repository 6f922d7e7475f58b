/*
 * Defines the login screen's contract: an immutable State, the Intents the screen sends in, and
 * the Actions that come out, grouped by kind. Action.State subtypes each carry one new value for a
 * field of State. Event subtypes name side effects such as Facebook logout, cache and data
 * clearing, analytics logging and exception recording. View subtypes are one-off commands for the
 * UI.
 */
package com.branodex.android.feature.login

import com.facebook.FacebookException
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAccountDeleteConfirmDialog

class LoginContract {
    data class State(
        val status: Status,
        val userDeleting: Boolean
    ) {
        companion object {
            /**
             * Starting state: status IDLE and no account deletion in progress.
             */
            fun initialize() = State(
                status = Status.IDLE,
                userDeleting = false
            )
        }
    }

    enum class Status {
        IDLE,
        LOADING,
        LOADED_SUCCESSFULLY,
        LOADED_FAILED,
        ERROR
    }

    /**
     * Facebook login outcomes arrive as the last three intents: success with a token, failure with
     * the exception, or cancellation.
     */
    sealed class Intent {
        data object ClickDelete : Intent()
        data object ClickDeleteAgreement : Intent()
        data object ClickDeleteCancel : Intent()
        data object ClickDeleteConfirm : Intent()
        data object ShowDeleteConfirm : Intent()
        data object ClickFacebook : Intent()
        data object ClickTwitter : Intent()
        data object ClickDialogTwitter : Intent()
        data object FetchUserAccount : Intent()
        data class LoginFacebookSucceeded(val token: String) : Intent()
        data class LoginFacebookFailed(val facebookException: FacebookException) : Intent()
        data object LoginFacebookCanceled : Intent()
    }

    sealed class Action : FlowAction {
        /**
         * Inside Action this nested State hides LoginContract.State, so code here must qualify the
         * outer type to mean the screen state.
         */
        sealed class State : Action() {
            data class SetStatus(val status: Status) : State()
            data class SetUserDeleting(val userDeleting: Boolean) : State()
        }

        sealed class Event : Action() {
            data object LogoutFacebook : Event()
            data object ClearCache : Event()
            data object ClearData : Event()
            data object LogClickAccountDeleteButton : Event()
            data object LogClickAccountDeleteAgreementButton : Event()
            /**
             * The target type comes from the ClickAccountDeleteConfirmDialog log schema.
             */
            data class LogClickAccountDeleteConfirmDialog(val target: ClickAccountDeleteConfirmDialog.Target) : Event()
            data object LogImpAccountDeleteConfirmDialog : Event()
            data object LogCompleteAccountDelete : Event()
            data class RecordException(val exception: Exception) : Event()
        }

        sealed class View : Action() {
            data object SignInSucceeded : View()
            data object Restart : View()
            data object ShowDeleteAgreement : View()
            data object ShowDeleteConfirm : View()
            data object DismissDeleteConfirm : View()
            data class ShowToast(val resourceId: Int) : View()
            data class UserAccountFetched(val facebookLoggedIn: Boolean) : View()
            data class ShowLoginAlert(val loginType: LoginType) : View()
            data object LoginFacebook : View()
        }
    }

    /**
     * Chooses which login alert ShowLoginAlert shows.
     */
    enum class LoginType {
        FACEBOOK,
        TWITTER
    }
}
