/*
 * Defines the message types for the weather news screen's overlay ad. Intents carry user clicks
 * and video player callbacks in. State holds the current overlay ad stub and video start pattern.
 * Actions, which are FlowActions, split outgoing results into view commands, tracking events and
 * state updates. The View interface lists the screen operations for weather, rain radar and
 * location permission.
 */
package com.branodex.android.feature.weather_news

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.WeatherNews
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StartVideoAd

class WeatherNewsContract {

    sealed interface Intent {
        data object OnCreateOverlayAd : Intent
        data object LoadOverlayAd : Intent
        data object OnClickOverlayAd : Intent
        data object OnCloseOverlayAd : Intent
        data object OnClickOverlayVideoAd : Intent
        /**
         * Unlike the other playback intents, all three fields here are nullable, so a handler must
         * cope with a click that arrives without player state.
         */
        data class OnClickOverlayVideoAdView(
            val playbackState: Int?,
            val playWhenReady: Boolean?,
            val currentPosition: Long?
        ) : Intent

        data class OnOverlayVideoAdPlayWhenReadyChanged(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long
        ) : Intent

        data class OnOverlayVideoAdPlaybackStateChanged(
            val playbackState: Int
        ) : Intent

        data class OnOverlayVideoAdIsPlayingChanged(
            val isPlaying: Boolean
        ) : Intent

        /**
         * Carries no playback state, only the play flag, position and duration that a stop report
         * needs.
         */
        data class OnCloseOverlayVideoAd(
            val playWhenReady: Boolean,
            val currentPosition: Long,
            val duration: Long
        ) : Intent

        data class OnOverlayVideoAdFullScreenResult(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
        ) : Intent
    }

    interface View {
        fun showErrorToast()
        fun showWeather(weatherNews: WeatherNews)
        fun showRainRadarAreaSettingDialog()
        fun isLocationPermissionGranted(): Boolean
        fun showRainCloudRadar()
        fun showLocationPermissionDialog()
    }

    /**
     * Both fields start null through initialize and are filled only by the matching Action.State
     * messages.
     */
    data class State(
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?
    ) {
        companion object {
            fun initialize() = State(
                overlayAdStub = null,
                startPattern = null
            )
        }
    }

    sealed interface Action : FlowAction {

        sealed interface View : Action {
            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View
            data object PlayOverlayVideoAd : View
            /**
             * Restores the player to the given position and play flag, with the same values a
             * playback intent carries.
             */
            data class ResumeOverlayVideoAd(
                val play: Boolean,
                val currentPosition: Long
            ) : View
        }

        sealed interface Event : Action {
            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class StartOverlayVideoAd(
                val bidId: String,
                val ad: Ad,
            ) : Event

            /**
             * Only the stop event carries position and duration. Start sends just the bid id and
             * ad, and finish drops the bid id.
             */
            data class StopOverlayVideoAd(
                val bidId: String,
                val ad: Ad,
                val position: Long,
                val duration: Long,
            ) : Event

            data class FinishOverlayVideoAd(
                val ad: Ad,
            ) : Event
        }

        sealed interface State : Action {
            /**
             * The stub is nullable so this action can clear it. SetStartPattern takes a non-null
             * value, so once set the pattern never returns to null through these actions.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State
            data class SetStartPattern(
                val startPattern: StartVideoAd.StartPattern
            ) : State
        }
    }
}
