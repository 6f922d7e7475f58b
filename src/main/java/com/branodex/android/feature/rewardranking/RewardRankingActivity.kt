/*
 * Screen that shows a reward ranking list plus the user's own record. onCreate injects
 * dependencies, builds the layout and list, then hands itself to the presenter, which pushes rows
 * through setRows and the user's own entry through showMyRecord. Both the title and the amount
 * switch on presenter.isBranodexPointEnabled between a points style with an icon and a yen style.
 * The adapter reports toggle clicks back to the same presenter, cast to the list callback.
 */
package com.branodex.android.feature.rewardranking

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.RewardRanking
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.incrementToWithRotation
import com.branodex.android.extension.show
import com.branodex.android.feature.rewardranking.view.RewardRankingAdapter
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import kotlinx.android.synthetic.main.activity_reward_ranking.*
import java.text.NumberFormat
import java.util.Locale

class RewardRankingActivity : BasePresenterActivity<RewardRankingPresenter>(), RewardRankingContract.View {

    /**
     * Built on first access, after injection; presenter must implement
     * RewardRankingContract.ListCallback or this cast throws ClassCastException.
     */
    private val adapter by lazy {
        RewardRankingAdapter(this, presenter as RewardRankingContract.ListCallback)
    }
    private val layoutManger by lazy { LinearLayoutManager(this) }
    /**
     * US grouping, so 12345 renders as "12,345".
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before updateTitle and the adapter, since both read presenter.
        DaggerRewardRankingComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)

        setContentView(R.layout.activity_reward_ranking)
        setSupportActionBar(toolbar)
        setHomeAsUpEnabled()
        updateTitle()
        setupRecyclerView()

        // Called last so rows the presenter sends reach an adapter already attached to the
        // recycler view.
        presenter.setup(this)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = layoutManger
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
                SelectableDividerItemDecoration(this, dp2px(0.5f), adapter, true)
        )
    }

    override fun setRows(record: List<RewardRankingContract.Row>, diff: DiffUtil.DiffResult?) {
        adapter.setItems(record, diff)
    }

    override fun showMyRecord(record: RewardRanking.MyRecord) {
        myRecordContainer.apply {
            // A null rank shows "-".
            rank.text = record.rank ?: "-"
            // The top three ranks show no initial because a crown image fills the icon; other
            // ranks show the first character of the name, or "?" when it is null, e.g. rank "12"
            // with name "Abc" gives "A".
            icon.text =
                when(record.rank) {
                    "1", "2", "3" -> ""
                    else -> record.userName?.take(1) ?: "?"
                }

            icon.background = when(record.rank) {
                "1" -> context.getDrawableCompat(R.drawable.ic_ranking_list_crown1)
                "2" -> context.getDrawableCompat(R.drawable.ic_ranking_list_crown2)
                "3" -> context.getDrawableCompat(R.drawable.ic_ranking_list_crown3)
                else -> context.getDrawableCompat(R.drawable.ic_user_icon)!!.apply {
                    // colorCode must be a string Color.parseColor accepts, such as "#3366FF"; it
                    // tints the generic user icon through SRC_IN.
                    setColorFilter(Color.parseColor(record.colorCode), PorterDuff.Mode.SRC_IN)
                }
            }
            userName.text = record.userName ?: "名称未設定"
        }

        // Same count-up in both branches; the points style passes an empty string and shows the
        // point icon, the money style passes "¥" and hides it.
        if (presenter.isBranodexPointEnabled) {
            amount.incrementToWithRotation(
                    numberFormat,
                    record.rewardsTotal,
                    300,
                    ""
            )
            pointIcon.show()
        } else {
            amount.incrementToWithRotation(
                    numberFormat,
                    record.rewardsTotal,
                    300,
                    "¥"
            )
            pointIcon.gone()
        }
    }

    private fun updateTitle() {
        title = if (presenter.isBranodexPointEnabled) {
            "獲得ポイントランキング"
        } else {
            "獲得賞金ランキング"
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
