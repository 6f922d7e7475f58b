/*
 * Requests the interstitial ad list from the bid API and unwraps the response into a plain list.
 * The BidApi is behind dagger.Lazy and is obtained inside fromCallable, so it is created only on
 * subscription. The advertising ID is fetched the same way, and a failure there becomes an empty
 * string instead of failing the whole request. The user ID, the caller's parameter, the creation
 * date, the ad ID and the opt-out flag all go into one API call.
 */
package com.branodex.android.data.repository

import android.util.Pair
import com.branodex.android.data.net.adapi.BidApi
import com.branodex.android.domain.repository.InterstitialAdsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.InterstitialAdvertisement
import com.branodex.android.entity.InterstitialAdvertisementResponse
import com.branodex.android.extension.formatString
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

@Singleton
class InterstitialAdsDataRepository
@Inject constructor(
    private val userDataRepository: UserDataRepository,
    private val bidApi: dagger.Lazy<BidApi>,
    private val preferenceRepository: PreferenceRepository
) : InterstitialAdsRepository {

    override fun interstitialAdvertisements(AlogParameter: Int): Observable<List<InterstitialAdvertisement>> {
        // The creation date is read when this method is called, not on subscription. A null date
        // is passed on as null.
        val userCreatedAt = userDataRepository.getUserCreatedAt()
        val userCreatedAtFormatted = userCreatedAt?.formatString("yyyy-MM-dd")
        return Observable.fromCallable { bidApi.get() }
                .zipWith(Observable.fromCallable {
                    // Fetching the ad ID can throw; onErrorReturn below keeps the zip alive with
                    // "".
                    userDataRepository.getAdId()
                }.onErrorReturn(EmptyStringOnErrorFunc), ApiAdIdPairFunc)
                .flatMap { pair ->
                    pair.first.getInterstitialAdvertisements(
                        userDataRepository.getUserId(),
                        AlogParameter,
                        userCreatedAtFormatted,
                        pair.second,
                        preferenceRepository.isOptOutDisabled
                    )
                }
                .map(ResponseListFunc)
    }

    private object EmptyStringOnErrorFunc : Func1<Throwable, String> {
        /**
         * Swallows the error so requests still go out without an ad ID.
         */
        override fun call(error: Throwable?): String = ""
    }

    // Uses android.util.Pair, so the fields are first and second, not a Kotlin destructuring pair.
    private object ApiAdIdPairFunc : Func2<BidApi, String?, Pair<BidApi, String?>> {
        override fun call(api: BidApi, adId: String?): Pair<BidApi, String?> = Pair(api, adId)
    }

    // Emits whatever getResponse returns as the final list.
    private object ResponseListFunc : Func1<InterstitialAdvertisementResponse, List<InterstitialAdvertisement>> {
        override fun call(response: InterstitialAdvertisementResponse): List<InterstitialAdvertisement> = response.getResponse()
    }
}
