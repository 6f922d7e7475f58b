/*
 * Bundles what a morning view shows for one date: weather news, a horoscope, articles and banners,
 * plus flags for whether a weather place is set and whether a profile is registered.
 */
package com.branodex.android.domain.model

import com.branodex.android.entity.Article
import com.branodex.android.entity.Banner
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.WeatherNews
import java.time.LocalDate

data class MorningContent(
  val localDate: LocalDate,
  val weatherNews: WeatherNews,
  val weatherPlaceSet: Boolean,
  val horoscope: HoroscopeData.Horoscope,
  val profileRegistered: Boolean,
  val articles: List<Article>,
  val banners: List<Banner>,
)
