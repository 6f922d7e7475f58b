/*
 * Declares a single callback, onReselectTab, for implementers to handle tab reselection.
 */
package com.branodex.android.presentation.view

interface BottomTabView {
    fun onReselectTab()
}
