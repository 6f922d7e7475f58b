/*
 * Defines the contract for a fortune ranking list screen: the screen State, the Row model the list
 * renders, the Intent inputs from the list and the overlay ad player, and the Action outputs.
 * Actions fall into three groups: View effects for the UI, Event items for logging and ad
 * tracking, and State updates whose payloads match the fields of State. Callback exposes the two
 * list clicks to the host.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.StartVideoAd

class FortuneRankingContract {
    /**
     * A null rows value is kept apart from an empty list, so "nothing loaded yet" can be detected.
     * Because impressedRows is a Set, a row equal to one already present is stored only once.
     */
    data class State(
        val rows: List<Row>?,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?,
        val impressedRows: Set<Row>,
    ) {
        companion object {
            /**
             * Starting value with no rows, no overlay ad, no start pattern and no impressed rows.
             */
            fun initialize(): State = State(
                rows = null,
                overlayAdStub = null,
                startPattern = null,
                impressedRows = emptySet(),
            )
        }
    }

    sealed class Row(val viewType: ViewType, val id: Long) {
        /**
         * Declaration order sets the ids: Header=0, Summary=1, SummaryFooter=2, Footer=3.
         * Inserting or reordering a constant shifts every id after it.
         */
        enum class ViewType {
            Header,
            Summary,
            SummaryFooter,
            Footer,
        }

        companion object {
            // Each view type maps to a stable row id derived from its ordinal
            private fun idOf(viewType: ViewType): Long {
                return viewType.ordinal.toLong()
            }
        }

        data object HeaderRow : Row(
            viewType = ViewType.Header,
            id = idOf(ViewType.Header),
        )

        /**
         * As a data class, equality follows the horoscope, but id is always 1. Two SummaryRow
         * values for different horoscopes are unequal yet share the same id.
         */
        data class SummaryRow(val horoscope: HoroscopeData.Horoscope) : Row(
            viewType = ViewType.Summary,
            id = idOf(ViewType.Summary),
        )

        data object SummaryFooterRow : Row(
            viewType = ViewType.SummaryFooter,
            id = idOf(ViewType.SummaryFooter),
        )

        data object FooterRow : Row(
            viewType = ViewType.Footer,
            id = idOf(ViewType.Footer),
        )
    }

    /**
     * Intent is a plain, non-sealed interface, so a when over it cannot be exhaustive and needs an
     * else branch.
     */
    interface Intent {
        data object Initialize : Intent

        data class Attach(val row: Row) : Intent

        data class ClickFortuneDetail(val horoscope: HoroscopeData.Horoscope) : Intent

        data object ClickFortuneChannelButton : Intent

        data object LoadOverlayAd : Intent

        data object OnClickOverlayAd : Intent

        data object OnCloseOverlayAd : Intent

        data object OnCreateOverlayAd : Intent

        data class OnOverlayVideoAdIsPlayingChanged(
            val isPlaying: Boolean,
        ) : Intent

        data class OnOverlayVideoAdPlayWhenReadyChanged(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long,
        ) : Intent

        data class OnOverlayVideoAdPlaybackStateChanged(
            val playbackState: Int,
        ) : Intent

        data class OnOverlayVideoAdFullScreenResult(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
        ) : Intent

        /**
         * Unlike the other player intents, every field here is nullable, so this click can be sent
         * when the player has no values to report.
         */
        data class OnClickOverlayVideoAdView(
            val playbackState: Int?,
            val playWhenReady: Boolean?,
            val currentPosition: Long?,
        ) : Intent

        data object OnClickOverlayVideoAd : Intent

        data class OnCloseOverlayVideoAd(
            val playWhenReady: Boolean,
            val currentPosition: Long,
            val duration: Long,
        ) : Intent
    }

    /**
     * Each sub-interface is sealed, so a when over View, Event or State can cover every case
     * without an else branch.
     */
    sealed interface Action : FlowAction {
        sealed interface View : Action {
            data object ShowError : View

            data object HideError : View

            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View

            data object PlayOverlayVideoAd : View

            data class ResumeOverlayVideoAd(
                val play: Boolean,
                val currentPosition: Long,
            ) : View
        }

        sealed interface Event : Action {
            data class Log(val streamData: StreamData) : Event

            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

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

            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event

            data class FinishOverlayVideoAd(val ad: Ad) : Event
        }

        /**
         * Inside Action, the name State refers to this interface, so the screen state must be
         * written as FortuneRankingContract.State there.
         */
        sealed interface State : Action {
            data class SetRows(val rows: List<Row>) : State

            data class SetImpressedRows(val impressedRows: Set<Row>) : State

            /**
             * The stub is nullable, so this action can clear the overlay ad. SetStartPattern takes
             * a non-null value and cannot reset the pattern.
             */
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State

            data class SetStartPattern(
                val startPattern: StartVideoAd.StartPattern,
            ) : State
        }
    }

    /**
     * Has one method per list click, matching the ClickFortuneDetail and ClickFortuneChannelButton
     * intents.
     */
    interface Callback {
        fun onClickFortuneDetail(horoscope: HoroscopeData.Horoscope)

        fun onClickFortuneChannelButton()
    }
}
