package com.branodex.android.presentation.modules.categorytabs.drawer

/**
 * Reports a search bar tap; MenuListPresenter implements it.
 */
interface MenuListCallback {
    fun onSearchBarClick()
}
