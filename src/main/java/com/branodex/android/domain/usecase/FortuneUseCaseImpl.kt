/*
 * Fetches horoscopes and registers a birth-date profile through FortuneRepository, loading a
 * bearer JWT from CredentialRepository for every call and running the work on the IO dispatcher.
 * The registered flag is state shared between methods. The no-argument getHoroscope sets it on
 * success and clears it on a 403. registerProfile reads it to choose putProfile over postProfile,
 * then sets it. Dates go to the repository as yyyyMMdd strings.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.Profile
import com.branodex.android.extension.toSuspend
import java.net.HttpURLConnection
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class FortuneUseCaseImpl @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val fortuneRepository: FortuneRepository,
) : FortuneUseCase {
    /** ホロスコープ登録済み状態 */
    private var registered = false

    override suspend fun getHoroscope() = withContext(Dispatchers.IO) { supervisorScope {
        val authorization = credentialRepository.loadBearerJwtToken().toSuspend()
        val date = DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now())
        // Both caches are cleared before today's requests are issued.
        fortuneRepository.clearHoroscopeCache()
        fortuneRepository.clearHoroscopesCache()
        // The supervisor scope keeps a failure of the single-horoscope request from cancelling the
        // list request, which the 403 fallback still needs, and cancels both with the caller.
        val scope = this
        val deferredHoroscope = scope.async {
            fortuneRepository.getHoroscope(authorization, date).horoscope
        }
        val deferredHoroscopes = scope.async {
            fortuneRepository.getHoroscopes(authorization, date)
        }
        val result = kotlin.runCatching {
            deferredHoroscope.await()
        }
        if (result.isSuccess) {
            registered = true
        }
        // Only an HTTP 403 falls back to the list entry ranked 1. It also marks the user as
        // unregistered. Any other failure is rethrown. If no entry has rank 1, first throws
        // NoSuchElementException.
        val horoscope = result.getOrElse { exception ->
            if (exception is HttpException && exception.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                registered = false
                deferredHoroscopes.await().first { it.rank == 1 }
            } else {
                throw exception
            }
        }
        // The list is awaited even when the single horoscope succeeded. A failed list request
        // therefore fails the whole call.
        deferredHoroscopes.await()
        horoscope
    } }

    override suspend fun getHoroscope(
        constellation: HoroscopeData.Horoscope.Constellation,
        date: ZonedDateTime,
    ) = withContext(Dispatchers.IO) {
        val authorization = credentialRepository.loadBearerJwtToken().toSuspend()
        val formattedDate = DateTimeFormatter.ofPattern("yyyyMMdd").format(date)
        // Any failure of the single request is swallowed here. The list is used instead, as it
        // also is when the returned horoscope is for a different constellation.
        val horoscope = runCatching {
            fortuneRepository.getHoroscope(authorization, formattedDate)
        }.getOrNull()?.horoscope
        return@withContext (horoscope?.takeIf { it.constellation == constellation }
            ?: fortuneRepository.getHoroscopes(authorization, formattedDate).first {
                it.constellation == constellation
            }
                )
    }

    override fun clearRegistered() {
        registered = false
    }

    override suspend fun getHoroscopes(
        date: ZonedDateTime,
        useCache: Boolean,
    ) = withContext(Dispatchers.IO) {
        val authorization = credentialRepository.loadBearerJwtToken().toSuspend()
        val formattedDate = DateTimeFormatter.ofPattern("yyyyMMdd").format(date)
        // useCache is passed through unchanged, so the repository decides whether a cached list
        // may be returned.
        fortuneRepository.getHoroscopes(authorization, formattedDate, useCache)
    }

    override suspend fun registerProfile(year: Int, month: Int, day: Int) =
        withContext(Dispatchers.IO) {
            val authorization = credentialRepository.loadBearerJwtToken().toSuspend()
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so month 3 becomes index 2, which is March. Only the
            // date fields are set, so the time of day stays at the current time.
            calendar[year, month - 1] = day
            val date = calendar.time
            val profile = if (registered) {
                fortuneRepository.putProfile(
                    authorization,
                    Profile(date),
                )
            } else {
                fortuneRepository.postProfile(
                    authorization,
                    Profile(date),
                )
            }
            val formattedDate = DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now())
            fortuneRepository.clearHoroscopeCache()
            val horoscope = fortuneRepository.getHoroscope(authorization, formattedDate).horoscope
            // The flag is set only after the profile call and the horoscope fetch have both
            // succeeded. A failure in either leaves it unchanged.
            registered = true
            profile to horoscope
        }

    /**
     * start is read as month/day. For example, "3/21" becomes registerProfile(currentYear, 3, 21).
     * Fewer than two parts, or non-numeric parts, throw.
     */
    override suspend fun registerConstellation(constellation: HoroscopeData.Horoscope.Constellation) =
        constellation.start.split('/').let { (month, day) ->
            registerProfile(LocalDate.now().year, month.toInt(), day.toInt())
        }

    override fun registered() = registered
}
