/*
 * Drives the login screen and account deletion as a flow presenter: user intents are turned into
 * actions, and those actions either change the screen state, trigger side effects, or go straight
 * to the view. `increaseAction` sends each intent type to its own handler. Login handlers first
 * check for quiz rewards and show an alert when rewards exist (or when the check fails). Otherwise
 * they start the Twitter sign-in or the Facebook login. The deletion handlers share a
 * `userDeleting` flag in the state, so a confirm or cancel that arrives while a deletion is
 * running is ignored.
 */
package com.branodex.android.feature.login

import android.webkit.CookieManager

import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.branodex.android.R
import com.branodex.android.data.repository.CacheManager
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.RewardRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.domain.repository.UserAccountRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.domain.usecase.ArticleAiCommentFeedBackUseCase
import com.branodex.android.domain.usecase.TwitterUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.asCoroutineDispatcher
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAccountDeleteAgreementButton
import com.branodex.client.schema.log.ClickAccountDeleteButton
import com.branodex.client.schema.log.ClickAccountDeleteConfirmDialog
import com.branodex.client.schema.log.CompleteAccountDelete
import com.branodex.client.schema.log.ImpAccountDeleteConfirmDialog

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The two OAuth strings and the coroutine scope are supplied by an assisted factory, and all
 * repositories are injected. Many are `internal` so the nested handler classes can reach them
 * through the presenter reference. `FetchUserAccount` is listed as the initial intent.
 */
class LoginPresenter @AssistedInject constructor(
    @Assisted
    coroutineScope: CoroutineScope,
    @Assisted("oauthToken") internal val oauthToken: String?,
    @Assisted("oauthVerifier") internal val oauthVerifier: String?,
    navigationActionFlow: NavigationActionFlow,
    internal val userAccountRepository: UserAccountRepository,
    internal val loginRepository: LoginRepository,
    private val articleRepository: ArticleRepository,
    private val rewardRepository: RewardRepository,
    private val launchRepository: LaunchRepository,
    internal val twitterUseCase: TwitterUseCase,
    private val kinesisRepository: KinesisRepository,
    internal val preferenceRepository: PreferenceRepository,
    internal val userDataRepository: UserDataRepository,
    internal val credentialRepository: CredentialRepository,
    internal val deviceInfoRepository: DeviceInfoRepository,
    internal val channelContentsRepository: ChannelContentsRepository,
    internal val channelNavigationRepository: ChannelNavigationRepository,
    internal val tabArticleRepository: TabArticleRepository,
    internal val videoRepository: VideoRepository,
    internal val platformLinkRepository: PlatformLinkRepository,
    internal val areaUseCase: AreaUseCase,
    private val cacheManager: CacheManager,
    internal val fortuneRepository: FortuneRepository,
    internal val articleAiCommentFeedBackUseCase: ArticleAiCommentFeedBackUseCase
) : FlowPresenter<LoginContract.Intent, LoginContract.State, LoginContract.Action, LoginContract.Action.Event, LoginContract.Action.View, LoginContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = LoginContract.State.initialize(),
    initializeIntents = listOf(LoginContract.Intent.FetchUserAccount),
    extraActionFlows = listOf(navigationActionFlow),
) {

    // `distinctUntilChangedBy` emits only when `status` itself changes, so a state change that
    // only flips `userDeleting` does not re-emit the same status.
    val status: Flow<LoginContract.Status> = states.distinctUntilChangedBy { it.status }
        .map { it.status }

    // Mirrors `status` for the deletion flag, so observers see each true/false transition once.
    val userDeleting: Flow<Boolean> = states.distinctUntilChangedBy { it.userDeleting }
        .map { it.userDeleting }

    // Handles the side-effect actions; each branch performs work and changes no state.
    override suspend fun LoginContract.Action.Event.reduceEvent() {
        when (this) {
            is LoginContract.Action.Event.ClearCache -> {
                // Both clears run in order inside this suspend call before the event finishes.
                launchRepository.clearCache()
                articleRepository.clearCache()
            }

            is LoginContract.Action.Event.ClearData -> {
                // Webviewのcookieからセッション情報を削除
                val cookieManager = CookieManager.getInstance()
                // The null callback means completion is not awaited; `flush` then pushes the
                // cookie store's state to persistent storage.
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
                // The cache-directory wipe is an Rx job moved to the IO thread, and its result and
                // errors are dropped by the empty subscribe.
                cacheManager.clearCacheDir().subscribeOnIoThread().safeEmptySubscribe()
            }

            is LoginContract.Action.Event.RecordException -> {
                // The exception recorded here is the wrapper built in `loginWithTwitter` around
                // the sign-in failure.
                FirebaseCrashlytics.getInstance().recordException(this.exception)
            }

            is LoginContract.Action.Event.LogoutFacebook -> {
                LoginManager.getInstance().logOut()
            }

            is LoginContract.Action.Event.LogClickAccountDeleteButton -> {
                // This branch and the following logging branches each add one analytics event to
                // Kinesis; only the confirm-dialog event carries data, the clicked target.
                kinesisRepository.add(ClickAccountDeleteButton())
            }

            is LoginContract.Action.Event.LogClickAccountDeleteAgreementButton -> {
                kinesisRepository.add(ClickAccountDeleteAgreementButton())
            }

            is LoginContract.Action.Event.LogImpAccountDeleteConfirmDialog -> {
                kinesisRepository.add(ImpAccountDeleteConfirmDialog())
            }

            is LoginContract.Action.Event.LogClickAccountDeleteConfirmDialog -> {
                kinesisRepository.add(ClickAccountDeleteConfirmDialog(this.target))
            }

            is LoginContract.Action.Event.LogCompleteAccountDelete -> {
                kinesisRepository.add(CompleteAccountDelete())
            }
        }
    }

    // A pure reducer: each state action replaces exactly one field through `copy` and leaves the
    // rest of the state unchanged.
    override fun LoginContract.Action.State.reduceState(
        state: LoginContract.State
    ): LoginContract.State {
        return when (this) {
            is LoginContract.Action.State.SetStatus -> {
                state.copy(status = this.status)
            }
            is LoginContract.Action.State.SetUserDeleting -> {
                state.copy(userDeleting = this.userDeleting)
            }
        }
    }

    // Any failure while fetching rewards is treated as "has rewards"
    internal suspend fun hasQuizRewards(): Boolean =
        withContext(Schedulers.io().asCoroutineDispatcher()) {
            // If the fetch returns null, the `!!` throws inside `runCatching` and the result is
            // `true`. If it returns a pair whose rewards list is empty, the result is `false`, and
            // the caller proceeds to log in without an alert.
            runCatching {
                val (_, rewards) = rewardRepository.fetchRewards(null)!!
                rewards.isNotEmpty()
            }.getOrDefault(true)
        }

    // Runs in the caller's collector so its actions join the same stream: LOADING first, then
    // either a navigation plus IDLE, or LOADED_FAILED, a toast and a crash report.
    internal suspend fun loginWithTwitter(collector: FlowCollector<FlowAction>) = with(collector) {
        emit(LoginContract.Action.State.SetStatus(LoginContract.Status.LOADING))
        // On success the created URL is opened in the WebView, tagged with the login location. The
        // status is reset to IDLE right after that, so the screen does not stay in LOADING while
        // the WebView is shown.
        runCatching { twitterUseCase.createSignInUrl() }.fold(
            onSuccess = {
                emit(NavigationActionFlow.NavigateToWebView(it, Location.Login))
                emit(LoginContract.Action.State.SetStatus(LoginContract.Status.IDLE))
            },
            onFailure = {
                emit(LoginContract.Action.State.SetStatus(LoginContract.Status.LOADED_FAILED))
                emit(LoginContract.Action.View.ShowToast(R.string.toast_twitter_signin_fail))
                emit(LoginContract.Action.Event.RecordException(Exception(it)))
            }
        )
    }

    // Each intent type gets its own `filterIsInstance` branch, and the branches are merged.
    // Because `flatMapConcat` is used, repeated intents of one type are handled one after another,
    // each waiting for the previous flow to finish. Different intent types can still run at the
    // same time.
    override fun Flow<LoginContract.Intent>.increaseAction(
        state: () -> LoginContract.State
    ): Flow<FlowAction> = merge(
        filterIsInstance<LoginContract.Intent.FetchUserAccount>().flatMapConcat {
            // Each `FetchUserAccount` intent builds a fresh collector around this presenter.
            flow { SignInCollector(this@LoginPresenter).collect(this) }
        },
        filterIsInstance<LoginContract.Intent.ClickTwitter>().flatMapConcat {
            flow<FlowAction> { TwitterLoginCollector(this@LoginPresenter)(this) }
        },
        filterIsInstance<LoginContract.Intent.ClickFacebook>().flatMapConcat {
            // This logs in debug builds through Timber whenever a Facebook click is turned into a
            // flow.
            Timber.d("Try to loginWithMail with facebook account.")
            flow { FacebookLoginCollector(this@LoginPresenter)(this) }
        },
        filterIsInstance<LoginContract.Intent.ClickDialogTwitter>().flatMapConcat {
            flow<FlowAction> { LoadLoginStatus(this@LoginPresenter)(this) }
        },
        filterIsInstance<LoginContract.Intent.LoginFacebookSucceeded>().flatMapConcat {
            flow { LoginFacebookFlow(it, this@LoginPresenter)(this) }
        },
        filterIsInstance<LoginContract.Intent.LoginFacebookFailed>().flatMapConcat {
            LoginFacebookFailedFlow()(it)
        },
        filterIsInstance<LoginContract.Intent.LoginFacebookCanceled>().flatMapConcat {
            LoginFacebookCanceledFlow()(it)
        },
        filterIsInstance<LoginContract.Intent.ClickDelete>().flatMapConcat {
            ClickDeleteFlow()(it)
        },
        filterIsInstance<LoginContract.Intent.ClickDeleteAgreement>().flatMapConcat {
            ClickDeleteAgreementFlow()(it)
        },
        filterIsInstance<LoginContract.Intent.ShowDeleteConfirm>().flatMapConcat {
            DeleteConfirmHandler()(it)
        },
        filterIsInstance<LoginContract.Intent.ClickDeleteConfirm>().flatMapConcat {
            // The state is passed as a lambda, not a snapshot, so the handler reads the state
            // current when its flow is collected.
            DeleteConfirmFlow(state, this@LoginPresenter)(it)
        },
        filterIsInstance<LoginContract.Intent.ClickDeleteCancel>().flatMapConcat {
            DeleteCancelFlow(state)(it)
        },
    )

    // Gates the Twitter login behind the quiz-reward check.
    class TwitterLoginCollector(
        private val presenter: LoginPresenter,
    ) {

        suspend operator fun invoke(
            collector: FlowCollector<FlowAction>
        ) {
            // When the check is true, the user gets an alert tagged TWITTER instead of a login.
            // This includes the case where the reward fetch failed.
            val hasQuizRewards = presenter.hasQuizRewards()
            if (hasQuizRewards) {
                collector.emit(
                    LoginContract.Action.View.ShowLoginAlert(
                        loginType = LoginContract.LoginType.TWITTER,
                    )
                )
            } else {
                presenter.loginWithTwitter(collector)
            }
        }
    }

    // The Facebook counterpart of the Twitter gate. It never starts the SDK itself; it only emits
    // `LoginFacebook` for the view to act on.
    class FacebookLoginCollector(
        private val presenter: LoginPresenter,
    ) {

        suspend operator fun invoke(
            collector: FlowCollector<LoginContract.Action>,
        ) {
            val hasQuizRewards = presenter.hasQuizRewards()
            if (hasQuizRewards) {
                collector.emit(
                    LoginContract.Action.View.ShowLoginAlert(
                        loginType = LoginContract.LoginType.FACEBOOK,
                    )
                )
            } else {
                // No rewards were found, so the view is told to begin the Facebook login.
                collector.emit(LoginContract.Action.View.LoginFacebook)
            }
        }
    }

    // Closes the delete-confirm dialog and logs a Cancel click.
    class DeleteCancelFlow(
        private val getState: () -> LoginContract.State,
    ) {
        operator fun invoke(cancel: LoginContract.Intent.ClickDeleteCancel) = flow {
            // While a deletion is running, a cancel is dropped entirely: the dialog stays open and
            // nothing is logged.
            if (getState().userDeleting) return@flow
            emit(LoginContract.Action.View.DismissDeleteConfirm)
            emit(
                LoginContract.Action.Event.LogClickAccountDeleteConfirmDialog(
                    target = ClickAccountDeleteConfirmDialog.Target.Cancel,
                )
            )
        }
    }

    // Deletes the account on the server, then wipes local data and restarts. Every exit path sets
    // `userDeleting` back to false.
    class DeleteConfirmFlow(
        private val getState: () -> LoginContract.State,
        private val presenter: LoginPresenter,
    ) {
        operator fun invoke(confirm: LoginContract.Intent.ClickDeleteConfirm) = flow {
            // A second confirm that arrives after the flag is set does nothing, so `deleteUser` is
            // not called twice.
            if (getState().userDeleting) return@flow

            // Set before the server call, so that the cancel handler and later confirms see the
            // deletion as in progress for its whole run, including the delay and the cleanup.
            emit(LoginContract.Action.State.SetUserDeleting(true))
            emit(
                LoginContract.Action.Event.LogClickAccountDeleteConfirmDialog(
                    target = ClickAccountDeleteConfirmDialog.Target.Delete,
                )
            )

            // Any exception from the server delete is captured here instead of ending the flow, so
            // the failure branch can still reset the flag and show the toast.
            val deleteResult = runCatching { presenter.userAccountRepository.deleteUser() }

            if (deleteResult.isSuccess) {
                emit(LoginContract.Action.Event.LogCompleteAccountDelete)
            }

            if (deleteResult.exceptionOrNull() == null) {

                // Waits one second before the local cleanup while `userDeleting` is still true.
                delay(1000L)

                // Wipe locally cached user data once the account is gone on the server
                val clearCacheResult = runCatching {

                    // The steps run in sequence inside one `runCatching`. If one throws, every
                    // later step is skipped and the failure toast is shown.
                    presenter.userDataRepository.refresh()
                    presenter.credentialRepository.clearJwtTokenCache()
                    presenter.deviceInfoRepository.clearDeviceId()
                    presenter.channelContentsRepository.clearCache()
                    presenter.channelNavigationRepository.clearChannelNavigationCache()
                    presenter.tabArticleRepository.clearCache()
                    presenter.videoRepository.clearCache()
                    presenter.platformLinkRepository.clearCache()
                    presenter.areaUseCase.clearCache()
                    presenter.fortuneRepository.clearHoroscopeCache()
                    presenter.fortuneRepository.clearHoroscopesCache()
                    presenter.articleAiCommentFeedBackUseCase.deleteAllFeedBack()
                    presenter.preferenceRepository.clear()

                    // This is written after `clear()` and after every other step, so it is set
                    // only when all earlier cleanup succeeded.
                    presenter.preferenceRepository.userDeleted = true
                }

                // On success, the flag is reset first. Then the `ClearCache` and `ClearData`
                // events wipe the remaining caches, cookies and the cache directory, and finally
                // the view is told to restart.
                if (clearCacheResult.isSuccess) {
                    emit(LoginContract.Action.State.SetUserDeleting(false))
                    emit(LoginContract.Action.Event.ClearCache)
                    emit(LoginContract.Action.Event.ClearData)
                    emit(LoginContract.Action.View.Restart)
                } else {
                    // Here local cleanup failed after the server delete had already succeeded. The
                    // user sees the same failure toast as when the server call fails.
                    emit(
                        LoginContract.Action.View.ShowToast(
                            com.branodex.android.feature.login.R.string.toast_delete_failed,
                        )
                    )
                    emit(LoginContract.Action.State.SetUserDeleting(false))
                }
            } else {
                // Here the server delete itself failed. No cleanup or delay happens, and the flag
                // is reset before the toast, the reverse of the order in the cleanup-failure
                // branch.
                emit(LoginContract.Action.State.SetUserDeleting(false))
                emit(
                    LoginContract.Action.View.ShowToast(
                        com.branodex.android.feature.login.R.string.toast_delete_failed,
                    )
                )
            }
        }
    }
}
