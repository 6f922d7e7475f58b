/*
 * Click listener for a whole challenge row that holds the ChallengeRow bound at creation and
 * passes it to onClickChallenge on every tap.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.View

import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.view.PointTopListCallback

internal class RowClickListener(
    private val row: PointTopContract.Row.ChallengeRow,
    private val callback: PointTopListCallback
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.onClickChallenge(row)
    }
}
