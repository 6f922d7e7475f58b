/*
 * Turns a click on a section footer into a short sequence of FlowActions emitted to the caller's
 * collector, chosen by the footer type. News, horoscope and coupon footers first close the view or
 * navigate, then emit a log event. The weather footer emits both its navigation and its log only
 * when a weather row with weather news exists. State is read through the currentState lambda when
 * a branch runs, so row lookups see the latest rows rather than a snapshot taken at construction.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickArticleMore
import com.branodex.client.schema.log.ClickCouponMore
import com.branodex.client.schema.log.ClickFortune
import com.branodex.client.schema.log.ClickFortuneMore
import com.branodex.client.schema.log.ClickTodayWeather

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the clicked footer intent, the presenter that supplies log location, morning location and
 * repositories, and a getter for the screen state.
 */
internal class SectionFooterClickEffect(
    private val footer: MorningContract.Intent.ClickSectionFooter,
    private val presenter: MorningPresenter,
    private val currentState: () -> MorningContract.State
) {

    suspend fun collect(collector: FlowCollector<FlowAction>) {
        when (footer.type) {
            MorningContract.Row.SectionFooterRow.Type.News -> {
                // The news footer closes the view with Finish instead of navigating, and the log
                // is emitted after it.
                collector.emit(MorningContract.Action.View.Finish)
                collector.emit(MorningContract.Action.Event.Log(ClickArticleMore(presenter.logLocation)))
            }
            MorningContract.Row.SectionFooterRow.Type.Horoscope -> {
                // Navigation is emitted before the row lookup, so it still happens when no
                // HoroscopeRow exists; only the log is skipped then.
                collector.emit(NavigationActionFlow.NavigateToFortuneBottomTab(presenter.morningLocation.value))

                // Only the first HoroscopeRow counts, and its registered flag goes into the log;
                // null rows or no match returns without logging.
                val horoscopeRow = currentState().rows
                    ?.filterIsInstance<MorningContract.Row.HoroscopeRow>()
                    ?.firstOrNull()
                    ?: return

                collector.emit(
                    MorningContract.Action.Event.Log(ClickFortuneMore(
                        presenter.logLocation,
                        ClickFortune.Target.Top,
                        horoscopeRow.registered
                    ))
                )
            }
            MorningContract.Row.SectionFooterRow.Type.Weather -> {
                // Both navigation and log depend on this row and its weatherNews, so if either is
                // missing nothing at all is emitted.
                val weatherRow = currentState().rows
                    ?.filterIsInstance<MorningContract.Row.WeatherDetailRow>()
                    ?.firstOrNull()
                    ?: return

                val weatherNews = weatherRow.weatherNews ?: return

                // Unlike the horoscope branch, this passes the morningLocation holder itself
                // rather than its value.
                collector.emit(NavigationActionFlow.NavigateToWeatherNews(weatherNews, presenter.morningLocation))
                // The repository calls and fetchPlaceName run here, after navigation has already
                // been emitted.
                collector.emit(
                    MorningContract.Action.Event.Log(
                        ClickTodayWeather(
                            location = presenter.logLocation,
                            target = StaticLocation.WeeklyWeather,
                            registered = presenter.weatherNewsRepository.weatherPlaceSetting(),
                            gpsPermission = presenter.locationRepository.getGpsPermissionType(),
                            district = presenter.fetchPlaceName()
                        )
                    )
                )
            }
            MorningContract.Row.SectionFooterRow.Type.Coupon -> {
                // Opens a fixed deep link, passing both the current morning location value and its
                // holder.
                collector.emit(
                    NavigationActionFlow.NavigateToDeepLink(
                        "branodex://coupon_top",
                        presenter.morningLocation.value,
                        presenter.morningLocation
                    )
                )
                collector.emit(
                    MorningContract.Action.Event.Log(
                        ClickCouponMore(presenter.logLocation)
                    )
                )
            }
            else -> {
                // do nothing
            }
        }
    }
}
