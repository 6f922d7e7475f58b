/*
 * Holds one article ad whose content may come from any of several ad network objects, each
 * nullable, alongside a required id and a mutable click callback.
 */
package com.branodex.android.domain.model

import com.google.android.gms.ads.nativead.NativeAd
import com.branodex.android.entity.BranodexArticleAd
import com.socdm.d.adgeneration.nativead.ADGNativeAd

data class ArticleAd(
    val branodexAd: BranodexArticleAd? = null,
    val adgAd: ADGNativeAd? = null,
    val googleNativeAd: NativeAd? = null,
    val id: Long,
    var onClick: ((() -> Unit))? = null,
    val bannerAd: com.facebook.ads.NativeBannerAd? = null,
    val nativeAd: com.facebook.ads.NativeAd? = null,
)
