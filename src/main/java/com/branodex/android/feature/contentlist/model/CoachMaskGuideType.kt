/*
 * Coach-mask guide steps, each with its own stored display flag.
 */
package com.branodex.android.feature.contentlist.model

enum class CoachMaskGuideType {
  Headline,
  ChannelHome,
  Swipe
}
