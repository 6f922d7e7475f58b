/*
 * Lets the article screen pass font zoom, lifecycle, back press, like and playback events to an
 * embedded child view. Every method except setFontZoom has a default that does nothing.
 */
package com.branodex.android.feature.articledetail

import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.presentation.model.PlayBackStatus

interface ArticleDetailChildView {
    fun setFontZoom(fontZoom: PreferenceRepository.FontZoom)
    fun onInterceptBackPressEvent(): Boolean = false
    fun onPause() { }
    fun onResume() { }
    fun onBeforeBackPressed() { }
    fun onDestroy() { }
    fun onClickFooterLike(isChecked: Boolean, withAnimation: Boolean) { }
    fun updatePlaybackStatus(playBackStatus: PlayBackStatus) { }
}
