package com.branodex.android.domain.usecase

import com.branodex.android.domain.model.MorningContent
import com.branodex.android.entity.HoroscopeData
import kotlinx.coroutines.flow.MutableSharedFlow

interface MorningUseCase {
    /** Emits when the horoscope shown in the morning digest should be reloaded. */
    fun observeUpdateHoroscope(): MutableSharedFlow<Unit>

    suspend fun getHoroscope(): HoroscopeData.Horoscope

    /** The digest of a date ("yyyyMMdd"): weather, horoscope, popular articles and banners. */
    suspend fun getMorningContent(date: String): MorningContent

    suspend fun registerProfile(date: String, year: Int, month: Int, day: Int): HoroscopeData.Horoscope

    fun updateHoroscope()
}
