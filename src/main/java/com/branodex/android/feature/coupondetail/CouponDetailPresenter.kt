/*
 * Drives the coupon detail screen in a one-way flow: link clicks and lifecycle calls become
 * intents, actions() maps each intent to one action, reduce() folds each action into State and may
 * emit effects, and onEffect() sends logs or navigates. initialActions() sets the coupon page URL
 * and merges in the loaded JWT. bindLoadUrl() waits until State holds both and then has the view
 * load the page. setup() must run before any intent or initial action, because couponId,
 * sourceLocation and view are read later.
 */
package com.branodex.android.feature.coupondetail

import android.net.Uri
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.util.BuildUtil
import com.branodex.client.schema.log.ClickCouponBrand
import com.branodex.client.schema.log.ClickCouponSearchStores
import com.branodex.client.schema.log.ClickCouponTerms
import com.branodex.client.schema.log.ClickCouponUse
import com.branodex.client.schema.log.ReadCoupon
import javax.inject.Inject
import rx.Observable

class CouponDetailPresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val kinesisRepository: KinesisRepository,
    private val credentialRepository: CredentialRepository,
) : FluxPresenter<CouponDetailContract.State, CouponDetailContract.Intent, CouponDetailContract.Action, CouponDetailContract.Effect>() {

    /**
     * URL, startAt and jwt all start null, so no page is loaded until initialActions() fills in
     * both the URL and the JWT.
     */
    override val initialState: CouponDetailContract.State = CouponDetailContract.State(null, null, null)

    /**
     * Lazy so couponId is read on first access rather than at construction; an access before
     * setup() would fix the location to coupon 0 for this presenter's lifetime.
     */
    private val locationLazy = lazy { Location.Coupon(couponId) }
    override val location: Location
        get() = locationLazy.value

    private lateinit var sourceLocation: Location // couponId の割引きが選択された元の画面
    private var couponId: Long = 0
    private lateinit var view: CouponDetailContract.View

    /**
     * Must be called before the view attaches or any intent arrives, since the lateinit fields and
     * couponId are used by effects and initialActions().
     */
    fun setup(
        couponId: Long,
        sourceLocation: Location,
        view: CouponDetailContract.View,
    ) {
        this.couponId = couponId
        this.sourceLocation = sourceLocation
        this.view = view
    }

    fun onClickLink(urlString: String) {
        val uri = Uri.parse(urlString)
        // http and https links replace the page URL in State, which reloads the view. App-scheme
        // links with host "log" only record analytics, and other app-scheme hosts navigate. Any
        // other scheme, or a null scheme, is ignored.
        when (uri.scheme) {
            "http", "https" -> processIntent(CouponDetailContract.Intent.ReceiveExternalUrl(urlString))
            "branodex" -> when (uri.host) {
                "log" -> processIntent(CouponDetailContract.Intent.ReceiveLogDeeplink(urlString))
                else -> processIntent(CouponDetailContract.Intent.ReceiveDeeplink(urlString))
            }
        }
    }

    fun onPause() {
        processIntent(CouponDetailContract.Intent.OnPause)
    }

    fun onResume() {
        processIntent(CouponDetailContract.Intent.OnResume)
    }

    override fun reduce(
        state: CouponDetailContract.State,
        action: CouponDetailContract.Action,
        effectHandler: (CouponDetailContract.Effect) -> Unit,
    ): CouponDetailContract.State {
        return when (action) {
            is CouponDetailContract.Action.SetUrl -> {
                with(state) {
                    copy(
                        urlString = action.urlString
                    )
                }
            }
            is CouponDetailContract.Action.ReceiveLogDeeplink -> {
                // State is unchanged here; the log is sent as an effect, so the page stays where
                // it is.
                effectHandler(CouponDetailContract.Effect.SendLog(action.urlString))
                state
            }
            is CouponDetailContract.Action.ReceiveDeeplink -> {
                effectHandler(CouponDetailContract.Effect.NavigateToDeeplink(action.urlString))
                state
            }
            is CouponDetailContract.Action.OnResume -> {
                // Marks the start of a visible span in epoch milliseconds for the read-time log.
                state.copy(
                    startAt = System.currentTimeMillis()
                )
            }
            CouponDetailContract.Action.OnPause -> {
                // A pause with no earlier resume carries a null startAt, and then no read log is
                // sent.
                effectHandler(CouponDetailContract.Effect.SendReadLog(state.startAt))
                // Cleared so that a second pause without a resume cannot log the same span twice.
                state.copy(startAt = null)
            }
            is CouponDetailContract.Action.ClickCouponBrand -> {
                effectHandler(CouponDetailContract.Effect.ClickCouponBrand(action.brandId))
                state
            }
            is CouponDetailContract.Action.OnJwtLoaded -> {
                state.copy(jwt = action.jwt)
            }
        }
    }

    override fun actions(
        intents: Observable<CouponDetailContract.Intent>,
        getState: () -> CouponDetailContract.State,
    ): Observable<CouponDetailContract.Action> {
        // Each intent becomes exactly one action; the two URL-bearing link intents keep their URL
        // string unchanged.
        return intents.flatMap {
            when (it) {
                is CouponDetailContract.Intent.ReceiveExternalUrl -> {
                    Observable.just(CouponDetailContract.Action.SetUrl(it.urlString))
                }
                is CouponDetailContract.Intent.ReceiveLogDeeplink -> {
                    Observable.just(CouponDetailContract.Action.ReceiveLogDeeplink(it.urlString))
                }
                is CouponDetailContract.Intent.ReceiveDeeplink -> {
                    Observable.just(CouponDetailContract.Action.ReceiveDeeplink(it.urlString))
                }
                is CouponDetailContract.Intent.OnResume -> Observable.just(CouponDetailContract.Action.OnResume)
                is CouponDetailContract.Intent.OnPause -> Observable.just(CouponDetailContract.Action.OnPause)
            }
        }
    }

    override fun onEffect(
        effect: CouponDetailContract.Effect,
        getState: () -> CouponDetailContract.State,
    ) {
        when (effect) {
            is CouponDetailContract.Effect.SendLog -> {
                val uri = Uri.parse(effect.urlString)

                // The first path segment names the event. For example, a path of /ClickCouponUse
                // logs ClickCouponUse with this couponId. An empty path or an unknown name logs
                // nothing.
                uri.pathSegments.firstOrNull()?.let {
                    when (it) {
                        "ClickCouponTerms" -> kinesisRepository.add(
                            ClickCouponTerms(
                                location = location.convertToLogLocation(),
                                couponId = couponId
                            )
                        )

                        "ClickCouponUse" -> kinesisRepository.add(
                            ClickCouponUse(
                                location = location.convertToLogLocation(),
                                couponId = couponId
                            )
                        )

                        "ClickCouponSearchStores" -> {
                            // The brand comes from the query string, so a link without brand_id
                            // sends no event.
                            uri.getQueryParameter("brand_id")?.let { brandId ->
                                kinesisRepository.add(
                                    ClickCouponSearchStores(
                                        location = location.convertToLogLocation(),
                                        brandId = brandId.toLong()
                                    )
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
            is CouponDetailContract.Effect.SendReadLog -> {
                // Session length is in seconds. For example, a resume at 10_000 ms and a pause at
                // 12_500 ms gives (12_500 - 10_000) / 1000 = 2.5.
                effect.startAt?.let { start ->
                    kinesisRepository.add(
                        ReadCoupon(
                            sourceLocation = sourceLocation.convertToLogLocation(),
                            couponId = couponId,
                            sessionLength = (System.currentTimeMillis() - start).toFloat().div(1_000),
                        )
                    )
                }
            }
            is CouponDetailContract.Effect.NavigateToDeeplink -> {
                // Passes both this screen's location and the screen the coupon was opened from, so
                // the next screen gets both.
                navigator.navigateToDeepLink(
                    effect.deeplink,
                    location.value,
                    sourceLocation,
                )
            }
            is CouponDetailContract.Effect.ClickCouponBrand -> {
                kinesisRepository.add(
                    ClickCouponBrand(
                        location = location.convertToLogLocation(),
                        brandId = effect.brandId,
                        placement = null,
                    )
                )
            }
        }
    }

    override fun initialActions(): Observable<CouponDetailContract.Action> {
        // The coupon id is appended as text to the base URL; for example, id 42 yields the base
        // followed by "42".
        val setUrlAction = Observable.just<CouponDetailContract.Action>(
            CouponDetailContract.Action.SetUrl(couponBaseUrl + couponId)
        )
        val setJwtAction = credentialRepository.loadJwtToken().map {
            CouponDetailContract.Action.OnJwtLoaded(it)
        }
        // Merged, so the URL and the JWT may arrive in either order; reduce() stores each, and
        // bindLoadUrl() acts only once both are set.
        return Observable.merge(setUrlAction, setJwtAction)
    }

    override fun onAttachView() {
        super.onAttachView()
        states().subscribe({}, {}).also { add(it) }
        bindLoadUrl(states())
    }

    private fun bindLoadUrl(states: Observable<CouponDetailContract.State>) {
        // Pairs the URL with the JWT. The filter waits for both, and distinctUntilChanged reloads
        // only when one of them changes, so state changes from resume and pause do not reload the
        // page.
        states.map { it.urlString to it.jwt }
            .filter { it.first != null && it.second != null }
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe {
                // The filter above ensures that both values are non-null here.
                val urlString = it.first!!
                view.loadUrl(urlString, jwtForUrl(urlString, it.second!!))
            }
    }

    private fun jwtForUrl(urlString: String, jwt: String): String {
        val uri = Uri.parse(urlString)
        val baseUri = Uri.parse(couponBaseUrl)
        // The token goes only to pages with the same scheme and host as couponBaseUrl. An external
        // http page opened from the coupon gets an empty string, so the JWT is not passed to it.
        return if (uri.scheme == baseUri.scheme && uri.host == baseUri.host) jwt else ""
    }

    companion object {
        /**
         * Chosen by build type and fixed once, when the companion object is initialized.
         */
        private val couponBaseUrl = if (BuildUtil.isStagingOrQa()) {
            "https://coupon-renderer-stg.example/coupons/"
        } else {
            "https://coupon-renderer.example/coupons/"
        }
    }
}
