/*
 * A Dagger assisted factory that builds a MenuListPresenter around a CoroutineScope supplied by
 * the caller.
 */
package com.branodex.android.feature.menulist

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {

    fun create(coroutineScope: CoroutineScope): MenuListPresenter
}
