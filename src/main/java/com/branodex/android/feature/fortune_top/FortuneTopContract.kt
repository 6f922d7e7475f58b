/*
 * Defines the fortune top screen's contract. Screen and ad-player signals arrive as Intent values.
 * Results come out as Action values of three kinds: one-shot Events (ad tracking, logs,
 * navigation), State updates, and View commands for the player and error display. The screen's
 * content is a list of Row values held in State, which starts from State.initialize, and Callback
 * carries the navigation clicks outward.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.StartVideoAd
import java.time.LocalDate
import kotlinx.coroutines.CompletableJob

/**
 * Has no members of its own; it only groups the nested contract types under one name.
 */
class FortuneTopContract {
    sealed interface Intent {
        data object ClickFortuneChannelButton : Intent
        data object ClickFortuneRankingButton : Intent
        data object ClickFortuneSettingButton : Intent
        data object Refresh : Intent
        data class Attach(val row: Row) : Intent
        data class ClickFortuneDetailButton(val horoscope: HoroscopeData.Horoscope) : Intent
        data class OnOverlayVideoAdIsPlayingChanged(val isPlaying: Boolean) : Intent
        data class OnOverlayVideoAdFullScreenResult(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: Long) : Intent
        data class OnOverlayVideoAdPlaybackStateChanged(val playbackState: Int) : Intent
        data class OnOverlayVideoAdPlayWhenReadyChanged(val playWhenReady: Boolean, val playbackState: Int, val currentPosition: Long, val duration: Long) : Intent
        /**
         * All three player values are nullable, so a click can arrive without any playback state
         * and handlers must accept that.
         */
        data class OnClickOverlayVideoAdView(val playbackState: Int?, val playWhenReady: Boolean?, val currentPosition: Long?) : Intent
        data object OnClickOverlayAd : Intent
        data class OnCloseOverlayVideoAd(val playWhenReady: Boolean, val currentPosition: Long, val duration: Long) : Intent
        data object OnCreateOverlayAd : Intent
        data object OnClickOverlayVideoAd : Intent
        data object OnCloseOverlayAd : Intent
        data object LoadOverlayAd : Intent
    }

    interface Callback {
        fun onClickFortuneChannelButton()
        fun onClickFortuneDetailButton(horoscope: HoroscopeData.Horoscope)
        fun onClickFortuneRankingButton()
        fun onClickFortuneSettingButton()
    }

    /**
     * Each action belongs to exactly one of Event, State or View, so a consumer can route it by
     * its sealed kind.
     */
    sealed interface Action : FlowAction {
        sealed interface Event : Action {
            data class FinishOverlayVideoAd(val ad: Ad) : Event
            data class StartOverlayVideoAd(val bidId: String, val ad: Ad) : Event
            data class StopOverlayVideoAd(val bidId: String, val ad: Ad, val position: Long, val duration: Long) : Event
            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class Log(val streamData: StreamData) : Event
            data class Navigate(val location: Location) : Event
        }

        sealed interface State : Action {
            /**
             * constellation has the same sign-and-date shape as State.constellation and may be
             * null, so rows can be set without a known sign.
             */
            data class SetRows(val rows: List<Row>, val constellation: Pair<HoroscopeData.Horoscope.Constellation, LocalDate>?, val job: CompletableJob? = null) : State
            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State
            /**
             * Because this is a Set of Triples, the same log class for the same sign and date is
             * stored only once however often it is added.
             */
            data class SetImpressedConstellation(val impressedConstellation: Set<Triple<Class<StreamData>, HoroscopeData.Horoscope.Constellation, LocalDate>>, val job: CompletableJob) : State
        }

        sealed interface View : Action {
            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View
            data object ShowError : View
            data object HideError : View
            data class ResumeOverlayVideoAd(val play: Boolean, val currentPosition: Long) : View
            data object PlayOverlayVideoAd : View
        }
    }

    /**
     * Every row exposes viewType and id, and id is derived only from viewType, so two rows of the
     * same type share an id.
     */
    sealed class Row(val viewType: ViewType, val id: Long) {
        /**
         * The order of these entries matters, because each entry's ordinal becomes its row id.
         */
        enum class ViewType { Header, Today, Summary, Stars, DetailButton, RankingButton, Week, Footer }

        companion object {
            /**
             * Maps a type to its ordinal, so Header is 0, Today is 1 and Footer is 7. Reordering
             * or inserting entries changes every id after that point.
             */
            private fun idOf(viewType: ViewType): Long = viewType.ordinal.toLong()
        }

        data object HeaderRow : Row(ViewType.Header, idOf(ViewType.Header))
        data class TodayRow(val horoscope: HoroscopeData.Horoscope) : Row(ViewType.Today, idOf(ViewType.Today))
        data class SummaryRow(val fortune: HoroscopeData.Horoscope.Fortune) : Row(ViewType.Summary, idOf(ViewType.Summary))
        data class StarsRow(val horoscope: HoroscopeData.Horoscope) : Row(ViewType.Stars, idOf(ViewType.Stars))
        data class DetailButtonRow(val horoscope: HoroscopeData.Horoscope) : Row(ViewType.DetailButton, idOf(ViewType.DetailButton))
        data object RankingButtonRow : Row(ViewType.RankingButton, idOf(ViewType.RankingButton))
        data class WeekRow(val weeklyPoints: HoroscopeData.WeeklyPoints) : Row(ViewType.Week, idOf(ViewType.Week))
        data object FooterRow : Row(ViewType.Footer, idOf(ViewType.Footer))
    }

    /**
     * Everything except rows and impressedConstellation is nullable, because the overlay ad, start
     * pattern and sign may be unknown.
     */
    data class State(
            val rows: List<Row>,
            val overlayAdStub: OverlayAd.OverlayAdStub?,
            val startPattern: StartVideoAd.StartPattern?,
            val constellation: Pair<HoroscopeData.Horoscope.Constellation, LocalDate>?,
            val impressedConstellation: Set<Triple<Class<StreamData>, HoroscopeData.Horoscope.Constellation, LocalDate>>,
    ) {
        companion object {
            /**
             * Starts with no rows, no overlay ad, no start pattern, no constellation and an empty
             * impressed set.
             */
            fun initialize() = State(emptyList(), null, null, null, emptySet())
        }
    }
}
