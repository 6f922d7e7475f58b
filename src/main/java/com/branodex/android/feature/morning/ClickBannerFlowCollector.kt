/*
 * Plays one of two roles, fixed by the constructor used: a collector that forwards only
 * ClickBanner intents, or a suspend function that turns one ClickBanner intent into FlowActions.
 * On the action path it always logs the click first. A banner without annotations then navigates
 * straight to its URL. For AddLocationOnTransition it either requests location permission, or
 * marks the row as in progress, navigates with coordinates added when they are available, and
 * clears the progress. Rows are read through stateProvider each time they are needed, so the
 * second read sees any changes made during navigation.
 */
package com.branodex.android.feature.morning

import android.net.Uri
import android.os.Build
import com.branodex.android.R
import com.branodex.android.entity.Banner
import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.android.presentation.model.IntentHandleData
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickCouponBanner
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * All fields are nullable because each public constructor fills only one role and leaves the other
 * role's fields null, so calling the unused role does nothing.
 */
internal class ClickBannerFlowCollector private constructor(
    private val collector: FlowCollector<MorningContract.Intent.ClickBanner>?,
    private val clickBanner: MorningContract.Intent.ClickBanner?,
    private val presenter: MorningPresenter?,
    private val stateProvider: (() -> MorningContract.State?)?,
) : FlowCollector<MorningContract.Intent>, suspend (FlowCollector<FlowAction>) -> Unit {

    constructor(
        collector: FlowCollector<MorningContract.Intent.ClickBanner>,
    ) : this(collector, null, null, null)

    constructor(
        clickBanner: MorningContract.Intent.ClickBanner,
        presenter: MorningPresenter,
        stateProvider: () -> MorningContract.State?,
    ) : this(null, clickBanner, presenter, stateProvider)

    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ClickBanner) {
            collector?.emit(value)
        }
    }

    override suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        // Instances built with the forwarding constructor hold no intent, so invoking them emits
        // nothing.
        val clickBanner = clickBanner ?: return
        collect(clickBanner, collector)
    }

  suspend fun collect(
    clickBanner: MorningContract.Intent.ClickBanner,
    collector: FlowCollector<FlowAction>
  ) {
    // The second constructor sets these fields together; if either one is missing, nothing is
    // emitted, not even the click log.
    val presenter = presenter ?: return
    val stateProvider = stateProvider ?: return
    val bannerId = clickBanner.bannerRow.id
    val banner = clickBanner.bannerRow.banner

    // The click log goes out before any navigation, dialog or row change.
    collector.emit(
      Action.Event.Log(
        ClickCouponBanner(
          location = presenter.logLocation,
          sourceLocation = presenter.sourceLocation.convertToLogLocation(),
          id = banner.id,
          placement = clickBanner.bannerRow.placement
        )
      )
    )

    // With no annotations the banner navigates directly to transitionTargetUrl and handling stops
    // here.
    if (banner.annotations.isEmpty()) {
      collector.emit(
        NavigationActionFlow.NavigateToDeepLink(
          url = banner.transitionTargetUrl,
          location = presenter.morningLocation.value,
          source = presenter.morningLocation
        )
      )
      return
    }
    // Annotations are handled in order, and only AddLocationOnTransition has any effect, so a
    // banner whose annotations are all of other kinds produces only the click log.
    for (annotation in banner.annotations) {
      if (annotation == Banner.Annotation.AddLocationOnTransition) {
        if (!presenter.locationRepository.isFineLocationPermissionGranted()) {
          // 権限が許可されていないのでダイアログ表示を指示する
          val message = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // SDK_INT must be above R, that is API 31 or later, for this text; on API 30 the
            // api30_or_less text is used.
            R.string.location_permission_dialog_deeplink_message
          } else {
            R.string.location_permission_dialog_deeplink_message_api30_or_less
          }
          // The clicked intent travels with the dialog as routeIntent, and this branch emits no
          // navigation.
          collector.emit(
            Action.View.ShowLocationPermissionDialog(messageId = message, routeIntent = clickBanner)
          )
          collector.emit(
            Action.Event.Log(
              ViewGpsPermissionDialog(
                location = presenter.logLocation
              )
            )
          )
          continue
        } else {
          // 権限が許可されているので位置情報を抽出しクエリパラメータに位置情報を追加する
          // クリックした対象のバナーのみクリック後プログレスを表示するため一度Rowを抜き出し値を変更したものに置き換えて再度流す
          val currentRows = stateProvider.invoke()?.rows ?: continue
          // The matching row is replaced by a copy of the row from the intent, so all of its
          // fields come from the click-time snapshot, not only showProgress.
          val showProgressRows = currentRows.map { row ->
            if (row is MorningContract.Row.BannerRow && row.id == bannerId) {
              clickBanner.bannerRow.copy(showProgress = true)
            } else {
              row
            }
          }
          collector.emit(Action.State.SetRows(rows = showProgressRows))
          // プログレスを表示した状態で遷移させプログレスを終了させる
          val myLocation = presenter.locationRepository.getLatestLocation()
          // When there is no location, or the URL helper returns null, the unmodified URL is used;
          // coordinates are passed as Double strings, for example 35.0 becomes "35.0".
          val targetUrl = if (myLocation != null) {
            IntentHandleData(uri = Uri.parse(banner.transitionTargetUrl))
              .replaceWebViewUrlWithLocation(
                latitude = myLocation.latitude.toString(),
                longitude = myLocation.longitude.toString()
              ) ?: banner.transitionTargetUrl
          } else {
            banner.transitionTargetUrl
          }

          collector.emit(
            NavigationActionFlow.NavigateToDeepLink(
              url = targetUrl,
              location = presenter.morningLocation.value,
              source = presenter.morningLocation
            )
          )
          // State is read again after navigation; if it is missing, no SetRows is emitted and the
          // progress row stays shown.
          val hideProgressRows = stateProvider.invoke()?.rows?.map { row ->
            if (row is MorningContract.Row.BannerRow && row.id == bannerId) {
              clickBanner.bannerRow.copy(showProgress = false)
            } else {
              row
            }
          } ?: continue
          collector.emit(Action.State.SetRows(rows = hideProgressRows))
        }
      }
    }
  }
}
