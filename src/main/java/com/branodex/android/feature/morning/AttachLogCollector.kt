/*
 * Converts an Attach intent, raised for a row of the morning screen, into impression log events
 * emitted on the given FlowCollector. The presenter supplies the shared visitedItems set that
 * limits logging to once per row id, along with the log location, source location, repositories
 * and place-name lookup that the events are built from. The weather widget row emits two events.
 * Row kinds not matched by the when emit nothing, although their id is still recorded as visited.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.client.schema.log.ImpArticle
import com.branodex.client.schema.log.ImpCouponBanner
import com.branodex.client.schema.log.ImpFortune
import com.branodex.client.schema.log.ImpRainCloudCell
import com.branodex.client.schema.log.ImpTodayWeather
import com.branodex.client.schema.log.ImpWeather
import kotlinx.coroutines.flow.FlowCollector

internal class AttachLogCollector(
  private val presenter: MorningPresenter
) {
  /**
   * The id is added before any suspending lookup, so if fetchPlaceName or a repository call
   * throws, the row stays marked and its impression is not retried on a later attach.
   */
  suspend fun collect(
    attach: MorningContract.Intent.Attach,
    collector: FlowCollector<FlowAction>
  ) {
    // Each row's impression is logged only once
    if (!presenter.visitedItems.add(attach.row.id)) return
    val row = attach.row
    // Inside this scope, logLocation, sourceLocation, fetchPlaceName and both repositories are
    // resolved on the presenter.
    with(presenter) {
      when (row) {
        is MorningContract.Row.ArticleRow -> {
          collector.emit(
            Action.Event.Log(
              ImpArticle(
                location = logLocation,
                articleId = row.article.id,
                placement = row.placement,
                logicType = row.article.logicType,
                layoutType = row.article.layoutType
              )
            )
          )
        }

        is MorningContract.Row.WeatherWidgetRow -> {
          // Both lookups are awaited before anything is emitted, so a slow place-name fetch delays
          // this row's events.
          val weatherPlace = fetchPlaceName()
          val gpsPermissionType =
            locationRepository.getGpsPermissionType()
          collector.emit(
            Action.Event.Log(
              ImpWeather(
                location = logLocation,
                gpsPermission = gpsPermissionType,
                district = weatherPlace
              )
            )
          )
          // The order is fixed: ImpWeather first, then ImpRainCloudCell, both with the same
          // location.
          collector.emit(Action.Event.Log(ImpRainCloudCell(location = logLocation)))
        }

        is MorningContract.Row.HoroscopeRow -> {
          val registered = row.registered
          collector.emit(
            Action.Event.Log(ImpFortune(location = logLocation, registered = registered))
          )
        }

        is MorningContract.Row.WeatherDetailRow -> {
          val placeName = fetchPlaceName()
          // Unlike HoroscopeRow, registered here comes from the repository's place setting rather
          // than from the row.
          val weatherPlaceSetting =
            weatherNewsRepository.weatherPlaceSetting()
          val gpsPermissionStatus =
            locationRepository.getGpsPermissionType()
          collector.emit(
            Action.Event.Log(
              ImpTodayWeather(
                location = logLocation,
                registered = weatherPlaceSetting,
                gpsPermission = gpsPermissionStatus,
                district = placeName
              )
            )
          )
        }

        is MorningContract.Row.BannerRow -> {
          collector.emit(
            Action.Event.Log(
              ImpCouponBanner(
                location = logLocation,
                sourceLocation = sourceLocation.convertToLogLocation(),
                id = row.banner.id,
                placement = row.placement
              )
            )
          )
        }

        else -> Unit
      }
    }
  }
}
