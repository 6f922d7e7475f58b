/*
 * Declares the message types for a coupon detail screen. Intent and Action cases carry URLs, a
 * JWT, a brand id or resume/pause events. Effect cases name deeplink navigation, logging and brand
 * clicks. State holds the current URL, start time and JWT.
 */
package com.branodex.android.feature.coupondetail

class CouponDetailContract {

    sealed class Intent {
        data class ReceiveExternalUrl(val urlString: String) : Intent()
        data class ReceiveDeeplink(val urlString: String) : Intent()
        data class ReceiveLogDeeplink(val urlString: String) : Intent()
        data object OnResume : Intent()
        data object OnPause : Intent()
    }

    sealed class Action {
        data class SetUrl(val urlString: String) : Action()
        data class OnJwtLoaded(val jwt: String) : Action()
        data class ReceiveDeeplink(val urlString: String) : Action()
        data class ReceiveLogDeeplink(val urlString: String) : Action()
        data class ClickCouponBrand(val brandId: Long) : Action()
        data object OnResume : Action()
        data object OnPause : Action()
    }

    sealed class Effect {
        data class NavigateToDeeplink(val deeplink: String) : Effect()
        data class SendLog(val urlString: String) : Effect()
        /**
         * startAt is nullable, so a read log can be requested without a recorded start time.
         */
        data class SendReadLog(val startAt: Long?) : Effect()
        data class ClickCouponBrand(val brandId: Long) : Effect()
    }

    /**
     * Every field is nullable, so a State can exist before the URL, start time or JWT is known.
     */
    data class State(
        val urlString: String?,
        val startAt: Long?,
        val jwt: String?
    )

    interface View {
        /**
         * Both parameters are non-null, so a caller needs a URL and a JWT before it can call this.
         */
        fun loadUrl(urlString: String, jwt: String)
    }
}
