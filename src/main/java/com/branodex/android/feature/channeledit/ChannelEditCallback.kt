/*
 * Lets list rows report an unfollow tap on a tab to their host.
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.entity.TabPreference

interface ChannelEditCallback {

    fun onClickUnfollowButton(tabPreference: TabPreference)
}
