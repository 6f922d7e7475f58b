/*
 * Sealed choice of coach-mask guide lists: the new-user case lists Headline, ChannelHome, then
 * Swipe in that order, and the empty case lists none.
 */
package com.branodex.android.feature.contentlist.model

sealed class CoachMaskGuide {

  abstract val guides: List<CoachMaskGuideType>

  object CoachMaskGuideForNewUsers: CoachMaskGuide() {
    override val guides: List<CoachMaskGuideType>
      get() = listOf(
        CoachMaskGuideType.Headline,
        CoachMaskGuideType.ChannelHome,
        CoachMaskGuideType.Swipe
      )
  }

  object CoachMaskGuideEmpty: CoachMaskGuide() {
    override val guides: List<CoachMaskGuideType>
      get() = emptyList()
  }
}
