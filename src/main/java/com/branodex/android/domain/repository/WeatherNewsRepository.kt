/*
 * Declares the weather contract in three styles: a Flow of nullable news for observers, suspend
 * calls for one-shot lookups that may return null, and synchronous setting queries beside an
 * RxJava Observable of nullable Location.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.RainCloud
import com.branodex.android.entity.WeatherNews
import kotlinx.coroutines.flow.Flow
import android.location.Location
import rx.Observable

interface WeatherNewsRepository {
    fun observeWeatherNews(): Flow<WeatherNews?>
    /**
     * Overloaded with the parameterless getWeatherNews below, so callers choose by whether they
     * pass a place string.
     */
    suspend fun getWeatherNews(place: String): WeatherNews?
    suspend fun getWeatherNewsByAuto(): WeatherNews?
    suspend fun getWeatherNews(): WeatherNews?
    suspend fun getRainCloud(latitude: Float, longitude: Float): RainCloud?
    suspend fun getWeatherPlaces(): List<String>
    fun weatherPlaceSelected(): Boolean
    fun weatherPlaceSetting(): Boolean
    fun clearLocationCache()
    fun getSettingWeatherPlaceAuto(): String
    var weatherPlace: String?
    val location: Observable<Location?>
}
