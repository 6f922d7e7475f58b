/*
 * Declares the fortune detail screen's contract: the list rows it shows, its immutable State, the
 * Intents fed into it and the Actions produced in response. Actions fall into three groups: Event
 * for logging and overlay-ad tracking, State for updates that each replace one State field, and
 * View for commands on the overlay video player. Callback exposes the two button clicks that also
 * appear as Intents.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.StartVideoAd
import java.time.ZonedDateTime

class FortuneDetailContract {

    /**
     * Each row carries a view type and an id, and the private constructor limits subclasses to the
     * five nested row kinds.
     */
    sealed class Row private constructor(val viewType: ViewType, val id: Long) {

        enum class ViewType {
            Header,
            Today,
            Detail,
            Ranking,
            Footer,
        }

        companion object {

            /**
             * The id is the enum ordinal, so Header is 0 and Footer is 4. Every row of one type
             * shares the same id, and reordering ViewType changes all ids.
             */
            private fun idOf(viewType: ViewType): Long = viewType.ordinal.toLong()
        }

        data object HeaderRow : Row(ViewType.Header, idOf(ViewType.Header))

        data class TodayRow(val horoscope: HoroscopeData.Horoscope) :
            Row(ViewType.Today, idOf(ViewType.Today))

        data class DetailRow(val detail: HoroscopeData.Horoscope.Fortune.Detail) :
            Row(ViewType.Detail, idOf(ViewType.Detail))

        data object RankingRow : Row(ViewType.Ranking, idOf(ViewType.Ranking))

        data object FooterRow : Row(ViewType.Footer, idOf(ViewType.Footer))
    }

    /**
     * Rows are compared by data-class equality, so impressedRows matches a TodayRow or DetailRow
     * only when its wrapped data is equal. The data objects match by identity.
     */
    data class State(
        val rows: List<Row>?,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?,
        val impressedRows: Set<Row>,
    ) {

        companion object {

            /**
             * Starts with rows null rather than empty, so a state with no rows set yet stays
             * distinct from one given an empty list.
             */
            fun initialize(): State = State(
                rows = null,
                overlayAdStub = null,
                startPattern = null,
                impressedRows = emptySet(),
            )
        }
    }

    sealed interface Intent {

        /**
         * Both fields are nullable, so the screen can be started without a constellation or a
         * date.
         */
        data class Initialize(
            val constellation: HoroscopeData.Horoscope.Constellation?,
            val date: ZonedDateTime?,
        ) : Intent

        data class Attach(val row: Row) : Intent

        data object ClickFortuneChannelButton : Intent

        data object ClickFortuneRankingButton : Intent

        data object LoadOverlayAd : Intent

        data object OnCreateOverlayAd : Intent

        data object OnClickOverlayAd : Intent

        data object OnClickOverlayVideoAd : Intent

        /**
         * All three player readings are nullable here, while the other video intents carry
         * non-null values.
         */
        data class OnClickOverlayVideoAdView(
            val playbackState: Int?,
            val playWhenReady: Boolean?,
            val currentPosition: Long?
        ) : Intent

        data object OnCloseOverlayAd : Intent

        /**
         * Carries the player's position and duration at close, the same figures StopOverlayVideoAd
         * needs.
         */
        data class OnCloseOverlayVideoAd(
            val playWhenReady: Boolean,
            val currentPosition: Long,
            val duration: Long,
        ) : Intent

        data class OnOverlayVideoAdFullScreenResult(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: Long) : Intent

        data class OnOverlayVideoAdIsPlayingChanged(val isPlaying: Boolean) : Intent

        data class OnOverlayVideoAdPlaybackStateChanged(val playbackState: Int) : Intent

        data class OnOverlayVideoAdPlayWhenReadyChanged(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long
        ) : Intent
    }

    interface Callback {

        fun onClickFortuneChannelButton()

        fun onClickFortuneRankingButton()
    }

    sealed interface Action : FlowAction {

        sealed interface Event : Action {

            data class Log(val streamData: StreamData) : Event

            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            /**
             * bidId and ad identify the played ad. StopOverlayVideoAd adds the position and
             * duration at the moment playback stops.
             */
            data class StartOverlayVideoAd(
                val bidId: String,
                val ad: Ad,
            ) : Event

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

            data class SetRows(val rows: List<Row>) : State

            data class SetImpressedRows(val impressedRows: Set<Row>) : State

            /**
             * Nullable so the stub can be cleared. SetStartPattern takes a non-null value and so
             * cannot reset startPattern to null.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State

            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State
        }

        sealed interface View : Action {

            data object PlayOverlayVideoAd : View

            /**
             * Carries whether to play and the position to continue from.
             */
            data class ResumeOverlayVideoAd(val play: Boolean, val currentPosition: Long) : View

            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View
        }
    }
}
