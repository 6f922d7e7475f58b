/*
 * Header ad that adds a VideoInfo object, mapped from the video_info key, to the shared header
 * fields kept by the parent. No CREATOR is declared, which the ParcelCreator lint suppression
 * allows, and writeToParcel is inherited, so the video info is not carried through a Parcel.
 */
package com.branodex.android.entity;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public class HeaderVideoAdvertisement extends HeaderAdvertisement {

    @SerializedName("video_info")
    private VideoInfo videoInfo;

    public HeaderVideoAdvertisement(final String bidId,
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
                                    final VideoInfo videoInfo) {
        // Passes all thirteen shared values by position; a swapped pair of String arguments still
        // compiles.
        super(bidId, title, adType, provider, shareUrl, url, cacheUrl, openType, appId,
                cellType, prTypeText, prBackground, prSponsor);
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
