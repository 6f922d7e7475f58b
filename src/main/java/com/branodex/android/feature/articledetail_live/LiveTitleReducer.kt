/*
 * Replaces the title in the user settings state; a null title clears the title already stored.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.entity.LiveTitle

class LiveTitleReducer(private val title: LiveTitle?) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(it: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return it.copy(userSettingsState = it.userSettingsState.copy(
                title = title
        ))
    }
}
