/*
 * Binds one live program row in the live-top list. It loads the schedule image and shapes it to
 * that image's aspect ratio, then renders the HTML description with clickable links. A status
 * button's label and style are chosen by where the current time falls against the next live
 * video's start and end. Cell, button and follow-switch actions are wired to the list callback,
 * and willOverrideClickListener reports that this holder installs its own click listeners.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.load
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_live_top_program.view.*
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import java.text.SimpleDateFormat
import java.util.Date

class LiveTopProgramViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.LiveTopRow, LiveTopContract.LiveTopListCallback>(itemView) {

    companion object {

        /**
         * attachToRoot is false, so the parent only supplies layout params and the view is not
         * added to it here.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LiveTopProgramViewHolder {
            return LiveTopProgramViewHolder(
                inflater.inflate(
                    R.layout.listrow_live_top_program,
                    parent,
                    false
                )
            )
        }
    }

    override fun bindItem(
        item: LiveTopContract.LiveTopRow,
        position: Int,
        callback: LiveTopContract.LiveTopListCallback
    ) {
        super.bindItem(item, position, callback)

        // Unchecked cast: only Program rows may be routed to this holder, or a ClassCastException
        // is thrown.
        val program = (item as LiveTopContract.LiveTopRow.Program).liveVideoProgram

        // If the next live carries no video, nothing below is bound for this row.
        val liveVideo = program.nextLive.liveVideo ?: return

        itemView.image.load(program.liveScheduleImage.url)

        // The listener is detached before isChecked is set, so restoring the stored follow state
        // cannot fire an earlier bind's listener and report a follow the user never made.
        itemView.followSwitch.setOnCheckedChangeListener(null)
        itemView.followSwitch.isChecked = program.following

        // The ratio string is width:height, e.g. a 1280x720 image gives "1280:720", and
        // ConstraintLayout keeps the image at that shape.
        val dimension = program.liveScheduleImage

        (itemView.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            "${dimension.width}:${dimension.height}"

        itemView.description.setText(Html.fromHtml(program.twitterText))

        val now = Date()
        // The checks run from the end backward, e.g. start 20:00 and end 21:00 viewed at 20:30
        // fails the first check and passes the second, giving the on-air style.
        if (now.after(liveVideo.willEndAt)) {

            val text = "放送終了"

            itemView.statusBtn.apply {
                setText(text)
                setBackgroundResource(R.drawable.btn_invite)
                setTextColor(context.getColorCompat(R.color.live_accent))
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawableCompat(R.drawable.ic_live_arrow_right_colored),
                    null
                )
            }

        } else if (now.after(liveVideo.willStartAt)) {
            val text = "放送中!!"

            itemView.statusBtn.apply {
                setText(text)
                setBackgroundResource(R.drawable.btn_invite_inverse)
                setTextColor(context.getColorCompat(R.color.white))
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawableCompat(R.drawable.ic_live_arrow_right),
                    null
                )
            }
        } else {
            // Before the start the label is the start time, e.g. "3/5 (Tue) 20:00" under an
            // English default locale.
            val text = SimpleDateFormat("M/d (E) HH:mm").format(liveVideo.willStartAt)

            itemView.statusBtn.apply {
                setText(text)
                setBackgroundResource(R.drawable.btn_invite)
                setTextColor(context.getColorCompat(R.color.live_accent))
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawableCompat(R.drawable.ic_live_arrow_right_colored),
                    null
                )
            }
        }

        // Linkifying runs after the description text is set, so links found in it are sent to the
        // program link listener.
        BetterLinkMovementMethod.linkifyHtml(itemView.description)
            .setOnLinkClickListener(LiveTopProgramLinkClickListener(callback, program))

        // The cell and the status button share one action; adapterPosition is read at click time,
        // not the position passed to bindItem.
        itemView.setOnClickListener {
            callback.onClickLiveProgramCell(program, adapterPosition)
        }

        itemView.statusBtn.setOnClickListener {
            callback.onClickLiveProgramCell(program, adapterPosition)
        }

        // Attached last, after isChecked was restored, so only later user toggles reach the
        // callback.
        itemView.followSwitch.setOnCheckedChangeListener(
            LiveTopProgramFollowChangeListener(callback, program)
        )

    }


    override fun willOverrideClickListener(): Boolean {
        return true
    }


}
