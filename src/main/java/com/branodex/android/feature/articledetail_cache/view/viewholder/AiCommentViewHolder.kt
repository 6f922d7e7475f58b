/*
 * Binds one AI-comment row of the cached-article list: the character's icon, name and position,
 * the comment text at the shared font zoom, a share button, good and bad feedback buttons, and an
 * expandable area that reveals the full comment. Every click goes to ArticleCacheListCallback with
 * the bound row, and the holder itself only changes views. Collapse state comes from the row's
 * CollapseData. The first bind, with no measured height, posts a measurement and reports it. Later
 * binds size the views from the stored status, and clicks run a height animation before notifying
 * the callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail.databinding.ContentAiCommentBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp

/**
 * One binding serves the holder for its whole life, so every bind must reset each view and
 * listener it touches, or a recycled holder keeps the previous row's state.
 */
class AiCommentViewHolder(
    private val binding: ContentAiCommentBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    companion object {
        /**
         * attachToRoot is false, so the view is not added to parent here and parent only supplies
         * layout parameters.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AiCommentViewHolder {
            val contentAiCommentBinding =
                ContentAiCommentBinding.inflate(inflater, parent, false)
            return AiCommentViewHolder(contentAiCommentBinding)
        }

        /**
         * The click handlers sit in the companion, so they hold no implicit reference to a holder;
         * each one gets the row captured at bind time and passes it straight to the callback.
         */
        private fun onShareClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            callback.onClickShareAiComment(aiCommentArticle)
        }

        private fun onGoodClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            // Good and bad send a fixed FeedBack value. The selection tint is refreshed only when
            // the row is bound again, not here.
            callback.onSelectAiCommentFeedBack(
                AiCommentFeedBack.FeedBack.GOOD,
                aiCommentArticle
            )
        }

        private fun onBadClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            callback.onSelectAiCommentFeedBack(AiCommentFeedBack.FeedBack.BAD, aiCommentArticle)
        }

        /**
         * Name, icon and position clicks all end in the same onClickAboutCharacter call with the
         * same row.
         */
        private fun onCharacterNameClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            callback.onClickAboutCharacter(aiCommentArticle)
        }

        private fun onCharacterIconClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            callback.onClickAboutCharacter(aiCommentArticle)
        }

        private fun onCharacterPositionClick(
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            view: View
        ) {
            callback.onClickAboutCharacter(aiCommentArticle)
        }

        /**
         * The direction depends on the status the row had when it was bound. INITIALIZE and
         * COLLAPSE expand, EXPAND collapses, and UN_COLLAPSE does nothing. The label change and
         * the callback wait for the animation to end, while the arrow rotation starts at once
         * alongside it.
         */
        private fun onCollapseClick(
            aiCommentArticle: CacheContentRow.AiCommentArticle,
            holder: AiCommentViewHolder,
            binding: ContentAiCommentBinding,
            callback: ArticleCacheListCallback,
            view: View
        ) {
            when (aiCommentArticle.collapseData.collapseStatus) {
                CacheContentRow.AiCommentArticle.CollapseStatus.INITIALIZE,
                CacheContentRow.AiCommentArticle.CollapseStatus.COLLAPSE -> {
                    // false means grow: the action view goes from MINIMUM_VISIBLE_HEIGHT up to the
                    // measured height, and the line limit is lifted when it finishes.
                    holder.animateCollapseAction(false, aiCommentArticle.collapseData) {
                        binding.aiCommentMoreReadText.text = holder.context.resources.getString(
                            R.string.ai_comment_collapse
                        )
                        callback.onClickAiCommentCollapse(aiCommentArticle)
                    }

                    // Turns the arrow from 180 to 0 degrees, the same angle updateCollapseView
                    // sets for EXPAND.
                    holder.animateRotateIcon(binding.aiCommentMoreReadIcon, false)
                }

                CacheContentRow.AiCommentArticle.CollapseStatus.EXPAND -> {
                    // true means shrink back to MINIMUM_VISIBLE_HEIGHT; the text is cut to
                    // AI_COMMENT_MAX_LINES only after the shrink ends.
                    holder.animateCollapseAction(true, aiCommentArticle.collapseData) {
                        binding.aiCommentMoreReadText.text =
                            holder.context.resources.getString(R.string.ai_comment_more_read)
                        callback.onClickAiCommentCollapse(aiCommentArticle)
                    }
                    holder.animateRotateIcon(binding.aiCommentMoreReadIcon, true)
                }

                CacheContentRow.AiCommentArticle.CollapseStatus.UN_COLLAPSE -> {}
            }
        }

        /**
         * Runs after layout through the post in updateCollapseView. Subtracting the text's
         * measured height from the action view's height gives the part of the expanded area that
         * is not the comment, for example 400 px minus 250 px gives 150 px. That value goes to the
         * callback with status INITIALIZE, and updateCollapseView passes its first check only once
         * the row carries it.
         */
        private fun onCollapseMeasured(
            collapseActionView: ConstraintLayout,
            text: TextView,
            callback: ArticleCacheListCallback,
            aiCommentArticle: CacheContentRow.AiCommentArticle
        ) {
            val expandedViewHeightWithComment = collapseActionView.height
            val expandedViewHeightWithOutComment =
                expandedViewHeightWithComment - text.measuredHeight

            callback.onInitializedAiCommentCollapse(
                CacheContentRow.AiCommentArticle.CollapseData(
                    CacheContentRow.AiCommentArticle.CollapseStatus.INITIALIZE,
                    expandedViewHeightWithOutComment
                ),
                aiCommentArticle
            )
        }

        /**
         * Runs on every animation frame. The animator was built with ofInt, so animatedValue is an
         * Int, and requestLayout is needed for the new height to be applied.
         */
        private fun updateActionViewHeight(
            collapseActionView: ConstraintLayout,
            animation: ValueAnimator
        ) {
            collapseActionView.layoutParams.height = animation.animatedValue as Int
            collapseActionView.requestLayout()
        }
    }

    /**
     * A row without an aiCommentArticle returns right after the base binding and leaves whatever
     * this holder showed before.
     */
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val aiCommentArticle = item.aiCommentArticle ?: return
        val aiComment = aiCommentArticle.aiComment

        with(binding) {
            aiCommentCharacterIcon.loadCharacterIcon(
                aiComment.character.iconUrl,
                R.drawable.ai_commnet_rounded_icon_no_image
            )
            aiCommentCharacterName.also {
                it.text = aiComment.character.name
                // Plain assignment replaces all other paint flags on the view, leaving only the
                // underline.
                it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
            aiCommentCharacterPosition.text = aiComment.character.position
            aiCommentText.also {
                // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; an SP
                // unit would apply display scaling a second time.
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getTextFontSize()
                )
                it.text = aiComment.comment
            }

            // Only the last row drops its outer bottom spacer.
            if (aiCommentArticle.isLastItem) {
                commentOutSideBottomSpace.gone()
            } else {
                commentOutSideBottomSpace.show()
            }

            // Listeners are set again on every bind so that they capture this row, not one from an
            // earlier use of the same holder.
            xShareButton.setOnClickListener { view ->
                onShareClick(callback, aiCommentArticle, view)
            }

            // The tint comes from the row's current selection, and both buttons are set each time
            // so that a recycled holder shows no stale selection.
            aiCommentGood.tintHandIcon(aiCommentArticle.isGoodSelected())
            aiCommentBad.tintHandIcon(aiCommentArticle.isBadSelected())
            aiCommentGood.setOnClickListener { view ->
                onGoodClick(callback, aiCommentArticle, view)
            }
            aiCommentBad.setOnClickListener { view ->
                onBadClick(callback, aiCommentArticle, view)
            }

            aiCommentCharacterName.setOnClickListener { view ->
                onCharacterNameClick(callback, aiCommentArticle, view)
            }
            aiCommentCharacterIcon.setOnClickListener { view ->
                onCharacterIconClick(callback, aiCommentArticle, view)
            }
            aiCommentCharacterPosition.setOnClickListener { view ->
                onCharacterPositionClick(callback, aiCommentArticle, view)
            }
            // The companion handler has no access to the instance, so it is passed the holder and
            // the binding.
            aiCommentCollapseButton.setOnClickListener { view ->
                onCollapseClick(aiCommentArticle, this@AiCommentViewHolder, this, callback, view)
            }
            // Must run after the comment text is set, because isTextOverflowing lays out the text
            // currently in aiCommentText.
            updateCollapseView(aiCommentArticle, callback)
        }
    }

    override fun willOverrideClickListener(): Boolean {
        return false
    }

    /**
     * Rotates with pivot values 0.5 over 200 ms. A view animation does not change the rotation
     * property, so onAnimationEnd stores the end angle, for example 180 degrees after collapsing.
     */
    private fun animateRotateIcon(imageView: ImageView, isToCollapse: Boolean) {
        val (from, to) = if (isToCollapse) 0f to 180f else 180f to 0f
        val animation = RotateAnimation(from, to, 1, 0.5f, 1, 0.5f)
        animation.duration = 200
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                imageView.rotation = to
            }
        })
        imageView.startAnimation(animation)
    }

    /**
     * The selected button gets the on color and the other gets the off color, applied through
     * imageTintList.
     */
    private fun AppCompatImageButton.tintHandIcon(isSelect: Boolean) {
        val tintColor = if (isSelect) {
            R.color.ai_comment_hand_icon_on
        } else {
            R.color.ai_comment_hand_icon_off
        }
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
    }

    /**
     * Rebuilds the comment's line breaking off-screen from the view's width, text size and line
     * spacing, so the line count can be checked without changing the view. With maxLine at
     * Integer.MAX_VALUE nothing is cut, and lineCount is the full count.
     */
    private fun buildTextLayout(maxLine: Int, text: String): StaticLayout {
        val width = binding.aiCommentText.width
        val paint = TextPaint().apply { textSize = binding.aiCommentText.textSize }
        val spacingAdd = binding.aiCommentText.lineSpacingExtra
        val spacingMult = binding.aiCommentText.lineSpacingMultiplier

        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setIncludePad(false)
            .setMaxLines(maxLine)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(spacingAdd, spacingMult)
            .build()
    }

    /**
     * Reads the shared CacheContentRow.fontZoom, so every AI comment uses the same size. The when
     * has no else, so a new FontZoom value will not compile until it is mapped here.
     */
    private fun getTextFontSize(): Float {
        return when (CacheContentRow.fontZoom) {
            PreferenceRepository.FontZoom.EXTRA_SMALL -> com.branodex.android.R.dimen.cache_ai_comment_font_size_extra_small
            PreferenceRepository.FontZoom.SMALL -> com.branodex.android.R.dimen.cache_ai_comment_font_size_small
            PreferenceRepository.FontZoom.REGULAR -> com.branodex.android.R.dimen.cache_ai_comment_font_size_regular
            PreferenceRepository.FontZoom.LARGE -> com.branodex.android.R.dimen.cache_ai_comment_font_size_large
            PreferenceRepository.FontZoom.EXTRA_LARGE -> com.branodex.android.R.dimen.cache_ai_comment_font_size_extra_large
        }.let { context.resources.getDimension(it) }
    }

    /**
     * A comment overflows when it has more lines than AI_COMMENT_MAX_LINES. A 5-line comment gives
     * 3 < 5, which is true, so the button is shown. A 3-line comment gives false and needs no
     * button.
     */
    private fun isTextOverflowing(): Boolean {
        val fullLayout =
            buildTextLayout(Integer.MAX_VALUE, binding.aiCommentText.text.toString())
        return Constants.AI_COMMENT_MAX_LINES < fullLayout.lineCount
    }

    /**
     * Center-crops and then circle-crops the image. Results are kept out of the disk cache but may
     * come from memory. Glide is bound to the application context, so the request follows the
     * application's lifecycle rather than the screen's.
     */
    private fun ImageView.loadCharacterIcon(url: String, placeholder: Int) {
        val multiTransform = MultiTransformation(CenterCrop(), CircleCrop())
        GlideApp
            .with(context.applicationContext)
            .load(url)
            .apply(RequestOptions().transform(multiTransform))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(placeholder)
            .skipMemoryCache(false)
            .into(this)
    }

    /**
     * Works in a fixed order. With no measured height it only schedules the measurement and
     * returns. If the comment fits within AI_COMMENT_MAX_LINES, it hides the button and shows all
     * of the text. Otherwise it sizes the views for the stored status without animating.
     */
    private fun updateCollapseView(
        aiCommentArticle: CacheContentRow.AiCommentArticle,
        callback: ArticleCacheListCallback
    ) {
        val collapseData = aiCommentArticle.collapseData
        val aiCommentText: TextView = binding.aiCommentText
        val collapseActionView: ConstraintLayout = binding.aiCommentCollapseActionView
        val actionButtonView: LinearLayout = binding.aiCommentCollapseButton
        val expandedViewHeightWithOutComment = collapseData.expandedViewHeightWithOutComment
        val moreReadTextView: TextView = binding.aiCommentMoreReadText
        val moreReadIcon: View = binding.aiCommentMoreReadIcon

        // post defers the measurement until after the pending layout pass, when the views have
        // real heights rather than zero.
        if (expandedViewHeightWithOutComment == null) {
            // Measure the action view height without the comment once laid out
            aiCommentText.post {
                onCollapseMeasured(collapseActionView, aiCommentText, callback, aiCommentArticle)
            }
            return
        }

        // A short comment needs no toggle, so the status is ignored and the views are opened
        // fully.
        if (!isTextOverflowing()) {
            actionButtonView.gone()
            aiCommentText.layoutParams = aiCommentText.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            aiCommentText.maxLines = Int.MAX_VALUE
            collapseActionView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            collapseActionView.requestLayout()
            return
        }

        actionButtonView.show()
        when (aiCommentArticle.collapseData.collapseStatus) {
            CacheContentRow.AiCommentArticle.CollapseStatus.INITIALIZE, CacheContentRow.AiCommentArticle.CollapseStatus.COLLAPSE -> {
                aiCommentText.layoutParams = aiCommentText.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                aiCommentText.maxLines = Constants.AI_COMMENT_MAX_LINES
                collapseActionView.layoutParams = collapseActionView.layoutParams.apply {
                    // The collapsed action view is held at 1 px, the same value as
                    // MINIMUM_VISIBLE_HEIGHT that the expand animation starts from.
                    height = 1
                }
                collapseActionView.requestLayout()
                moreReadTextView.text = context.resources.getString(R.string.ai_comment_more_read)
                // 180 degrees matches the angle animateRotateIcon leaves after collapsing, so
                // bound rows and animated rows show the same arrow.
                moreReadIcon.rotation = 180f
            }

            CacheContentRow.AiCommentArticle.CollapseStatus.EXPAND -> {
                aiCommentText.layoutParams = aiCommentText.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                aiCommentText.maxLines = Int.MAX_VALUE
                collapseActionView.layoutParams = collapseActionView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                collapseActionView.requestLayout()
                moreReadTextView.text = context.resources.getString(R.string.ai_comment_collapse)
                moreReadIcon.rotation = 0f
            }

            // UN_COLLAPSE leaves the views as they were, though the button was already shown
            // above.
            CacheContentRow.AiCommentArticle.CollapseStatus.UN_COLLAPSE -> {}
        }
    }

    /**
     * When no measured height is stored, nothing runs, so onEndAnimation is not called and the
     * label and callback stay untouched.
     */
    private fun animateCollapseAction(
        isToCollapse: Boolean,
        collapseData: CacheContentRow.AiCommentArticle.CollapseData,
        onEndAnimation: () -> Unit
    ) {
        val aiCommentText: TextView = binding.aiCommentText
        val collapseActionView: ConstraintLayout = binding.aiCommentCollapseActionView
        val expandedViewHeight = collapseData.expandedViewHeightWithOutComment
        if (expandedViewHeight != null) {
            val (from, to) = if (isToCollapse) {
                expandedViewHeight to Constants.MINIMUM_VISIBLE_HEIGHT
            } else {
                Constants.MINIMUM_VISIBLE_HEIGHT to expandedViewHeight
            }

            // Animates between the measured height and MINIMUM_VISIBLE_HEIGHT over 200 ms; with
            // 150 px measured, collapsing runs from 150 down to 1.
            val animation = ValueAnimator.ofInt(from, to)
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // maxLines changes only at the end. When expanding, the text stays at three lines
                // until the area has grown; when collapsing, it keeps every line until the area
                // has shrunk.
                override fun onAnimationEnd(animation: Animator) {
                    aiCommentText.maxLines =
                        if (isToCollapse) Constants.AI_COMMENT_MAX_LINES else Int.MAX_VALUE
                    aiCommentText.requestLayout()
                    onEndAnimation.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animation.addUpdateListener { updateActionViewHeight(collapseActionView, it) }
            animation.duration = 200
            animation.start()
        }
    }

    /**
     * MINIMUM_VISIBLE_HEIGHT is the collapsed height in pixels used by the animation.
     * updateCollapseView writes the same 1 as a literal, so the two must be changed together.
     */
    private object Constants {
        const val MINIMUM_VISIBLE_HEIGHT = 1
        val AI_COMMENT_MAX_LINES = 3
    }
}
