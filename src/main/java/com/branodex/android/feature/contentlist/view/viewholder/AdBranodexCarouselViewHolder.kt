/*
 * Binds one carousel ad entry to a row view. bindItem fills the title and image from a
 * CarouselContent and sends text and image clicks to separate callback methods. The init block
 * sets the title's text size in pixels and its bold typeface once per holder. The companion's
 * getInstance inflates the binding and builds the holder.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import com.branodex.ads.sdk.android.BranodexAdsResponse.CarouselContent
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowAdBranodexCarouselBinding
import com.branodex.android.feature.contentlist.view.AdCarouselAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdBranodexCarouselViewHolder(
        private val binding: ContentrowAdBranodexCarouselBinding
) : BaseCallbackViewHolder<CarouselContent, AdCarouselAdapter.AdCarouseCallBack>(binding.root) {

    override fun bindItem(
            item: CarouselContent,
            position: Int,
            callback: AdCarouselAdapter.AdCarouseCallBack
    ) {
        super.bindItem(item, position, callback)

        binding.run {
            title.text = item.text

            //画像をセット
            if (!TextUtils.isEmpty(item.imageUrl)) {
                // A non-empty URL is loaded with the no_image drawable also passed and center-crop
                // scaling; a null or empty URL takes the else branch and shows no_image directly.
                image.load(item.imageUrl, com.branodex.android.R.drawable.no_image, ScaleType.CenterCrop)
            } else {
                image.setImageResource(com.branodex.android.R.drawable.no_image)
            }

            //クリック時のイベント付与
            container.setOnClickListener { callback.onClickText(item, adapterPosition) }
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's position at that moment.
            image.setOnClickListener { callback.onClickImage(item, adapterPosition) }
        }
    }

    /**
     * Returns false, whereas the large ad holder, which sets its own root click listener, returns
     * true.
     */
    override fun willOverrideClickListener(): Boolean = false

    companion object {
        @IntegerRes
        val TITLE_MAX_LINE_RES = R.integer.column_ad_title_text_max

        /**
         * タイトルのタイプフェイス
         */
        val TITLE_TYPE_FACE: Typeface = Typeface.DEFAULT_BOLD

        /**
         * タイトルテキストサイズdimenID
         */
        @DimenRes
        val TITLE_TEXT_SIZE_ID = com.branodex.android.R.dimen.font_15sp

        /**
         * タイトルの幅DimenID
         */
        @DimenRes
        val TITLE_WIDTH_ID = R.dimen.ad_carousel_item_title_width

        /**
         * @param inflater 親のインフレーター
         * @param parent cell を return で使う場合、使わないとエラーがでます。
         */
        fun getInstance(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): AdBranodexCarouselViewHolder {

            // attachToRoot is false because the RecyclerView attaches the item view itself; parent
            // only supplies layout parameters.
            val binding = ContentrowAdBranodexCarouselBinding.inflate(inflater, parent, false)
            return AdBranodexCarouselViewHolder(binding)
        }

    }

    /**
     * Runs once per holder, so the title size and typeface are not reapplied on each bindItem.
     */
    init {
        with(binding) {
            val context = title.context
            // getDimension already returns pixels, so passing them as sp would scale the size
            // twice.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(TITLE_TEXT_SIZE_ID))
            title.typeface = TITLE_TYPE_FACE
        }
    }
}
