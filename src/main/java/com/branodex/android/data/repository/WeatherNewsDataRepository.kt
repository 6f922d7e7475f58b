/*
 * Fetches weather news for the user's chosen place or current position and publishes it through a
 * state flow that observers collect. getWeatherNews reads the stored place preference, resolves it
 * through the widget API, then asks the weather news API for news at the returned coordinates. A
 * mutex serializes fetches, and the auto-place result is also kept in a separate cache so repeated
 * auto reads reuse it until cleared. Choosing a place writes the preference first, then fetches
 * under that preference.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.R
import com.branodex.android.data.net.serviceapi.v1.WidgetApi
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi
import com.branodex.android.data.net.serviceapi.v3.WeatherApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.RainCloud
import com.branodex.android.entity.WeatherNews
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import android.location.Location
import rx.Observable

@Singleton
class WeatherNewsDataRepository @Inject constructor(
    private val context: Context,
    private val widgetApi: WidgetApi,
    private val weatherNewsApi: WeatherNewsApi,
    private val weatherApi: WeatherApi,
    private val userDataRepository: UserDataRepository,
    private val locationRepository: LocationRepository,
    private val preferenceRepository: PreferenceRepository,
    private val credentialRepository: CredentialRepository,
) : WeatherNewsRepository {

    /**
     * Sentinel compared with the stored preference to switch getWeatherNews to position-based
     * lookup.
     */
    private val autoPlaceName = context.getString(R.string.setting_weather_place_auto)
    private val defaultPlaceName = context.getString(R.string.setting_weather_place_default)

    /**
     * Filled by the first getWeatherPlaces call and reused for the life of this singleton.
     */
    private var placeList: List<String>? = null
    /**
     * Starts null, and observeWeatherNews filters nulls, so collectors see nothing until a fetch
     * completes.
     */
    private val weatherNewsFlow: MutableStateFlow<WeatherNews?> = MutableStateFlow(null)
    /**
     * Holds only the result of an auto-place read; a named-place read never sets it.
     */
    private var cachedWeatherNews: WeatherNews? = null
    private val mutex = Mutex()

    override fun observeWeatherNews(): Flow<WeatherNews> {
        return weatherNewsFlow.filterNotNull()
    }

    override fun weatherPlaceSetting(): Boolean {
        return preferenceRepository.weatherPlace != null
    }

    /**
     * The auto sentinel counts as a setting but not as a selected place.
     */
    override fun weatherPlaceSelected(): Boolean {
        return preferenceRepository.weatherPlace.let { it != null && it != autoPlaceName }
    }

    /**
     * A null preference falls back to the default place name.
     */
    override suspend fun getWeatherNews(): WeatherNews? = withContext(Dispatchers.IO) {
        mutex.withLock {
            val authToken = userDataRepository.getAuthToken()!!
            val place = preferenceRepository.weatherPlace ?: defaultPlaceName
            return@withContext if (place == autoPlaceName) {
                // A previous auto result is republished to the flow and returned without any
                // network call.
                cachedWeatherNews?.let {
                    weatherNewsFlow.value = it
                    return@withContext it
                }
                // If no location is known, the request uses the fixed coordinates below.
                val location = locationRepository.getLatestLocation()
                // Fall back to fixed coordinates when no location is available
                val response = widgetApi.getWeatherInfo(
                    authToken,
                    "weather",
                    location?.latitude ?: 35.67,
                    location?.longitude ?: 139.8
                )
                val weatherNews = weatherNewsApi.getWeatherNewsFlow(
                    userDataRepository.getAuthToken()!!, response.buildLatLng()
                ).first()
                // placeName is overwritten with the name from the widget response, or empty if it
                // has none.
                weatherNews.placeName = response.response.weather.name.orEmpty()
                weatherNewsFlow.value = weatherNews
                cachedWeatherNews = weatherNews
                return@withContext weatherNews
            } else {
                // The flow's current value acts as the cache here, reused only when its placeName
                // equals the stored place string; if the widget returns a different name, every
                // call fetches again.
                weatherNewsFlow.value?.let {
                    if (it.placeName == place) {
                        return@withContext it
                    }
                }
                val response = widgetApi.getWeatherInfo(authToken, "weather", place)
                val weatherNews = weatherNewsApi.getWeatherNewsFlow(userDataRepository.getAuthToken()!!, response.buildLatLng()).first()
                weatherNews.placeName = response.response.weather.name.orEmpty()
                weatherNewsFlow.value = weatherNews
                return@withContext weatherNews
            }
        }
    }

    /**
     * The lock is released before calling getWeatherNews, which takes the same non-reentrant mutex
     * itself. Clearing both the flow and the auto cache forces a new fetch.
     */
    override suspend fun getWeatherNewsByAuto(): WeatherNews? = withContext(Dispatchers.Default) {
        mutex.withLock {
            weatherNewsFlow.value = null
            cachedWeatherNews = null
        }
        getWeatherNews(autoPlaceName)
    }

    /**
     * The preference is written before the locked fetch, so getWeatherNews reads this place.
     */
    override suspend fun getWeatherNews(place: String): WeatherNews? = withContext(Dispatchers.Default) {
        preferenceRepository.weatherPlace = place
        return@withContext getWeatherNews()
    }

    override suspend fun getRainCloud(latitude: Float, longitude: Float): RainCloud {
        // This call authenticates with the bearer JWT from the credential repository, not the user
        // auth token.
        val token = credentialRepository.loadBearerJwtToken().toSuspend()
        return weatherApi.getRainCloud(token, latitude, longitude)
    }

    override suspend fun getWeatherPlaces(): List<String> = withContext(Dispatchers.IO) {
        val authToken = userDataRepository.getAuthToken()!!
        // Only the first call reaches the network; later calls reuse placeList.
        val place = placeList ?: widgetApi.getPlaceList(authToken)
            .response.place.also { placeList = it }
        // The auto option is offered, first in the list, only when location permission is granted.
        return@withContext if (locationRepository.isLocationPermissionGranted()) {
            listOf(autoPlaceName) + place
        } else {
            place
        }
    }

    /**
     * Drops the weather read for the last known position, so the next auto read takes a new fix.
     */
    override fun clearLocationCache() {
        // Only the auto cache is dropped; the flow keeps its last value.
        cachedWeatherNews = null
    }

    override fun getSettingWeatherPlaceAuto(): String = autoPlaceName

    override var weatherPlace: String?
        get() = preferenceRepository.weatherPlace
        set(weatherPlace) {
            preferenceRepository.weatherPlace = weatherPlace
        }

    override val location: Observable<Location?>
        get() = Observable.fromCallable { runBlocking { locationRepository.getLatestLocation() } }

    companion object
}
