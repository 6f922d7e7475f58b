/*
 * Gathers the types shared by the coupon special page screen under one namespace: sealed Action,
 * Effect and Intent hierarchies, the View callbacks that the activity implements, and a State
 * snapshot.
 */
package com.branodex.android.feature.couponspecial

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.CouponSpecialPage
import com.branodex.android.feature.contentlist.model.ContentListRow

internal class CouponSpecialPageContract {

    sealed class Action {
        data object OnAttach : Action()

        data class OnLoadSpecialPage(
            val specialPage: CouponSpecialPage
        ) : Action()

        data object OnDetach : Action()

        /**
         * Separate from Effect.ShowToast, which has the same name, so code must qualify which one
         * it means.
         */
        data class ShowToast(
            val message: String
        ) : Action()
    }

    sealed class Effect {
        data class ShowToast(
            val message: String
        ) : Effect()

        data class SendReadLog(
            val startAt: Long
        ) : Effect()
    }

    sealed class Intent {
        data object OnResume : Intent()

        data object OnPause : Intent()
    }

    interface View {
        fun setItems(items: List<ContentListRow.CouponRow>, result: DiffUtil.DiffResult?)

        fun setPageInfo(title: String)

        fun showToast(message: String)
    }

    /**
     * title, specialPage and startAt are nullable, so a State can exist before the page or a start
     * time is known; rows may be empty but not null.
     */
    data class State(
        val title: String?,
        val rows: List<ContentListRow.CouponRow>,
        val specialPage: CouponSpecialPage?,
        val startAt: Long?
    )
}
