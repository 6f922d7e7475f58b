/*
 * Drives a web view that shows an authenticated page and routes taps on links inside it. The
 * caller's setup supplies the base URL, view and source location, and initialActions appends the
 * JWT token and advertising id to that URL. Link taps become intents, intents become actions, and
 * reduce either stores a new URL in the state or raises a deeplink effect that onEffect hands to
 * the navigator. On attach, the presenter watches the state stream and tells the view to load each
 * new URL.
 */
package com.branodex.android.feature.authwebview

import android.net.Uri
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.filterNotNull
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import javax.inject.Inject
import rx.Observable

class AuthWebViewPresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val credentialRepository: CredentialRepository,
    private val userDataRepository: UserDataRepository
): FluxPresenter<AuthWebViewContract.State, AuthWebViewContract.Intent, AuthWebViewContract.Action, AuthWebViewContract.Effect>() {

    /**
     * These lateinit fields are assigned only in setup, so setup must run before anything reads
     * them, or the read throws.
     */
    private lateinit var view: AuthWebViewContract.View

    private lateinit var baseUrlStr: String

    private lateinit var sourceLocation: Location

    override val location: Location by lazy { Location.AuthWebview }

    /**
     * The URL starts as null, so nothing loads until the first SetUrl action.
     */
    override val initialState: AuthWebViewContract.State = AuthWebViewContract.State(null)

    override fun onAttachView() {
        super.onAttachView()
        // Keeps the state stream subscribed while the view is attached.
        add(states().subscribe({ }, { }))
        loadUrlFromStates(states())
    }

    // Builds the page URL from the base URL, the JWT token and the advertising id.
    override fun initialActions(): Observable<AuthWebViewContract.Action> {
        return credentialRepository.loadJwtToken()
            .map { token ->
                val urlStr = Uri.parse(baseUrlStr)
                    .buildUpon()
                    .appendQueryParameter("token", token)
                    .appendQueryParameter("adid", userDataRepository.adId ?: "")
                    .build()
                    .toString()

                AuthWebViewContract.Action.SetUrl(urlStr)
            }
    }

    override fun actions(
        intents: Observable<AuthWebViewContract.Intent>,
        getState: () -> AuthWebViewContract.State
    ): Observable<AuthWebViewContract.Action> {
        // Each intent maps to exactly one action, and the page URL and deeplink string pass
        // through unchanged.
        return intents.flatMap { intent ->
            when (intent) {
                is AuthWebViewContract.Intent.ReceiveExternalUrl ->
                    Observable.just<AuthWebViewContract.Action>(AuthWebViewContract.Action.SetUrl(intent.urlString))
                is AuthWebViewContract.Intent.ReceiveDeeplink ->
                    Observable.just<AuthWebViewContract.Action>(AuthWebViewContract.Action.ReceiveDeeplink(intent.urlString))
            }
        }
    }

    override fun reduce(
        state: AuthWebViewContract.State,
        action: AuthWebViewContract.Action,
        effectHandler: (AuthWebViewContract.Effect) -> Unit
    ): AuthWebViewContract.State {
        return when (action) {
            is AuthWebViewContract.Action.SetUrl -> state.copy(urlString = action.urlString)
            is AuthWebViewContract.Action.ReceiveDeeplink -> {
                // A deeplink leaves the state as it is, so the page already shown stays loaded
                // while navigation happens.
                effectHandler(AuthWebViewContract.Effect.NavigateToDeeplink(action.urlString))
                state
            }
        }
    }

    override fun onEffect(effect: AuthWebViewContract.Effect, getState: () -> AuthWebViewContract.State) {
        when (effect) {
            is AuthWebViewContract.Effect.NavigateToDeeplink ->
                navigator.navigateToDeepLink(effect.deeplink, location.value, sourceLocation)
        }
    }

    fun onClickLink(urlString: String) {
        val uri = Uri.parse(urlString)
        when {
            // Only http, https and branodex schemes are handled. For example, "mailto:a" produces
            // no intent, and the tap is ignored.
            uri.scheme == "http" || uri.scheme == "https" ->
                processIntent(AuthWebViewContract.Intent.ReceiveExternalUrl(urlString))
            uri.scheme == "branodex" ->
                processIntent(AuthWebViewContract.Intent.ReceiveDeeplink(urlString))
        }
    }

    fun setup(baseUrlStr: String, view: AuthWebViewContract.View, sourceLocation: Location) {
        this.view = view
        this.baseUrlStr = baseUrlStr
        this.sourceLocation = sourceLocation
    }

    /**
     * Null URLs are dropped. Repeated emissions of the same URL don't reload the page, but a
     * change such as the token URL followed by a tapped external link triggers one view.loadUrl
     * call each.
     */
    private fun loadUrlFromStates(states: Observable<AuthWebViewContract.State>) {
        states
            .map { state -> state.urlString }
            .filterNotNull()
            .distinctUntilChanged()
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { url -> view.loadUrl(url) }
    }
}
