package com.branodex.android.feature.login

import com.branodex.client.schema.log.ClickAccountDeleteConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class LoginPresenter(

) {

    class TwitterLoginCollector(
        private val presenter: LoginPresenter,
    ) {

        suspend operator fun invoke(
            collector: FlowCollector<LoginContract.Action>
        ) {
            val hasQuizRewards = presenter.hasQuizRewards()
            // With quiz rewards, an alert is shown instead of logging in straight away.
            if (hasQuizRewards) {
                collector.emit(
                    LoginContract.Action.View.ShowLoginAlert(
                        type = LoginContract.LoginType.TWITTER,
                    )
                )
            } else {
                presenter.loginWithTwitter(collector)
            }
        }
    }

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
                        type = LoginContract.LoginType.FACEBOOK,
                    )
                )
            } else {
                collector.emit(LoginContract.Action.View.LoginFacebook)
            }
        }
    }

    class DeleteCancelFlow(
        private val getState: () -> LoginContract.State,
    ) {
        operator fun invoke(cancel: LoginContract.Intent.ClickDeleteCancel) = flow {
            val s = getState()
            // Cancel is ignored while deleting, so the dialog stays open until the result is
            // known.
            if (s.userDeleting) return@flow
            emit(LoginContract.Action.View.DismissDeleteConfirm)
            emit(
                LoginContract.Action.Event.LogClickAccountDeleteConfirmDialog(
                    target = ClickAccountDeleteConfirmDialog.Target.Cancel,
                )
            )
        }
    }

    class DeleteConfirmFlow(
        private val getState: () -> LoginContract.State,
        private val presenter: LoginPresenter,
    ) {
        operator fun invoke(confirm: LoginContract.Intent.ClickDeleteConfirm) = flow {
            val s = getState()
            // Ignore the confirm while a deletion is already running, so a second tap cannot start
            // another delete.
            if (s.userDeleting) return@flow

            // Set before the delete call so that the guard above returns early until the flag is
            // reset on every path below.
            emit(LoginContract.Action.State.SetUserDeleting(true))
            emit(
                LoginContract.Action.Event.LogClickAccountDeleteConfirmDialog(
                    target = ClickAccountDeleteConfirmDialog.Target.Delete,
                )
            )

            val deleteResult = runCatching { presenter.userAccountRepository.deleteUser() }

            if (deleteResult.isSuccess) {
                emit(LoginContract.Action.Event.LogCompleteAccountDelete)
            }

            // Same condition as isSuccess above. runCatching turns every Throwable into a failed
            // result.
            if (deleteResult.exceptionOrNull() == null) {

                delay(1000L)

                // Wipe locally cached user data once the account is gone on the server
                val clearCacheResult = runCatching {

                    // Any failure here skips the remaining clears. The server account is already
                    // deleted at that point, yet only a toast is shown.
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

                    // Kept after clear() so that this flag is written after the preferences are
                    // wiped.
                    presenter.preferenceRepository.setUserDeleted(true)
                }

                if (clearCacheResult.isSuccess) {
                    emit(LoginContract.Action.State.SetUserDeleting(false))
                    emit(LoginContract.Action.Event.ClearCache)
                    emit(LoginContract.Action.Event.ClearData)
                    // Restart is emitted last, after the flag reset and the clear events.
                    emit(LoginContract.Action.View.Restart)
                } else {
                    // The flag is reset on failure so that the user can confirm again.
                    emit(
                        LoginContract.Action.View.ShowToast(
                            R.string.toast_delete_failed,
                        )
                    )
                    emit(LoginContract.Action.State.SetUserDeleting(false))
                }
            } else {
                emit(LoginContract.Action.State.SetUserDeleting(false))
                emit(
                    LoginContract.Action.View.ShowToast(
                        R.string.toast_delete_failed,
                    )
                )
            }
        }
    }
}
