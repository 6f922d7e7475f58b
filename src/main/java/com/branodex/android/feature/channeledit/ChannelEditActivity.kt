/*
 * Hosts an editable grid of followed tabs that the user reorders by dragging and unfollows by
 * tapping, and forwards every user action to an injected presenter. Lists arrive through the View
 * contract methods. onCreate must inflate the layout and inject the presenter first, then set up
 * the toolbar and RecyclerView, and only then call presenter.setup and onAttachView, so the
 * presenter always finds a ready view. Drag state lives in the touch callback: the dragged tab,
 * its starting position and the last target position. It is reported to the presenter once, when
 * the drag ends, and then cleared.
 */
package com.branodex.android.feature.channeledit

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.feature.channeledit.databinding.ActivityChannelnavigationChanneleditBinding
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.android.feature.channeledit.view.ChannelEditAdapter
import com.branodex.android.feature.channeledit.view.viewholder.ChannelEditHeaderViewHolder
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.entity.log.Location
import javax.inject.Inject
import kotlin.math.sign

class ChannelEditActivity : BaseActivity(), ChannelEditContract.View,
    ChannelEditCallback {

    @Inject
    lateinit var presenter: ChannelEditPresenter

    private lateinit var binding: ActivityChannelnavigationChanneleditBinding
    /**
     * The adapter is created on first use, and the activity is passed as both constructor
     * arguments.
     */
    private val adapterLazy = lazy { ChannelEditAdapter(this, this) }
    val adapter by adapterLazy
    private lateinit var layoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityTransition(
            com.branodex.android.R.anim.activity_in,
            com.branodex.android.R.anim.activity_out
        )
        super.onCreate(savedInstanceState)
        // The presenter is not injected yet at this point, but the callback only runs on a later
        // back press, after injection has finished.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.onClickBack()
            }
        })
        binding = ActivityChannelnavigationChanneleditBinding.inflate(layoutInflater)

        setContentView(binding.root)
        DaggerChannelEditComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)
        val querySourceLocation = intent.getQuerySourceLocation()
        init()
        setupRecyclerView()
        // When the intent carries no source location, a Location built from an empty string is
        // passed instead.
        presenter.setup(this, querySourceLocation ?: Location(""))
        presenter.onAttachView()
    }

    override fun onClickUnfollowButton(tabPreference: TabPreference) {
        presenter.onClickUnfollowButton(tabPreference)
    }

    private fun init() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.positiveButton.setOnClickListener(::onOkButtonClicked)
        binding.negativeButton.setOnClickListener(::onCancelButtonClicked)
    }

    private fun onOkButtonClicked(view: View) {
        presenter.onClickOkButton()
    }

    private fun onCancelButtonClicked(view: View) {
        presenter.onClickCancelButton()
    }

    /**
     * Every menu item, including the home/up arrow enabled in init, is treated as back; returning
     * false leaves the event unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter.onClickBack()
        return false
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)

        // The column count comes from the channellist module's resources, so it can differ by
        // screen configuration.
        val columns = resources.getInteger(
            com.branodex.android.feature.channellist.R.integer.followed_channel_column
        )
        layoutManager = GridLayoutManager(this, columns).also {
            // Each row's span width is decided by the adapter from the live span count.
            // layoutManager is read inside the lookup, but the lookup only runs during layout,
            // after the assignment.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return adapter.spanSize(
                        position,
                        layoutManager.spanCount
                    )
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Dragging is allowed in all four directions, and the swipe directions are 0, so swiping
        // is disabled.
        val callback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {

            // These fields hold the current drag: from and tabPreference are set on the first
            // step, and to is set on every step.
            var tabPreference: TabPreference? = null
            var from: Int? = null
            var to: Int? = null

            // Headers get no movement flags, so they cannot be picked up at all.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // ドラッグ/スワイプの許可方向
                return when (viewHolder) {
                    is ChannelEditHeaderViewHolder ->
                        makeMovementFlags(0, 0)
                    else ->
                        super.getMovementFlags(recyclerView, viewHolder)
                }
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                // The reset means the next drag starts with from and tabPreference unset, which
                // onMove checks before recording a start.
                super.clearView(recyclerView, viewHolder)
                // 選択を開始したときに決まる情報を null で初期化して次の選択を待ち受ける
                from = null
                to = null
                tabPreference = null
            }

            // The scroll step is a fixed 20 px in the direction of the overflow, whatever the
            // overflow size or elapsed time. For example, an overflow of -35 gives sign -1 and a
            // step of -20; an overflow of 0 gives 0, so there is no scroll.
            override fun interpolateOutOfBoundsScroll(
                recyclerView: RecyclerView,
                viewSize: Int,
                // View が範囲外にはみ出している量
                viewSizeOutOfBounds: Int,
                totalSize: Int,
                // スクロール開始からの経過時間
                msSinceStartScroll: Long
            ): Int {
                // RecyclerView がオートスクロールする量を決める
                return (
                    SCROLL_ORIGIN_PIXEL *
                        sign(viewSizeOutOfBounds.toDouble())
                    ).toInt()
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Position 1 can never be dragged, and nothing may be dropped at position 0 or 1,
                // so the first two slots stay fixed.
                when {
                    // 先頭の項目とヘッダーは移動させない
                    viewHolder.adapterPosition == 1 ||
                        target.adapterPosition <= 1 || viewHolder is
                        ChannelEditHeaderViewHolder -> return false
                    else -> {
                        val tab = adapter.getItem(viewHolder.adapterPosition) as? ChannelEdit.Tab
                        // Only the first step of a drag records its origin. For example, steps 3→4
                        // and then 4→5 leave from = 3 and to = 5.
                        if (from == null && tabPreference == null) {
                            from = viewHolder.adapterPosition
                            tabPreference = tab?.tabPreference
                        }
                        to = target.adapterPosition
                        // Adapter 側でスワップ処理する
                        adapter.swap(viewHolder.adapterPosition, target.adapterPosition)
                        return true
                    }
                }
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // Swipe directions are 0, so this is not expected to run; it throws if it is ever
                // reached.
                throw UnsupportedOperationException("Swipe action is not supported.")
            }

            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                super.onSelectedChanged(viewHolder, actionState)
                when {
                    // The move is reported only when the drag has gone idle and at least one move
                    // happened. A pick-up with no move leaves to null, so nothing is sent.
                    actionState == ItemTouchHelper.ACTION_STATE_IDLE &&
                        from != null && to != null -> {
                        presenter.onMove(
                            tabPreference = tabPreference!!,
                            from = from!!,
                            to = to!!
                        )
                    }
                }
            }
        }
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)
    }

    override fun setItems(
        items: List<ChannelEdit>,
        diffResult: DiffUtil.DiffResult?
    ) {
        // The diff result may be null, and the adapter decides how to apply that case.
        adapter.setItems(items, diffResult)
    }

    override fun showPreviousPage() {
        finish()
        // The page closes with only the back-out animation and no entering animation.
        closeActivityTransition(0, com.branodex.android.R.anim.activity_back_out)
    }

    override fun showConfirmation() {
        val activity = this
        // The dialog is not cancelable, so the user must answer with one of the two buttons. Each
        // button is forwarded to its own presenter handler.
        AlertDialog.Builder(this)
            .setTitle("変更を破棄しますか？")
            .setCancelable(false)
            .setPositiveButton("はい") { di, i ->
                activity.onConfirmOkClicked(di, i)
            }
            .setNegativeButton("いいえ") { di, i ->
                activity.onConfirmCancelClicked(di, i)
            }
            .show()
    }

    private fun onConfirmOkClicked(dialog: DialogInterface, i: Int) {
        presenter.onClickOkInConfirmation()
    }

    private fun onConfirmCancelClicked(dialog: DialogInterface, i: Int) {
        presenter.onClickCancelInConfirmation()
    }

    override fun showLoadError() {
        // A short toast is shown, and the screen stays as it is.
        Toast.makeText(
            this, "エラーが発生しました。時間をおいてお試しください。",
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {

        /**
         * The fixed per-frame step that interpolateOutOfBoundsScroll applies while a dragged item
         * overflows.
         */
        private const val SCROLL_ORIGIN_PIXEL = 20

    }
}
