/*
 * Shows the place setting dialog, or does nothing if navigation is null.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.placeSettingDialogCoroutine(
    presenter: ContentsPresenter
) {
    presenter.navigation?.showPlaceSettingDialog()
}
