/*
 * Turns one fetched ContentList page into a stream of tab actions. Each item becomes a row, and
 * the rows are emitted as an OnContentLoaded action. That action is merged with follow-up streams:
 * a ReplaceRow action for each brands row once its brands load, and a weather action when any row
 * shows weather. Because the streams are merged, the follow-up actions have no fixed order among
 * themselves.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.ContentList
import com.branodex.android.entity.isCouponBottomTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.isVideoTab
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.pairZip
import com.branodex.android.extension.switch
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.contentlist.model.ContentListRow
import rx.Observable

class ContentListToActions(
    private val channelId: String?,
    private val presenter: TabContentsPresenter
) : (ContentList) -> Observable<out TabContentsContract.Action> {
    @Suppress("LongMethod")
    override fun invoke(list: ContentList): Observable<out TabContentsContract.Action> {
        // The third flag is true only for the first item of the default list, where channelId is
        // null. For example, index 0 with a null channelId gives true, and index 1 gives false.
        // Items that fromContent turns into null are dropped, so row positions may differ from
        // item positions.
        val rows = list.items
            .mapIndexed { index, item ->
                ContentListRow.fromContent(
                    item,
                    presenter.v3ChannelId.isVideoTab().not(),
                    channelId == null && index == 0,
                    presenter.abTestingsRepository.isRainCloudRadarEnabled(),
                    presenter.v3ChannelId.isCouponBottomTab() || presenter.v3ChannelId.isCouponTab()
                )
            }
            .filterNotNull()
        // The final false is passed as is. The weather branch uses switch to pick either the
        // weather-news stream, paired with the place-setting flag, or an empty stream. It picks
        // the weather stream only when some row is WithWeather.
        return TabContentsContract.Action.OnContentLoaded(
            channelId,
            rows,
            list.nextPageToken,
            false
        ).toObservable<TabContentsContract.Action>().mergeWith(
            Observable.merge(
                rows.filterIsInstance<ContentListRow.BrandsRow>()
                    .map {
                        // Each brands row makes its own getBrands request, and the result replaces
                        // that row by its id. With no brands rows, the merged brand stream is
                        // empty.
                        presenter.couponRepository.getBrands()
                            .map(
                                ReplaceBrandsRowMapper(it)
                            )
                    }
                    .let { Observable.merge(it) },
                rows.any { it is ContentListRow.WithWeather }
                    .switch(
                        presenter.weatherNewsRepository.weatherNews()
                            .pairZip(presenter.weatherNewsRepository.hasWeatherPlaceSetting().toObservable())
                            .map(WeatherPairToActionMapper),
                        emptyObservable()
                    )
            )
        )
    }
}
