/*
 * Decides whether a content tab shows the coach-mark tutorial and records what was shown. On
 * OnViewInitialized, actions reads the three per-guide display flags and the legacy tutorial flag,
 * and emits OnTutorialStatusLoaded. reduce copies that result into the state and emits one effect;
 * onEffect then tells the view to show the coach mask from the next due guide. An impression sets
 * that guide's preference flag in actions, while onIntent logs impressions and clicks to
 * kinesisRepository using the guide set held in state.
 */
package com.branodex.android.feature.contentlist.view

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.isTopicTab
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.emptyObservable
import com.branodex.android.feature.contentlist.TabContentsContract
import com.branodex.android.feature.contentlist.model.CoachMaskGuide
import com.branodex.android.feature.contentlist.model.CoachMaskGuide.CoachMaskGuideEmpty
import com.branodex.android.feature.contentlist.model.CoachMaskGuide.CoachMaskGuideForNewUsers
import com.branodex.android.feature.contentlist.model.CoachMaskGuideType
import com.branodex.client.schema.log.ClickTutorial
import com.branodex.client.schema.log.ImpTutorial
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class CoachMaskPresenter @Inject constructor(
  private val preferenceRepository: PreferenceRepository,
  private val kinesisRepository: KinesisRepository,
  private val abTestingsRepository: ABTestingsRepository
) {

  /**
   * Assigned only by setUp; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var v3ChannelId: String
  private lateinit var view: TabContentsContract.View

  companion object {
    /**
     * Same value loadTutorialStatus returns as the next index when no guide is due.
     */
    const val INIT_GUIDE_INDEX = -1
  }

  /**
   * Reads the flags fresh on each call, so a load after impressions reflects the guides already
   * shown. Returns the show flag, the guide set, and the index of the first guide not yet
   * displayed.
   */
  private fun loadTutorialStatus(): Triple<Boolean, CoachMaskGuide, Int> {
    val headlineGuideChecked = preferenceRepository.isCoachMaskGuideHeadlineDisplayed
    val channelGuideChecked = preferenceRepository.isCoachMaskGuideChannelDisplayed
    val swipeGuideChecked = preferenceRepository.isCoachMaskGuideSwipeDisplayed
    val isCoachMarkViewCompleted = headlineGuideChecked && channelGuideChecked && swipeGuideChecked

    val isTutorialCompleted = preferenceRepository.legacyTutorialCompleted
    // A completed legacy tutorial suppresses the coach mask even when some guides were never
    // displayed.
    val shouldShow = isCoachMarkViewCompleted.not() && isTutorialCompleted.not()
    val coachMaskGuide = if (shouldShow) {
      CoachMaskGuideForNewUsers
    } else {
      CoachMaskGuideEmpty
    }

    // -1 means no guide is due; it is chosen when the list is empty or nothing should show.
    val nextIndex =
      if (coachMaskGuide.guides.isEmpty() || shouldShow.not()) {
        -1
      } else {
        // When shouldShow holds, at least one flag is false, so a match is always found. Example:
        // Headline displayed, ChannelHome and Swipe not, gives index 1.
        coachMaskGuide.guides.withIndex()
          .firstOrNull { (_, type) ->
            when (type) {
              CoachMaskGuideType.Headline -> headlineGuideChecked.not()
              CoachMaskGuideType.ChannelHome -> channelGuideChecked.not()
              CoachMaskGuideType.Swipe -> swipeGuideChecked.not()
            }
          }?.index ?: -1
      }
    return Triple(shouldShow, coachMaskGuide, nextIndex)
  }

  /**
   * Only the new-user guide set maps to log locations; for CoachMaskGuideEmpty this returns null,
   * so onIntent logs nothing.
   */
  private fun resolveLocation(coachMaskGuideType: CoachMaskGuideType, coachMaskGuide: CoachMaskGuide): Location? {
    return if (coachMaskGuide is CoachMaskGuideForNewUsers) {
      when (coachMaskGuideType) {
        CoachMaskGuideType.Headline -> Location.TutorialHeadline
        CoachMaskGuideType.ChannelHome -> Location.TutorialChannelHome
        CoachMaskGuideType.Swipe -> Location.TutorialSwipe
      }
    } else {
      null
    }
  }

  fun actions(intent: TabContentsContract.Intent.CoachMaskIntent, getState: () -> TabContentsContract.State.CoachMaskState): Observable<TabContentsContract.Action.CoachMaskAction> =
    when (intent) {
      is TabContentsContract.Intent.CoachMaskIntent.OnViewInitialized -> {
        // fromCallable defers the preference reads until subscription, and each subscription reads
        // them again.
        Observable.fromCallable { loadTutorialStatus() }
          .map<TabContentsContract.Action.CoachMaskAction> { (shouldShow, coachMaskGuide, nextIndex) ->
            TabContentsContract.Action.CoachMaskAction.OnTutorialStatusLoaded(shouldShow, coachMaskGuide, nextIndex)
          }
      }
      is TabContentsContract.Intent.CoachMaskIntent.OnImpressionGuide -> {
        // Persisting the flag makes the next load skip this guide; once all three are set,
        // shouldShow becomes false.
        when (intent.coachMaskGuideType) {
          CoachMaskGuideType.Headline -> preferenceRepository.isCoachMaskGuideHeadlineDisplayed = true
          CoachMaskGuideType.ChannelHome -> preferenceRepository.isCoachMaskGuideChannelDisplayed = true
          CoachMaskGuideType.Swipe -> preferenceRepository.isCoachMaskGuideSwipeDisplayed = true
        }
        emptyObservable()
      }
      is TabContentsContract.Intent.CoachMaskIntent.OnClickGuide -> {
        emptyObservable()
      }
    }

  fun initialActions(): Observable<TabContentsContract.Action.CoachMaskAction> {
    if (!isTopicTab(v3ChannelId)) {
      return Observable.empty()
    }
    return emptyObservable()
  }

  fun onEffect(effect: TabContentsContract.Effect.CoachMaskEffect, getState: () -> TabContentsContract.State.CoachMaskState) {
    when (effect) {
      is TabContentsContract.Effect.CoachMaskEffect.ShowCoachMarkView -> {
        // The view gets the index of the first undisplayed guide and the A/B flag as read at this
        // moment.
        view.showCoachMask(effect.nextGuideIndex, abTestingsRepository.isNewCharOnboardingEnabled())
      }
      TabContentsContract.Effect.CoachMaskEffect.CoachMarkViewCompletedOrNotEligible -> Timber.d("CoachMark 表示対象外")
    }
  }

  fun onIntent(intent: TabContentsContract.Intent.CoachMaskIntent, getState: () -> TabContentsContract.State.CoachMaskState) {
    when (intent) {
      is TabContentsContract.Intent.CoachMaskIntent.OnViewInitialized -> {
        // no op
      }
      is TabContentsContract.Intent.CoachMaskIntent.OnImpressionGuide -> {
        // The guide set comes from the current state, so logging depends on OnTutorialStatusLoaded
        // having been reduced into it first.
        val location = resolveLocation(intent.coachMaskGuideType, getState().coachMaskGuide)
        location?.let { kinesisRepository.add(ImpTutorial(it.convertToLogLocation())) }
      }
      is TabContentsContract.Intent.CoachMaskIntent.OnClickGuide -> {
        val location = resolveLocation(intent.coachMaskGuideType, getState().coachMaskGuide)
        location?.let {
          // The click is logged with Next as its target, whichever guide was clicked.
          kinesisRepository.add(
            ClickTutorial(
              location = it.convertToLogLocation(),
              target = ClickTutorial.Target.Next
            )
          )
        }
      }
    }
  }

  /**
   * チュートリアルの表示判定状態に応じて Effect を発行する
   */
  fun reduce(
    state: TabContentsContract.State.CoachMaskState,
    action: TabContentsContract.Action.CoachMaskAction,
    effectHandler: (TabContentsContract.Effect.CoachMaskEffect) -> Unit
  ): Pair<TabContentsContract.State.CoachMaskState, Boolean> {
    return when (action) {
      is TabContentsContract.Action.CoachMaskAction.OnTutorialStatusLoaded -> {
        // Exactly one effect is emitted per load; the state copy below happens in either branch,
        // and the pair always carries true.
        if (action.shouldShow && action.coachMaskGuide == CoachMaskGuideForNewUsers) {
          effectHandler(TabContentsContract.Effect.CoachMaskEffect.ShowCoachMarkView(action.nextIndex))
        } else {
          effectHandler(TabContentsContract.Effect.CoachMaskEffect.CoachMarkViewCompletedOrNotEligible)
        }
        state.copy(
          shouldShow = action.shouldShow,
          coachMaskGuide = action.coachMaskGuide,
          nextGuideIndex = action.nextIndex
        ) to true
      }
    }
  }

  /**
   * Must run before initialActions or onEffect, since both read lateinit fields set here; calling
   * it again replaces both.
   */
  fun setUp(v3ChannelId: String, view: TabContentsContract.View) {
    this.v3ChannelId = v3ChannelId
    this.view = view
  }

}
