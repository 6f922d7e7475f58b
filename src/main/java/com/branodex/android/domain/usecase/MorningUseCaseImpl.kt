/*
 * Builds the data for a morning screen from a date string and a bearer token. The token is loaded
 * first, and then weather news, horoscope, popular articles and banners are fetched in parallel
 * with async inside one coroutineScope. The results are combined into a MorningContent. The
 * horoscope path falls back to a ranked list when the user gets a 403, and the returned flag
 * becomes profileRegistered. Profile registration posts a birth date and then fetches the
 * horoscope again, while updateHoroscope signals observers through a shared flow.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.domain.model.MorningContent
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.BannerRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.Banner
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.Profile
import com.branodex.android.extension.toSuspend
import java.net.HttpURLConnection
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class MorningUseCaseImpl @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val fortuneRepository: FortuneRepository,
    private val articleRepository: ArticleRepository,
    private val bannerRepository: BannerRepository
) : MorningUseCase {

    /**
     * With no replay and one extra buffer slot, tryEmit can succeed while a collector is busy.
     * Signals sent with no subscriber are lost.
     */
    private val horoscopeUpdateFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Callers receive the mutable flow itself, not a read-only view.
     */
    override fun observeUpdateHoroscope(): MutableSharedFlow<Unit> = horoscopeUpdateFlow
    override suspend fun getHoroscope(): HoroscopeData.Horoscope = withContext(Dispatchers.IO) {
        val token = credentialRepository.loadBearerJwtToken().toSuspend()
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        fortuneRepository.clearHoroscopeCache()
        fortuneRepository.getHoroscope(token, today).horoscope
    }

    override suspend fun getMorningContent(date: String): MorningContent =
        withContext(Dispatchers.IO) {
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // Parsing needs an eight-digit year-month-day string. Bad input throws
            // DateTimeParseException before any token load or network call.
            val scheduledAt = LocalDate.parse(date, formatter)
            val token = credentialRepository.loadBearerJwtToken().toSuspend()
            coroutineScope {
                // This value comes from the device clock, not the date argument. Horoscope and
                // banners use the current day, while articles use the requested date minus one.
                val today = LocalDate.now().format(formatter)

                val weatherNewsJob = async {
                    weatherNewsRepository.getWeatherNews()
                }
                val horoscopeJob = async {
                    fortuneRepository.clearHoroscopeCache()
                    fortuneRepository.clearHoroscopesCache()

                    return@async runCatching {
                        fortuneRepository.getHoroscope(token, today).horoscope
                    }.fold(
                        {
                            // True here means the personal horoscope loaded, and it becomes
                            // profileRegistered.
                            it to true
                        },
                        { exception ->
                            // On 403, fall back to the rank-1 entry of the horoscope list
                            if (exception is HttpException && exception.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                                // first throws NoSuchElementException if no entry has rank 1.
                                fortuneRepository.getHoroscopes(token, today)
                                    .first { horoscope ->
                                        horoscope.rank == 1
                                    } to false
                            } else {
                                // A rethrown error fails the coroutineScope, which cancels the
                                // other jobs and surfaces from await.
                                throw exception
                            }
                        }
                    )
                }
                val articleJob = async {
                    articleRepository.getPopularArticles(
                        token,
                        scheduledAt.minusDays(1)
                            .format(formatter)
                    )
                }

                val bannerJob = async {
                    bannerRepository.getMorningBanners(token, today).filter {
                        it.type == Banner.Type.Morning
                    }
                }

                // A null weather result throws NullPointerException here.
                val weatherNews = weatherNewsJob.await()!!
                // This call runs only after the weather job finishes, not in parallel with it.
                val placeSetting = weatherNewsRepository.weatherPlaceSetting()
                val (horoscope, isSubscribed) = horoscopeJob.await()
                val articles = articleJob.await()
                val banners = bannerJob.await()
                return@coroutineScope MorningContent(
                    localDate = scheduledAt,
                    weatherNews = weatherNews,
                    weatherPlaceSet = placeSetting,
                    horoscope = horoscope,
                    profileRegistered = isSubscribed,
                    articles = articles,
                    banners = banners
                )
            }
        }

    override suspend fun registerProfile(date: String, year: Int, month: Int, day: Int): HoroscopeData.Horoscope =
        withContext(Dispatchers.IO) {
            val token = credentialRepository.loadBearerJwtToken().toSuspend()
            val cal = Calendar.getInstance()
            // Calendar months are zero-based, so month 1 maps to January. The hour and minute
            // fields keep the current time of day.
            cal.set(year, month - 1, day)
            fortuneRepository.postProfile(token, Profile(cal.time))
            // getHoroscope loads the token again and clears the single-horoscope cache before
            // fetching.
            getHoroscope()
        }

    override fun updateHoroscope() {
        // The Boolean result is ignored, so a signal sent while the buffer is full is dropped.
        horoscopeUpdateFlow.tryEmit(Unit)
    }
}
