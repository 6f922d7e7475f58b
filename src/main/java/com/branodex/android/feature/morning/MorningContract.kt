/*
 * Declares the morning screen's contract: an immutable State, the Intents sent in by the screen,
 * the Actions sent out, and the Row models that make up its list. Actions come in three groups.
 * Action.State members each replace one State field. Event members carry logging, location and ad
 * tracking data. View members are one-off UI commands. Each Row carries a view type and a numeric
 * id derived from that type, so rows of different kinds never share an id even when their keys
 * match.
 */
package com.branodex.android.feature.morning

import android.location.Location
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.Banner
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.WeatherNews
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.log.StartVideoAd
import java.time.LocalDate

class MorningContract {

    /**
     * Every field is nullable and initialize() sets all three to null. The matching setters are
     * SetRows and SetStartPattern, which take non-null values, and SetOverlayAdStub, which accepts
     * null. So only the overlay ad stub can be cleared again through an Action.
     */
    data class State(
        val rows: List<Row>?,
        val overlayAdStub: OverlayAd.OverlayAdStub?,
        val startPattern: StartVideoAd.StartPattern?
    ) {
        companion object {
            fun initialize() = State(
                rows = null,
                overlayAdStub = null,
                startPattern = null
            )
        }
    }

    sealed interface Intent {
        data object Initialize : Intent
        data class Attach(val row: Row) : Intent
        data object UpdateHoroscope : Intent

        data object LoadOverlayAd : Intent
        data class UpdateWeather(val weatherNews: WeatherNews) : Intent
        data class ShareArticle(val article: Article) : Intent
        data object ClickRegisterProfile : Intent
        data class ClickHoroscope(val registered: Boolean) : Intent
        data class SelectBirthday(val year: Int, val month: Int, val day: Int) : Intent
        data class SelectPlace(val placeName: String) : Intent
        data class ClickSetWeather(val viewType: Row.ViewType) : Intent
        data class ClickWeather(val weatherNews: WeatherNews) : Intent
        data object ClickRainCloudRadar : Intent
        data class ClipArticle(val article: Article) : Intent
        data class ClickSectionFooter(val type: Row.SectionFooterRow.Type) : Intent
        data class ClickArticle(val articleRow: Row.ArticleRow) : Intent
        data class ClickBanner(val bannerRow: Row.BannerRow) : Intent
        data object OnCreateOverlayAd : Intent
        data object OnClickOverlayAd : Intent
        data object OnCloseOverlayAd : Intent
        data object OnClickOverlayVideoAd : Intent
        /**
         * Unlike the other overlay video Intents, all three player values here are nullable, so
         * whoever handles this Intent must cope with any of them being absent.
         */
        data class OnClickOverlayVideoAdView(
            val playbackState: Int?,
            val playWhenReady: Boolean?,
            val currentPosition: Long?

        ) : Intent
        data class OnOverlayVideoAdIsPlayingChanged(val isPlaying: Boolean) : Intent
        data class OnOverlayVideoAdFullScreenResult(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long
        ) : Intent
        data class OnOverlayVideoAdPlaybackStateChanged(val playbackState: Int) : Intent
        data class OnOverlayVideoAdPlayWhenReadyChanged(
            val playWhenReady: Boolean,
            val playbackState: Int,
            val currentPosition: Long,
            val duration: Long
        ) : Intent
        data class OnCloseOverlayVideoAd(
            val playWhenReady: Boolean,
            val currentPosition: Long,
            val duration: Long
        ) : Intent

        data class RequestLocationPermission(val granted: Boolean) : Intent
        data object ClickLocationPermissionDialogPositive : Intent
        /**
         * Carries the routeIntent that ShowLocationPermissionDialog was given, so the Intent that
         * raised the dialog travels back along with the negative answer.
         */
        data class ClickLocationPermissionDialogNegative(val routeIntent: Intent) : Intent
    }

    /**
     * Every Action is a FlowAction. The nested interfaces let a consumer branch first on the group
     * (State, Event or View) and then on the concrete type.
     */
    sealed interface Action : FlowAction {
        sealed interface State : Action {
            data class SetRows(val rows: List<Row>) : State
            data class SetOverlayAdStub(val overlayAdStub: OverlayAd.OverlayAdStub?) : State
            data class SetStartPattern(val startPattern: StartVideoAd.StartPattern) : State

        }

        sealed interface Event : Action {
            /**
             * The location is nullable, so the event can still be sent with the given log action
             * when no location is available.
             */
            data class GeographicLocation(
                val action: com.branodex.android.entity.log.Action,
                val location: Location?
            ) : Event
            data class Log(val streamData: StreamData) : Event
            data class NavigateToArticle(val article: Article, val placement: Int) : Event
            data class ClickOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ImpressOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickCloseOverlayAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            data class ClickOverlayVideoAd(val overlayAdStub: OverlayAd.OverlayAdStub) : Event
            /**
             * The start and stop events carry a bidId along with the Ad, while
             * FinishOverlayVideoAd carries only the Ad.
             */
            data class StartOverlayVideoAd(val bidId: String, val ad: Ad) : Event
            data class FinishOverlayVideoAd(val ad: Ad) : Event
            data class StopOverlayVideoAd(
                val bidId: String,
                val ad: Ad,
                val position: Long,
                val duration: Long
            ) : Event
        }

        sealed interface View : Action {
            data object PlayOverlayVideoAd : View
            data object RemoveProgress : View
            data class ResumeOverlayVideoAd(val play: Boolean, val currentPosition: Long) : View
            /**
             * The place the user picks from this list comes back to the screen as a SelectPlace
             * Intent carrying the place name.
             */
            data class ShowPlacesDialog(val places: List<String>) : View
            data class ShowRainRadarAreaSettingDialog(val location: com.branodex.android.entity.log.Location) : View
            data class SendThirdPartyTrackingTag(val thirdPartyTrackingTag: String) : View
            data object Finish : View
            data object ShowError : View
            data class ShowErrorToast(@StringRes val messageId: Int) : View

            data object RequestLocationPermission : View
            data class ShowLocationPermissionDialog(
                @StringRes val messageId: Int,
                val routeIntent: Intent
            ) : View
        }
    }

    /**
     * The id identifies a row across list updates. Single-instance rows use the ordinal of their
     * type, and keyed rows go through idFor.
     */
    sealed class Row(val viewType: ViewType, val id: Long) {
        data class HeaderRow(val localDate: LocalDate) : Row(
            viewType = ViewType.Header,
            id = typeIdOf(ViewType.Header)
        )

        data object FooterRow : Row(
            viewType = ViewType.Footer,
            id = typeIdOf(ViewType.Footer)
        )

        /**
         * The id is keyed on iconId alone, so two section headers with the same icon share an id
         * even if their titles differ.
         */
        data class SectionHeaderRow(
            @DrawableRes val iconId: Int,
            @StringRes val titleId: Int
        ) : Row(
            viewType = ViewType.SectionHeader,
            id = idFor(iconId.toLong(), ViewType.SectionHeader)
        )

        /**
         * The id uses Type.ordinal, so reordering or inserting Type entries changes the ids of
         * existing section footers.
         */
        data class SectionFooterRow(val type: Type) : Row(
            viewType = ViewType.SectionFooter,
            id = idFor(type.ordinal.toLong(), ViewType.SectionFooter)
        ) {
            enum class Type {
                Horoscope,
                News,
                Weather,
                Coupon
            }
        }

        data class WeatherWidgetRow(
            val weatherNews: WeatherNews,
            val placeSet: Boolean,
            val setting: Boolean,
        ) : Row(
            viewType = ViewType.WeatherWidget,
            id = typeIdOf(ViewType.WeatherWidget)
        )

        data class HoroscopeRow(
            val horoscope: HoroscopeData.Horoscope,
            val registered: Boolean
        ) : Row(
            viewType = ViewType.Horoscope,
            id = typeIdOf(ViewType.Horoscope)
        )

        data class ProfileRegisterButtonRow(val registering: Boolean) : Row(
            viewType = ViewType.ProfileRegisterButton,
            id = typeIdOf(ViewType.ProfileRegisterButton)
        )

        /**
         * Only article.id feeds the id. The same article placed twice gets the same id, whatever
         * its placement.
         */
        data class ArticleRow(val article: Article, val placement: Int) : Row(
            viewType = ViewType.Article,
            id = idFor(article.id, ViewType.Article)
        )

        data object ArticleErrorRow : Row(
            viewType = ViewType.ArticleError,
            id = typeIdOf(ViewType.ArticleError)
        )

        data class WeatherDetailRow(
            val weatherNews: WeatherNews,
            val weatherPlaceSet: Boolean,
        ) : Row(
            viewType = ViewType.WeatherDetail,
            id = typeIdOf(ViewType.WeatherDetail)
        )

        data class WeatherPlaceButtonRow(val setting: Boolean) : Row(
            viewType = ViewType.WeatherPlaceButton,
            id = typeIdOf(ViewType.WeatherPlaceButton)
        )

        /**
         * The id depends only on banner.id, so toggling showProgress or changing placement keeps
         * the row's identity.
         */
        data class BannerRow(
            val banner: Banner,
            val showProgress: Boolean,
            val placement: Int
        ) : Row(
            viewType = ViewType.Banner,
            id = idFor(banner.id, ViewType.Banner)
        )

        /**
         * Both the order and the count of these entries feed every row id. Adding, removing or
         * reordering an entry changes the ids of all rows.
         */
        enum class ViewType {
            Header,
            Footer,
            SectionHeader,
            SectionFooter,
            WeatherWidget,
            Horoscope,
            ProfileRegisterButton,
            Article,
            ArticleError,
            WeatherDetail,
            WeatherPlaceButton,
            Banner,
        }

        companion object {
            // Combines a key with the view type so ids stay unique across row types
            private fun idFor(id: Long, viewType: ViewType) =
                id * ViewType.entries.size + viewType.ordinal

            /**
             * Gives the same value as idFor(0, viewType), so every row of a single-instance type
             * shares one id. Two HeaderRows in one list would therefore be indistinguishable by
             * id.
             */
            private fun typeIdOf(viewType: ViewType) = viewType.ordinal.toLong()
        }
    }

    /**
     * Most of these methods take the same argument as the like-named Intent, such as ClickArticle
     * and ClickBanner. onLongClickArticle and onClickBack have no Intent of the same name.
     */
    interface Callback {
        fun onClickSetWeather(viewType: Row.ViewType)
        fun onClickWeather(weatherNews: WeatherNews)
        fun onClickRainCloudRadar()
        fun onClickSectionFooter(type: Row.SectionFooterRow.Type)
        fun onClickArticle(articleRow: Row.ArticleRow)
        fun onLongClickArticle(article: Article)
        fun onClickBanner(bannerRow: Row.BannerRow)
        fun onClickRegisterProfile()
        fun onClickHoroscope(registered: Boolean)
        fun onClickBack()
    }
}
