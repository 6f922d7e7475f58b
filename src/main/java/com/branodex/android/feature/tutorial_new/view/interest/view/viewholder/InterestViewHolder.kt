/*
 * Binds one interest row, which holds a required first interest and an optional second one. Each
 * is drawn as a tile showing either its downloaded icon in dark text on the unselected background,
 * or a check mark in white text on the enabled background. A tap only reports the row id and
 * interest id to the callback, so a tile changes its look only when a row with new clicked flags
 * is bound again. After binding, a posted task measures both tiles and shrinks both labels
 * together when they are too wide.
 */
package com.branodex.android.feature.tutorial_new.view.interest.view.viewholder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.branodex.android.entity.Interest
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.view.interest.InterestContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp

class InterestViewHolder(itemView: View) :
    BaseCallbackViewHolder<InterestContract.InterestRow, InterestContract.Callback>(itemView) {

    /**
     * Every visible property is set in both branches, so a recycled holder does not carry the
     * previous row's selection look into the shown tiles.
     */
    override fun bindItem(
        item: InterestContract.InterestRow,
        position: Int,
        callback: InterestContract.Callback,
    ) {
        super.bindItem(item, position, callback)
        if (item == null) {
            return
        }
        val viewHolderView = itemView
        val firstInterest = item.firstInterest
        // The pending icon request is cleared first; otherwise an icon load still in flight could
        // finish later and replace the check mark.
        if (item.firstClicked) {
            GlideApp.with(viewHolderView).clear(viewHolderView.findViewById<AppCompatImageView>(R.id.firstImage))
            viewHolderView.findViewById<AppCompatImageView>(R.id.firstImage).setImageResource(R.drawable.ic_check)
            viewHolderView.findViewById<AppCompatTextView>(R.id.firstText)
                .setTextColor(ContextCompat.getColor(viewHolderView.context, R.color.white))
            viewHolderView.findViewById<ConstraintLayout>(R.id.firstLayout).setBackgroundResource(R.drawable.bg_btn_enable)
        } else {
            loadIcon(viewHolderView.findViewById<AppCompatImageView>(R.id.firstImage), firstInterest)
            viewHolderView.findViewById<AppCompatTextView>(R.id.firstText)
                .setTextColor(ContextCompat.getColor(viewHolderView.context, R.color.text_dark))
            viewHolderView.findViewById<ConstraintLayout>(R.id.firstLayout).setBackgroundResource(R.drawable.bg_btn_interest_un_select)
        }
        viewHolderView.findViewById<AppCompatTextView>(R.id.firstText).text = firstInterest.name
        viewHolderView.findViewById<ConstraintLayout>(R.id.firstLayout).setOnClickListener { view ->
            callback.onClickInterest(item.id, firstInterest.id)
        }
        val secondInterest = item.secondInterest
        // Without a second interest the whole second container is hidden, so a row can hold a
        // single tile; its listener and image from an earlier bind stay attached but cannot be
        // seen or tapped.
        if (secondInterest != null) {
            viewHolderView.findViewById<ConstraintLayout>(R.id.secondContainer).show()
            if (item.secondClicked) {
                GlideApp.with(viewHolderView).clear(viewHolderView.findViewById<AppCompatImageView>(R.id.secondImage))
                viewHolderView.findViewById<AppCompatImageView>(R.id.secondImage).setImageResource(R.drawable.ic_check)
                viewHolderView.findViewById<AppCompatTextView>(R.id.secondText)
                    .setTextColor(ContextCompat.getColor(viewHolderView.context, R.color.white))
                viewHolderView.findViewById<ConstraintLayout>(R.id.secondLayout).setBackgroundResource(R.drawable.bg_btn_enable)
            } else {
                loadIcon(viewHolderView.findViewById<AppCompatImageView>(R.id.secondImage), secondInterest)
                viewHolderView.findViewById<AppCompatTextView>(R.id.secondText)
                    .setTextColor(ContextCompat.getColor(viewHolderView.context, R.color.text_dark))
                viewHolderView.findViewById<ConstraintLayout>(R.id.secondLayout).setBackgroundResource(R.drawable.bg_btn_interest_un_select)
            }
            viewHolderView.findViewById<AppCompatTextView>(R.id.secondText).text = secondInterest.name
            viewHolderView.findViewById<ConstraintLayout>(R.id.secondLayout).setOnClickListener { view ->
                callback.onClickInterest(item.id, secondInterest.id)
            }
        } else {
            viewHolderView.findViewById<ConstraintLayout>(R.id.secondContainer).gone()
        }
        // Posting defers the size check until after layout, since before the first layout the
        // container widths read 0, which would always pick the large size.
        viewHolderView.post {
            adjustTextSizes(viewHolderView)
        }
    }

    /**
     * An empty URL clears the image view. Disk caching is off, but decoded bitmaps may
     * still come from the memory cache.
     */
    private fun loadIcon(imageView: ImageView, interest: Interest) {
        // Clearing first cancels any earlier request for this view, so an old icon cannot arrive
        // after the new one or after the URL turns empty.
        GlideApp.with(imageView).clear(imageView)
        if (interest.iconUrl.isEmpty()) {
            imageView.setImageDrawable(null)
            return
        }

        GlideApp.with(imageView.context)
            .asBitmap()
            .load(interest.iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                // Glide may reuse the cleared bitmap, so the view must stop showing it.
                override fun onResourceCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }
            })
    }

    companion object {

        /**
         * Shared by all holders in the process and computed on the first size check from the whole
         * display width, not the list's width; nothing here resets it, so a later change of
         * display width leaves it unchanged.
         */
        private var cachedTextSizeThreshold: Float? = null

        /**
         * attachToRoot is false, so the inflated item root is returned unattached and parent only
         * supplies its layout params.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): InterestViewHolder {
            val itemView: View = inflater.inflate(R.layout.viewholder_interest, parent, false)
            return InterestViewHolder(itemView)
        }

        /**
         * Both labels always get the same size, decided from the two containers' summed pixel
         * width. Example: on a 1080-pixel-wide display the threshold is 907.2, so containers of
         * 500 and 450 pixels (950) set both labels to 13sp, while 400 and 450 (850) keep 16sp.
         */
        private fun adjustTextSizes(containerView: View) {

                val textViews = listOf(
                    containerView.findViewById<AppCompatTextView>(R.id.firstText),
                    containerView.findViewById<AppCompatTextView>(R.id.secondText)
                )

                val firstWidth: Int = containerView.findViewById<ConstraintLayout>(R.id.firstContainer).width
                val secondWidth: Int = containerView.findViewById<ConstraintLayout>(R.id.secondContainer).width

                val shouldAdjustTextSize = firstWidth + secondWidth > (cachedTextSizeThreshold ?: run {
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    val threshold = screenWidth * 0.84f // マジックナンバー
                    cachedTextSizeThreshold = threshold
                    threshold
                })

                // Sizes are in sp, so the user's font scale still applies on top of 13 or 16.
                textViews.forEach { textView ->
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, if (shouldAdjustTextSize) {
                            13.0f
                        } else {
                            16.0f
                        }
                    )
                }

        }
    }
}
