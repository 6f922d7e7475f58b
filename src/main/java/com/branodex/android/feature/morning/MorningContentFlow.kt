/*
 * Loads the morning content for the presenter's date and turns it into the screen's row list. On
 * failure it removes the progress, shows the error view and logs an error-screen impression, then
 * stops. On success it builds the rows in a fixed section order: header, weather widget,
 * horoscope, news, weather and coupons, then a final footer. Where a flag says so, it picks a
 * call-to-action row in place of a section footer. Progress is removed first on both paths.
 */
package com.branodex.android.feature.morning

import com.branodex.android.entity.log.Location
import com.branodex.client.schema.log.ImpErrorScreen
import kotlinx.coroutines.flow.FlowCollector

internal class MorningContentFlow(
    private val presenter: MorningPresenter
) {

    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        // runCatching catches every exception from the use case, so any failure takes the error
        // path below.
        val result = runCatching { presenter.morningUseCase.getMorningContent(presenter.date) }
        // NOTE: エラー発生時
        if (result.isFailure) {
            collector.emit(MorningContract.Action.View.RemoveProgress)
            collector.emit(MorningContract.Action.View.ShowError)
            collector.emit(
                MorningContract.Action.Event.Log(
                    ImpErrorScreen(
                        location = Location.Morning(
                            date = presenter.date
                        ).convertToLogLocation()
                    )
                )
            )
            // Returning keeps getOrThrow below from being reached with a failed result.
            return
        }
        val content = result.getOrThrow()

        val rows = mutableListOf<MorningContract.Row>()
        // ヘッダー
        rows.add(
            MorningContract.Row.HeaderRow(
                localDate = content.localDate
            )
        )
        // 天気ウィジェット
        rows.add(
            MorningContract.Row.WeatherWidgetRow(
                weatherNews = content.weatherNews,
                placeSet = content.weatherPlaceSet,
                setting = false,
            )
        )
        // 占い
        rows.add(
            MorningContract.Row.HoroscopeRow(
                horoscope = content.horoscope,
                registered = content.profileRegistered,
            )
        )
        // A registered profile closes the horoscope section with its footer; otherwise a register
        // button with registering false takes that place.
        if (content.profileRegistered) {
            rows.add(
                MorningContract.Row.SectionFooterRow(
                    type = MorningContract.Row.SectionFooterRow.Type.Horoscope
                )
            )
        } else {
            rows.add(
                MorningContract.Row.ProfileRegisterButtonRow(
                    registering = false
                )
            )
        }
        // ニュース
        rows.add(
            MorningContract.Row.SectionHeaderRow(
                iconId = R.drawable.ic_morning_section_header_news,
                titleId = R.string.morning_section_header_news,
            )
        )
        // More than two articles are needed, and exactly the first three become rows, with
        // placement 1 to 3. With, say, two articles, none are shown and a single ArticleErrorRow
        // stands in.
        if (content.articles.size > 2) {
            content.articles.subList(0, 3).forEachIndexed { index, item ->
                rows.add(
                    MorningContract.Row.ArticleRow(
                        article = item,
                        placement = index + 1,
                    )
                )
            }
        } else {
            rows.add(MorningContract.Row.ArticleErrorRow)
        }

        rows.add(
            MorningContract.Row.SectionFooterRow(
                type = MorningContract.Row.SectionFooterRow.Type.News
            )
        )
        // 天気
        rows.add(
            MorningContract.Row.SectionHeaderRow(
                iconId = R.drawable.ic_morning_section_header_weather,
                titleId = R.string.morning_section_header_weather,
            )
        )
        rows.add(
            MorningContract.Row.WeatherDetailRow(
                weatherNews = content.weatherNews,
                weatherPlaceSet = content.weatherPlaceSet,
            )
        )
        // A set weather place closes the section with its footer; otherwise a place button,
        // initially not in the setting state, is shown instead.
        if (content.weatherPlaceSet) {
            rows.add(
                MorningContract.Row.SectionFooterRow(
                    type = MorningContract.Row.SectionFooterRow.Type.Weather
                )
            )
        } else {
            rows.add(
                MorningContract.Row.WeatherPlaceButtonRow(
                    setting = false
                )
            )
        }
        // クーポン
        rows.add(
            MorningContract.Row.SectionHeaderRow(
                iconId = R.drawable.ic_morning_section_header_coupon,
                titleId = R.string.morning_section_header_coupon,
            )
        )
        // Placement is one-based; with no banners the coupon header is followed directly by its
        // footer.
        content.banners.forEachIndexed { index, item ->
            rows.add(
                MorningContract.Row.BannerRow(
                    banner = item,
                    showProgress = false,
                    placement = index + 1,
                )
            )
        }

        rows.add(
            MorningContract.Row.SectionFooterRow(
                type = MorningContract.Row.SectionFooterRow.Type.Coupon
            )
        )
        rows.add(MorningContract.Row.FooterRow)
        // Progress is removed before the rows are emitted, matching the order on the error path.
        collector.emit(MorningContract.Action.View.RemoveProgress)
        collector.emit(MorningContract.Action.State.SetRows(rows))
    }
}
