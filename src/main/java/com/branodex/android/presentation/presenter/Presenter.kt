/*
 * Lifecycle callbacks that a view drives on its presenter when it attaches and detaches.
 */
package com.branodex.android.presentation.presenter

interface Presenter {

    fun onAttachView()

    fun onDetachView()
}
