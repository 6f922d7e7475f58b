/*
 * Declares the callbacks for moving to a page, handling back presses, saving gender and age, and
 * completing the tutorial.
 */
package com.branodex.android.feature.tutorial_new

import com.branodex.android.entity.Gender

interface TutorialCallback {
    fun onMoveToNext(page: TutorialContract.Page)
    fun onBackPressed()
    fun saveGender(gender: Gender?)
    fun saveAge(age: Int)
    fun onComplete()
}
