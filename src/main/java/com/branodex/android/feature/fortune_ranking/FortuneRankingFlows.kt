/*
 * Turns ranking-screen intents into flow actions, either a navigation paired with a log event or
 * an overlay ad event. The helpers are inline extensions on FlowCollector, so they can run inside
 * flow builders. onCreateOverlayAd and onClickOverlayAd wrap two of them in cold flows. The ad
 * helpers read the state through a lambda at emission time and emit nothing while no overlay ad
 * stub is set.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.Action.Event
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.Intent.OnClickOverlayAd
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.Intent.OnCreateOverlayAd
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow.NavigateToFortuneChannel
import com.branodex.android.util.flow.NavigationActionFlow.NavigateToFortuneDetail
import com.branodex.client.schema.log.ClickFortuneChannel
import com.branodex.client.schema.log.ClickZodiacSignRankingContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive

internal suspend inline fun FlowCollector<FlowAction>.emitChannelNavigationAndLog(
  presenter: FortuneRankingPresenter,
) {
  // Navigation is emitted before the log event, so collectors receive the two actions in that
  // order.
  emit(NavigateToFortuneChannel(presenter.location))
  emit(
    Event.Log(
      ClickFortuneChannel(
        presenter.logLocation,
        presenter.fortuneUseCase.registered(),
      ),
    ),
  )
}

internal suspend inline fun FlowCollector<FlowAction>.emitFortuneDetailAndLog(
  detail: FortuneRankingContract.Intent.ClickFortuneDetail,
  presenter: FortuneRankingPresenter,
) {
  // The detail screen gets the constellation and the start of the horoscope's weekly points
  // period, along with both presenter locations.
  emit(
    NavigateToFortuneDetail(
      detail.horoscope.constellation,
      detail.horoscope.weeklyPoints.period.start,
      presenter.sourceLocation,
      presenter.location,
    ),
  )
  // The log's constellation value is its serialized form, read as a JSON primitive's content;
  // jsonPrimitive throws if the constellation encodes to an object or array.
  emit(
    Event.Log(
      ClickZodiacSignRankingContent(
        presenter.logLocation,
        presenter.fortuneUseCase.registered(),
        detail.horoscope.rank,
        presenter.json
          .encodeToJsonElement(detail.horoscope.constellation)
          .jsonPrimitive
          .content,
      ),
    ),
  )
}

internal suspend inline fun FlowCollector<FortuneRankingContract.Action>.emitImpressOverlayAd(
  state: () -> FortuneRankingContract.State,
) {
  // state() is called only when this runs, so the check uses the latest state; a null stub yields
  // no action.
  state().overlayAdStub?.let {
    emit(Event.ImpressOverlayAd(it))
  }
}

internal suspend inline fun FlowCollector<FortuneRankingContract.Action>.emitClickOverlayAd(
  state: () -> FortuneRankingContract.State,
) {
  state().overlayAdStub?.let {
    emit(Event.ClickOverlayAd(it))
  }
}

internal suspend inline fun FlowCollector<FortuneRankingContract.Action>.emitClickOverlayVideoAd(
  state: () -> FortuneRankingContract.State,
) {
  state().overlayAdStub?.let {
    emit(Event.ClickOverlayVideoAd(it))
  }
}

/**
 * The returned flow is cold, so the state is read each time it is collected, not when the function
 * is called.
 */
fun onCreateOverlayAd(
  ad: OnCreateOverlayAd,
  state: () -> FortuneRankingContract.State,
): Flow<FortuneRankingContract.Action> = flow {
  emitImpressOverlayAd(state)
}

fun onClickOverlayAd(
  ad: OnClickOverlayAd,
  state: () -> FortuneRankingContract.State,
): Flow<FortuneRankingContract.Action> = flow {
  emitClickOverlayAd(state)
}
