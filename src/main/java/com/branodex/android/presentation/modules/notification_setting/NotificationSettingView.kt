/*
 * Callbacks the presenter drives: the loaded badge flag, the followed programs, resetting one
 * toggle by its key, and error messages.
 */
package com.branodex.android.presentation.modules.notification_setting

import com.branodex.android.entity.FollowingLivePrograms

interface NotificationSettingView {
  fun onBadgeSettingFinish(enableBadge: Boolean)
  fun addFollowingPrograms(programs: List<FollowingLivePrograms.LiveVideoProgram>)
  fun updateFollowingState(ley: String, newValue: Boolean)
  fun showUpdateError()
  fun showLoadingError()
}
