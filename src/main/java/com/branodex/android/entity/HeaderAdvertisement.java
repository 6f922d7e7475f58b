/*
 * Abstract header ad holding the display, link and PR fields that Gson maps from snake_case keys;
 * the banner and video subclasses add their own content. It keeps the parent's lazy click id and
 * uses its own bid id to satisfy the abstract bid accessors. CellType maps the list_video and
 * list_banner JSON values to enum constants, and its from method does the same lookup for a plain
 * string. writeToParcel is inherited unchanged, so parceling covers only the ids and flags.
 */
package com.branodex.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.UUID;

public abstract class HeaderAdvertisement extends Advertisement {

    /**
     * Backs getBidId and setBidId, which implement the abstract pair declared in Advertisement.
     */
    @SerializedName("bid_id")
    private String bidId;

    @SerializedName("title")
    private String title;

    @SerializedName("ad_type")
    private String adType;

    @SerializedName("provider")
    private String provider;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("cache_url")
    private String cacheUrl;

    @SerializedName("open_type")
    private String openType;

    @SerializedName("app_id")
    private String appId;

    /**
     * Gson fills this from the string values named on the CellType constants.
     */
    @SerializedName("cell_type")
    private CellType cellType;

    @SerializedName("pr_type_text")
    private String prTypeText;

    @SerializedName("pr_background")
    private boolean prBackground;

    @SerializedName("pr_sponsor")
    private String prSponsor;

    /**
     * Sets every field directly without checking any argument, so nulls are stored as given.
     */
    public HeaderAdvertisement(final String bidId,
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
                               final String prSponsor) {
        this.bidId = bidId;
        this.title = title;
        this.adType = adType;
        this.provider = provider;
        this.shareUrl = shareUrl;
        this.url = url;
        this.cacheUrl = cacheUrl;
        this.openType = openType;
        this.appId = appId;
        this.cellType = cellType;
        this.prTypeText = prTypeText;
        this.prBackground = prBackground;
        this.prSponsor = prSponsor;
    }

    public String getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getBidId() {
        return bidId;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public CellType getCellType() {
        return cellType;
    }

    /**
     * Same lazy UUID logic as the parent: the first call stores a random id in the shared
     * protected field, and later calls return it.
     */
    @Override
    public String getClickId() {
        if (clickId == null) {
            clickId = UUID.randomUUID().toString();
        }
        return clickId;
    }

    public String getOpenType() {
        return openType;
    }

    public String getPrSponsor() {
        return prSponsor;
    }

    public String getPrTypeText() {
        return prTypeText;
    }

    public String getProvider() {
        return provider;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPrBackground() {
        return prBackground;
    }

    public void setAdType(final String adType) {
        this.adType = adType;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    @Override
    public void setBidId(final String bidId) {
        this.bidId = bidId;
    }

    public void setCacheUrl(final String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public void setCellType(final CellType cellType) {
        this.cellType = cellType;
    }

    public void setOpenType(final String openType) {
        this.openType = openType;
    }

    public void setPrBackground(final boolean prBackground) {
        this.prBackground = prBackground;
    }

    public void setPrSponsor(final String prSponsor) {
        this.prSponsor = prSponsor;
    }

    public void setPrTypeText(final String prTypeText) {
        this.prTypeText = prTypeText;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setShareUrl(final String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public enum CellType {
        /**
         * 動画広告の場合は list_video が設定されている場合があります。
         */
        @SerializedName("list_video")
        VIDEO,

        /**
         * バナー広告の場合は list_banner が設定されている場合があります。
         */
        @SerializedName("list_banner")
        BANNER;

        /**
         * Looks up by the JSON value rather than the constant name. from("list_video") gives
         * VIDEO, while from("VIDEO") gives null because no serialized value matches. A null
         * argument throws NullPointerException with the given message.
         */
        public static CellType from(final String serializedValue) {
            Objects.requireNonNull(serializedValue, "The given cell type is null.");

            // Linear scan over both constants; the first match wins.
            for (final CellType cellType : CellType.values()) {
                if (serializedValue.equals(cellType.getSerialized())) {
                    return cellType;
                }
            }
            return null;
        }

        private String getSerialized() {
            switch (this) {
                case VIDEO:
                    return "list_video";
                case BANNER:
                    return "list_banner";
            }
            // Reached only if a constant is added without a case here. from would then throw
            // IllegalStateException whenever its scan reaches that constant.
            throw new IllegalStateException();
        }
    }
}
