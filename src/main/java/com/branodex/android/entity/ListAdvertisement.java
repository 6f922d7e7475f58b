/*
 * Gson model of one list advertisement, built on the Advertisement base class. The
 * `@SerializedName` keys map JSON fields to the fields below, and the getters and setters read and
 * replace them. The object is also flattened into an Android Parcel. `writeToParcel` first lets
 * the base class write its part, then writes these fields in a fixed order, and the Parcel
 * constructor reads the base part and then the same fields in that same order.
 */
package com.branodex.android.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressLint("ParcelCreator")
public class ListAdvertisement extends Advertisement implements Serializable {

    /**
     * Protected rather than package-private, and exposed through the overridden
     * `getBidId`/`setBidId`, so code that only holds the base type still reaches this value.
     */
    @SerializedName("bid_id")
    protected String bidId;
    @SerializedName("provider")
    String provider;
    /**
     * A boxed `Integer` rather than an `int`, so a missing JSON "placement" stays null instead of
     * becoming 0; the Parcel code keeps that null as well.
     */
    @SerializedName("placement")
    public Integer placement;
    @SerializedName("title")
    String title;
    @SerializedName("content")
    String content;
    @SerializedName("url")
    String url;
    @SerializedName("cache_url")
    String cacheUrl;
    @SerializedName("big_image")
    String bigImage;
    @SerializedName("small_image")
    String smallImage;
    @SerializedName("ad_type")
    String adType;
    @SerializedName("open_type")
    String openType;
    @SerializedName("pr_recommend_text")
    String prRecommendText;
    @SerializedName("pr_type_text")
    String prTypeText;
    @SerializedName("cell_type")
    String cellType;
    /**
     * A primitive, so an absent JSON key leaves it false. It crosses a Parcel as one byte.
     */
    @SerializedName("pr_background")
    boolean prBackground;
    @SerializedName("pr_sponsor_text")
    String prSponsorText;
    /**
     * Also a primitive: an absent "app_stars" leaves 0.0f, so 0 cannot be told apart from "no
     * rating".
     */
    @SerializedName("app_stars")
    float appStars;
    @SerializedName("app_star_color")
    String appStarColor;
    /**
     * This field and the three after it carry the install button's label and colours as the raw
     * JSON strings; nothing here parses or checks them.
     */
    @SerializedName("install_button_text")
    String installButtonText;
    @SerializedName("install_button_text_color")
    String installButtonTextColor;
    @SerializedName("install_button_background_color")
    String installButtonBackgroundColor;
    @SerializedName("install_button_stroke_color")
    String installButtonStrokeColor;


    /**
     * Gson can build instances through this no-argument constructor before it fills the annotated
     * fields.
     */
    public ListAdvertisement() {
    }

    public String getAdType() {
        return adType;
    }

    public String getAppStarColor() {
        return appStarColor;
    }

    public float getAppStars() {
        return appStars;
    }

    /**
     * Overrides the base accessor so the value comes from this class's own `bidId` field.
     */
    @Override
    public String getBidId() {
        return bidId;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public String getCellType() {
        return cellType;
    }

    public String getContent() {
        return content;
    }

    public String getInstallButtonBackgroundColor() {
        return installButtonBackgroundColor;
    }

    public String getInstallButtonStrokeColor() {
        return installButtonStrokeColor;
    }

    public String getInstallButtonText() {
        return installButtonText;
    }

    public String getInstallButtonTextColor() {
        return installButtonTextColor;
    }

    public String getOpenType() {
        return openType;
    }

    /**
     * May return null when the JSON had no placement, so callers that unbox it must check first.
     */
    public Integer getPlacement() {
        return placement;
    }

    public String getPrRecommendText() {
        return prRecommendText;
    }

    public String getPrSponsorText() {
        return prSponsorText;
    }

    public String getPrTypeText() {
        return prTypeText;
    }

    public String getProvider() {
        return provider;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only for exactly "app", compared case-sensitively. A null `adType` gives false
     * rather than a NullPointerException, and so does "App".
     */
    public boolean isAppAd() {
        return adType != null && adType.equals("app");
    }

    public boolean isPrBackground() {
        return prBackground;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppStarColor(String appStarColor) {
        this.appStarColor = appStarColor;
    }

    public void setAppStars(float appStars) {
        this.appStars = appStars;
    }

    /**
     * Writes the field that `getBidId` reads, keeping the overridden pair consistent.
     */
    @Override
    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInstallButtonBackgroundColor(String installButtonBackgroundColor) {
        this.installButtonBackgroundColor = installButtonBackgroundColor;
    }

    public void setInstallButtonStrokeColor(String installButtonStrokeColor) {
        this.installButtonStrokeColor = installButtonStrokeColor;
    }

    public void setInstallButtonText(String installButtonText) {
        this.installButtonText = installButtonText;
    }

    public void setInstallButtonTextColor(String installButtonTextColor) {
        this.installButtonTextColor = installButtonTextColor;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setPlacement(Integer placement) {
        this.placement = placement;
    }

    public void setPrBackground(boolean prBackground) {
        this.prBackground = prBackground;
    }

    public void setPrRecommendText(String prRecommendText) {
        this.prRecommendText = prRecommendText;
    }

    public void setPrSponsorText(String prSponsorText) {
        this.prSponsorText = prSponsorText;
    }

    public void setPrTypeText(String prTypeText) {
        this.prTypeText = prTypeText;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0, meaning the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be added at the same position in the Parcel constructor, because
     * the reader has no field names, only positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first: the Parcel constructor calls `super(in)` before reading anything, so
        // the base fields have to sit at the front of the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.bidId);
        dest.writeString(this.provider);
        // `writeValue` writes a type tag before the number, or a null tag alone, so a null
        // placement survives the round trip.
        dest.writeValue(this.placement);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.cacheUrl);
        dest.writeString(this.bigImage);
        dest.writeString(this.smallImage);
        dest.writeString(this.adType);
        dest.writeString(this.openType);
        dest.writeString(this.prRecommendText);
        dest.writeString(this.prTypeText);
        dest.writeString(this.cellType);
        // A Parcel here has no boolean call, so true becomes 1 and false 0; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.prBackground ? (byte) 1 : (byte) 0);
        dest.writeString(this.prSponsorText);
        // Written between `prSponsorText` and `appStarColor`, the same slot the constructor reads
        // it from.
        dest.writeFloat(this.appStars);
        dest.writeString(this.appStarColor);
        dest.writeString(this.installButtonText);
        dest.writeString(this.installButtonTextColor);
        dest.writeString(this.installButtonBackgroundColor);
        dest.writeString(this.installButtonStrokeColor);
    }

    /**
     * Rebuilds an object from a Parcel produced by `writeToParcel`. It reads the same 22 fields in
     * the same order that method writes them.
     */
    protected ListAdvertisement(Parcel in) {
        // Lets the base class consume its part of the stream first, leaving the read position at
        // this class's first field.
        super(in);
        this.bidId = in.readString();
        this.provider = in.readString();
        // Returns the Integer written by `writeValue`, or null if a null tag was written.
        this.placement = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.cacheUrl = in.readString();
        this.bigImage = in.readString();
        this.smallImage = in.readString();
        this.adType = in.readString();
        this.openType = in.readString();
        this.prRecommendText = in.readString();
        this.prTypeText = in.readString();
        this.cellType = in.readString();
        // Any non-zero byte counts as true, matching the 1/0 encoding used when writing.
        this.prBackground = in.readByte() != 0;
        this.prSponsorText = in.readString();
        this.appStars = in.readFloat();
        this.appStarColor = in.readString();
        this.installButtonText = in.readString();
        this.installButtonTextColor = in.readString();
        this.installButtonBackgroundColor = in.readString();
        this.installButtonStrokeColor = in.readString();
    }

}
