/*
 * Header ad carrying a big image string, mapped from the big_image key, on top of the shared
 * header fields passed to the parent constructor. It declares no CREATOR and writes nothing extra
 * to a Parcel, and the ParcelCreator lint suppression silences the missing-creator warning, so
 * parceling carries only the inherited ids and flags.
 */
package com.branodex.android.entity;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public class HeaderBannerAdvertisement extends HeaderAdvertisement {

    @SerializedName("big_image")
    private String bigImage;

    public HeaderBannerAdvertisement(final String bidId,
                                     final String title,
                                     final String adType,
                                     final String provider,
                                     final String shareUrl,
                                     final String url,
                                     final String cacheUrl,
                                     final String openType,
                                     final String appId,
                                     final CellType cellType,
                                     final String prTypeText,
                                     final boolean prBackground,
                                     final String prSponsor,
                                     final String bigImage) {
        // Forwards the thirteen shared arguments in the parent's order. Many are Strings, so
        // reordering them would silently swap same-typed fields.
        super(bidId, title, adType, provider, shareUrl, url, cacheUrl, openType, appId,
                cellType, prTypeText, prBackground, prSponsor);
        this.bigImage = bigImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
}
