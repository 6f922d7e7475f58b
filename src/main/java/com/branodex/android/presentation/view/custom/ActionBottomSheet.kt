/*
 * Builds a bottom sheet dialog whose content is a white ConstraintLayout holding one inflated row
 * per Action, stacked top to bottom in argument order. Each row is chained to the one above it
 * through ConstraintSet, so rows are added and constrained one at a time while the id of the last
 * placed view is carried forward. Tapping a row runs its Action's function and then dismisses the
 * dialog.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branodex.android.R

/**
 * At least one action is required; with none, actions.first() throws NoSuchElementException during
 * construction.
 */
class ActionBottomSheet(context: Context, vararg actions: Action) : BottomSheetDialog(context) {
    init {
        ConstraintLayout(context).also { layout ->
            layout.id = View.generateViewId()
            layout.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            // Starts as the layout's own id, so the first row's top edge attaches to the parent's
            // top; after each row it becomes that row's id, so the next row sits below it.
            var topID = layout.id

            // 先頭のActionは親の上端、以降は直前のViewの下端に接続する
            val firstWithTopSide =
                (actions.first() to ConstraintSet.TOP)
            val others = actions.slice(1 until actions.size).map {
                (it to ConstraintSet.BOTTOM)
            }

            (listOf(firstWithTopSide) + others).forEach {
                val (action, side) = it
                val view = createActionView(
                    layout = layout,
                    title = action.title,
                    imageResId = action.iconResourceId
                )
                view.setOnClickListener {
                    action.function()
                    dismiss()
                }
                layout.addView(view)
                // Cloning the layout's current constraints before connecting keeps the links made
                // for earlier rows when applyTo rewrites them.
                ConstraintSet().also {
                    it.clone(layout)
                    it.connect(
                        view.id,
                        ConstraintSet.TOP,
                        topID,
                        side
                    )
                    it.applyTo(layout)
                }
                topID = view.id
            }

            setContentView(layout)
        }
    }

    /**
     * Viewを生成する
     */
    private fun createActionView(
        layout: ConstraintLayout,
        title: String,
        imageResId: Int
    ): View {
        val view = LayoutInflater.from(layout.context).inflate(R.layout.layout_bottomsheet_action, null)
        // ConstraintSet addresses views by id, so each row must get a distinct one before it is
        // connected.
        view.id = View.generateViewId()
        view.findViewById<TextView>(R.id.titleText).text = title
        view.findViewById<ImageView>(R.id.iconImage).setImageResource(imageResId)
        return view
    }
}
