/*
 * Declares the brand detail screen's message and state types as nested members: three sealed
 * hierarchies (Action, Effect, Intent), an immutable State snapshot and the View callbacks that
 * draw brand info, coupon rows and toasts.
 */
package com.branodex.android.feature.branddetail

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.BrandDetail
import com.branodex.android.feature.contentlist.model.ContentListRow

class BrandDetailContract {
    /**
     * The data object cases carry no payload, so each is one shared instance compared by type.
     */
    sealed class Action {
        data object OnAttach : Action()
        data object OnDetach : Action()
        data object OnClickSearchStores : Action()
        data object NavigateToSearchResult : Action()

        /**
         * ブランドの詳細情報が読み込み完了された
         */
        data class OnBrandDetailLoaded(val brandDetail: BrandDetail) : Action()

        /**
         * 画面にトーストを表示させる
         */
        data class ShowToast(val message: String) : Action()
    }

    /**
     * ShowToast repeats the Action case's message field, but the two are separate types.
     */
    sealed class Effect {
        data class SearchStores(val urlString: String) : Effect()
        data class OnClickSearchStores(val brandId: Long) : Effect()
        data class SendReadLog(val startAt: Long) : Effect()

        /**
         * 画面にトーストを表示させる
         */
        data class ShowToast(val message: String) : Effect()
    }

    sealed class Intent {
        data object OnResume : Intent()
        data object OnPause : Intent()
        data object OnClickSearchStores : Intent()
    }

    /**
     * Being a data class, State is changed by copy, and equality compares all four fields.
     */
    data class State(
        val isBrandLoading: Boolean,
        val rows: List<ContentListRow.CouponRow>,
        val brandDetail: BrandDetail?,
        val startAt: Long?
    )

    interface View {
        fun setBrandInfo(iconUrl: String, name: String)
        /**
         * result is nullable, so implementations must accept a missing DiffResult.
         */
        fun setItems(items: List<ContentListRow.CouponRow>, result: DiffUtil.DiffResult?)

        /**
         * トーストを画面に表示させる
         */
        fun showToast(message: String)
    }
}
