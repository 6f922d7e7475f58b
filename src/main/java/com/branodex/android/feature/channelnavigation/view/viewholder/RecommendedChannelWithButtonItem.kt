/*
 * Binds one recommended-channel card: the logo and description, an outlined "new" badge, an action
 * button, a loading spinner and a preview of the channel's first article. All state is fixed at
 * construction, so a change in follow or loading state needs a new item instance. Followed
 * channels get a button and card click that lead to the existing tab. Unfollowed channels get an
 * add button, and their label and spinner depend on isLoading. Equality is by channel id, so items
 * for the same channel compare equal even when their flags differ.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switchText
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ViewUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import kotlinx.android.synthetic.main.listrow_recommended_channel_with_button.view.*

class RecommendedChannelWithButtonItem(
    header: IHeader<*>,
    private val channel: ChannelNavigation.Channel,
    private val isNew: Boolean,
    private val isFollowed: Boolean,
    private val isLoading: Boolean,
    private val callback: ChannelNavigationCallback
) : AbstractSectionableItem<RecommendedChannelWithButtonItem.ViewHolder, IHeader<*>>(header) {

    override fun getLayoutRes(): Int = R.layout.listrow_recommended_channel_with_button

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view)
    }

    // Exposes the constructor state so adapter code can read which channel this row shows and what
    // state it has.
    fun getChannel() = channel

    fun isLoading(): Boolean {
        return isLoading
    }

    fun isFollowed(): Boolean {
        return isFollowed
    }

    override fun hashCode(): Int {
        return channel.id.hashCode()
    }

    // Compares only channel ids. For a non-matching type, the right side becomes null.
    override fun equals(other: Any?): Boolean {
        return this.channel.id == (other as? RecommendedChannelWithButtonItem)?.channel?.id
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.itemView.apply {
            logo.load(channel.logoUrl, scaleType = ScaleType.FitCenter)
            description.text = channel.description

            // Both branches reset the padding and stroke because holders are recycled and may
            // still carry another item's badge styling. New channels get a 2dp outline.
            if (isNew) {
                newLabel.show()
                cardView.setContentPadding(0, 0, 0, 0)
                cardView.strokeWidth = ViewUtils.dp2px(context, 2.0f).toInt()
            } else {
                newLabel.gone()
                cardView.setContentPadding(0, 0, 0, 0)
                cardView.strokeWidth = 0
            }

            // Click listeners are set again on every bind and replace those of the row's previous
            // item.
            if (isFollowed) {
                setOnClickListener { callback.onClickFollowedChannelCell(getChannel()) }
                with(button) {
                    text = "タブに移動"
                    setTextColor(Color.parseColor("#FF4600"))
                    setOnClickListener { callback.onClickMoveToTab(getChannel()) }
                    setBackgroundResource(R.drawable.btn_channelnavigation_move_to_tab)

                    // The content description is set only when isStagingOrQa() is true.
                    if (isStagingOrQa()) {
                        contentDescription = "MoveButton"
                    }
                }
            } else {
                setOnClickListener { callback.onClickRecommendedChannelCell(getChannel()) }
                with(button) {
                    // switchText chooses the label from isLoading, so the loading state can show
                    // different text from the add label.
                    text = switchText(isLoading, null, "タブに追加")
                    setTextColor(context.getColorCompat(R.color.white))
                    setOnClickListener { callback.onClickAddToTab(getChannel()) }
                    setBackgroundResource(R.drawable.btn_channelnavigation_add_to_tab)

                    if (isStagingOrQa()) {
                        contentDescription = "AddButton"
                    }
                }
            }

            // A followed channel hides the spinner even when isLoading is true.
            if (isLoading && !isFollowed) {
                progress.show()
            } else {
                progress.hide()
            }

            // Null when the channel has no contents or the first entry has no article. The image
            // then falls back to no_image and the title to an empty string.
            val article = channel.contents.firstOrNull()?.article

            // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder
            // without a load.
            if (!TextUtils.isEmpty(article?.image)) {
                image.load(article?.image, R.drawable.no_image)
            } else {
                image.setImageResource(R.drawable.no_image)
            }

            title.text = article?.title ?: ""

            if (BuildUtil.isStagingOrQa()) {
                contentDescription = "RecommendedChannel_${channel.id}"
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
