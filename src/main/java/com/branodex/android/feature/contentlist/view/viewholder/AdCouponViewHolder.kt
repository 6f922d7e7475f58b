/*
 * Shows a coupon-tab ad as one image drawn by a remote image generator. bindItem URL-encodes the
 * ad's image, title, sponsor, label and button markup into the path, loads the resulting URL into
 * the image view and makes the whole row clickable. The generator host is chosen once in the
 * companion object from isStagingOrQa().
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowAdCouponBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.net.URLEncoder

class AdCouponViewHolder(
    private val binding: ContentrowAdCouponBinding,
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Only coupon tab rows holding a BranodexAd with a non-null ad are bound; anything else
        // keeps the base class binding.
        val model = item as? ContentListRow.AdStubCouponTab ?: return
        val ad = model.adStub?.ad as? Ad.BranodexAd ?: return
        val branodexAd = ad.ad ?: return

        with(binding) {
            // The button label depends only on whether adType equals "app"; any other value gets
            // the details label.
            val btnText = if (branodexAd.adType == "app") {
                "ダウンロード"
            } else {
                "詳しくはこちら"
            }
            val encodedBigImage = URLEncoder.encode(branodexAd.bigImage, "UTF-8")
            val encodedTitle = URLEncoder.encode(branodexAd.title, "UTF-8")
            // Sponsor, label and button text are wrapped in HTML markup before encoding. For
            // example, a sponsor of A B becomes %3Cspan+class%3D%22sponsor%22%3EA+B%3C%2Fspan%3E.
            val encodedSponsor =
                URLEncoder.encode(
                    "<span class=\"sponsor\">${branodexAd.prSponsorText}</span>",
                    "UTF-8",
                )
            val encodedAdLabel =
                URLEncoder.encode(
                    "<span class=\"ad-label\">${branodexAd.prTypeText}</span>",
                    "UTF-8",
                )
            val encodedButton =
                URLEncoder.encode(
                    "<div class=\"discount\">$btnText</div>",
                    "UTF-8",
                )
            // The sponsor and label segments have no slash before them, so they join the title
            // segment directly. A literal + in the text is already encoded as %2B, so the later +
            // to %20 replacement affects only spaces.
            val url =
                "${scheme}${imageHost}/1/" +
                    "/$encodedBigImage" +
                    "/$encodedTitle" +
                    "$encodedSponsor" +
                    "$encodedAdLabel" +
                    "/$encodedButton" +
                    "?is_ad=true"

            // URLEncoderは空白を+にエンコードするため、+を%20に置き換える
            val fixedUrl = url.replace("+", "%20")

            // The cast requires the image's parent to be a ConstraintLayout. The ratio is
            // width:height, so the height follows from the width.
            val layoutParams: ConstraintLayout.LayoutParams =
                image.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "2:3"

            // クーポンとして表示したい画像の読み込み
            image.load(fixedUrl)
            // A tap anywhere on the row reports the click with the adapter position current at
            // that moment.
            root.setOnClickListener {
                callback.onClickContent(item, adapterPosition)
            }
        }
    }

    /**
     * True because bindItem sets the root click listener itself.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        /**
         * Both values are computed once when the companion object initializes, so the environment
         * check does not run on every bind.
         */
        private val scheme = "https://"
        private val imageHost =
            if (isStagingOrQa()) {
                "stg-image-generator.coupon.example"
            } else {
                "image-generator.coupon.example"
            }

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ) = AdCouponViewHolder(
            ContentrowAdCouponBinding.inflate(inflater, parent, false),
        )
    }
}
