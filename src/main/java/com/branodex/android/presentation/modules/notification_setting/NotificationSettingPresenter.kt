/*
 * Runs the notification settings screen: when attached, it sends the stored icon-badge flag to the
 * view and subscribes to the followed live programs, and it turns each follow toggle into a
 * repository call plus a log record. setUp must run before onAttachView or any handler, because
 * they all read the lateinit view.
 */
package com.branodex.android.presentation.modules.notification_setting

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LiveVideoProgramRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.switch
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.FollowLiveProgram
import com.branodex.client.schema.log.UnFollowLiveProgram
import javax.inject.Inject
import timber.log.Timber

class NotificationSettingPresenter @Inject constructor(
  val preferenceRepository: PreferenceRepository,
  val liveVideoProgramRepository: LiveVideoProgramRepository,
  val kinesisRepository: KinesisRepository
) : BasePresenter() {

  companion object {
    @JvmStatic
    val KEY_FOLLOWING_PROGRAM_PREF = "following_program"
  }

  lateinit var view: NotificationSettingView
  override val location: Location = Location.PushSetting

  private fun loadBadgeSetting() {
    view.onBadgeSettingFinish(preferenceRepository.enabledIconBadge)
  }

  private fun observeFollowingPrograms() {
    liveVideoProgramRepository.getFollowingPrograms().observeOnMainThread()
      .autoUnsubscribe()
      .subscribe({ view.addFollowingPrograms(it.liveVideoPrograms) }, {
        view.showLoadingError()
      })
  }

  override fun onAttachView() {
    super.onAttachView()
    loadBadgeSetting()
    observeFollowingPrograms()
  }

  fun onBadgeSettingChange(newValue: Boolean) {
    preferenceRepository.setEnabledIconBagge(newValue)
  }

  fun setUp(view: NotificationSettingView) {
    this.view = view
  }

  fun updateFollowState(key: String, follow: Boolean) {
    // Removes every occurrence of the prefix and parses the rest, so "following_program42" gives
    // 42; a key with no numeric remainder is dropped silently.
    val programId = key.replace(KEY_FOLLOWING_PROGRAM_PREF, "").toLongOrNull() ?: return

    // Both follow and unfollow are called to build switch's arguments; on failure the toggle is
    // set back to !follow, so the screen again shows the state before the change.
    follow.switch(liveVideoProgramRepository.follow(programId), liveVideoProgramRepository.unfollow(programId))
      .observeOnMainThread().subscribe({},
        {
          view.showUpdateError()
          view.updateFollowingState(key, !follow)
          Timber.e(it, it.localizedMessage)
        }
      )

    // The log record is queued at once, without waiting for the request, so a failed update is
    // still logged.
    kinesisRepository.add(
      if (follow) FollowLiveProgram(location.convertToLogLocation(), programId)
      else UnFollowLiveProgram(location.convertToLogLocation(), programId)
    )
  }
}
