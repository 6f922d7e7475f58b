/*
 * Unwraps the possibly null selected live title, for getSelectedTitle.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.LiveTitle
import rx.functions.Func1

object SelectedTitleExtractor : Func1<LiveTitle.SelectedTitleResponse, LiveTitle?> {
    override fun call(response: LiveTitle.SelectedTitleResponse) = response.selectedTitle
}
