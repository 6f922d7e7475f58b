/*
 * Dagger assisted factory that builds a GenderPresenter from a caller-supplied coroutine scope and
 * optional gender.
 */
package com.branodex.android.feature.tutorial_new.view.gender

import com.branodex.android.entity.Gender

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(coroutineScope: CoroutineScope, gender: Gender?): GenderPresenter
}
