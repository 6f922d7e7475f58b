/*
 * Groups the auth web view screen's types: the View the activity implements; the intents, actions
 * and effects the screen can exchange; and the state holding the current address.
 */
package com.branodex.android.feature.authwebview

class AuthWebViewContract {
    interface View {
        fun loadUrl(urlString: String)
    }

    sealed class Intent {
        data class ReceiveExternalUrl(val urlString: String): Intent()
        data class ReceiveDeeplink(val urlString: String): Intent()
    }

    sealed class Action {
        data class SetUrl(val urlString: String): Action()
        data class ReceiveDeeplink(val urlString: String): Action()
    }

    /**
     * urlString is nullable, so a state can exist before any address is known.
     */
    data class State(
        val urlString: String?
    )

    sealed class Effect {
        data class NavigateToDeeplink(val deeplink: String): Effect()
    }
}
