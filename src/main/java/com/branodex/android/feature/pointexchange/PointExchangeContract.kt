package com.branodex.android.feature.pointexchange

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.PointStartData
import com.branodex.android.feature.pointexchange.view.PointExchangeListCallback
import com.branodex.android.presentation.modules.BasePresenter
import com.branodex.android.presentation.modules.BasePresenterView

interface PointExchangeContract {

    /**
     * calcDiff matches rows by id and compares their contents with equals. A row with the same id
     * but unequal fields is therefore redrawn as changed.
     */
    interface Row {
        var id: Long
    }

    interface Presenter: BasePresenter, PointExchangeListCallback {

        fun setup(queryLocation: String, exchangeGroup: PointStartData.ExchangeGroup, view: PointExchangeContract.View)

        fun onClickExchangeAfterAgree(exchangeId: String)

        fun onScrolledToBalanceRow()

        fun onViewRow(row: Row, idx: Int)

        fun onResume()

        fun onClickBack()
    }

    interface View: BasePresenterView<Presenter> {

        fun setItems(items: List<Row>, diffResult: DiffUtil.DiffResult?)

        fun showAboutBranodexPoint()

        fun showConfirmationDialog(exchangeId: String)

        fun dismissConfirmationDialog()

        fun showExchangeError(message: String?)
    }
}

// DiffUtilで差分を出したいのでextensionで差分を出すUtilityを定義
fun List<PointExchangeContract.Row>.calcDiff(old: List<PointExchangeContract.Row>): DiffUtil.DiffResult {
    // The receiver is the new list and old is the previous one. With detectMoves false, a row
    // moved from index 0 to 2 is reported as a removal plus an insertion.
    return DiffUtil.calculateDiff(object: DiffUtil.Callback(){
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return get(newItemPosition) == old[oldItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return get(newItemPosition).id == old[oldItemPosition].id
        }

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return size
        }
    }, false)
}
