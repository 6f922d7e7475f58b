/*
 * Click listener the licenses adapter shares with its rows; each row reports the menu entry that
 * was tapped.
 */
package com.branodex.android.feature.licenses.view

interface LicensesListCallBack {
    fun onClickItem(item: LicensesMenu)
}
