/*
 * Wraps fetched PointStartData in OnFetchStartData; the reducer stores it and rebuilds the rows.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.entity.PointStartData
import rx.functions.Func1

internal object StartDataToAction : Func1<PointStartData, PointTopContract.Action.OnFetchStartData> {
    override fun call(data: PointStartData): PointTopContract.Action.OnFetchStartData {
        return PointTopContract.Action.OnFetchStartData(data)
    }
}
