/*
 * Receives the tutorial's skip, page-advance and completion events.
 */
package com.branodex.android.feature.tutorial_simplify

interface SimplifyTutorialCallback {
    fun onSkipTutorial()
    fun onMoveToNext(page: SimplifyTutorialContract.Page)
    fun onComplete()
}
