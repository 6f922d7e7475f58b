/*
 * Forwards a tap on the points section to ContentListCallback.onClickBranodexPoint with the
 * balance amount captured when the listener was built, ignoring the clicked view argument.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.View
import com.branodex.android.entity.Balance
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback

internal class BranodexPointClickListener(
    val balance: Balance,
    val view: View,
    val row: ContentListRow.PointCellRow,
    val callback: ContentListCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onClickBranodexPoint(balance.amount)
    }
}
