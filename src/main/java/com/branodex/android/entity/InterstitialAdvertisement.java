/*
 * Full-screen ad entity whose fields Gson fills from snake_case keys, covering images, texts,
 * colors, the download button and open settings. It can move between Android components as a
 * Parcel or through Java serialization. writeToParcel first lets the base class write the ids and
 * flags, then writes its own seventeen fields, and the protected Parcel constructor reads them
 * back in exactly that order. CREATOR hands that constructor to Android, and click and impression
 * ids still come from the base class's lazy UUID getters.
 */
package com.branodex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterstitialAdvertisement extends Advertisement implements Serializable, Parcelable {

    /**
     * A fixed value keeps previously serialized instances readable after compatible changes to
     * this class. Advertisement is not Serializable, so Java serialization does not write its ids
     * and flags; on read its no-arg constructor runs and leaves them null and false.
     */
    private static final long serialVersionUID = 8612913906881688514L;

    @SerializedName("bid_id")
    protected String bidId;

    @SerializedName("provider")
    private String provider;

    /**
     * A boxed Integer, so a missing or null placement stays null instead of becoming zero.
     */
    @SerializedName("placement")
    private Integer placement;

    @SerializedName("url")
    private String url;

    @SerializedName("full_image_4")
    private String fullImage4;

    @SerializedName("full_image_35")
    private String fullImage35;

    @SerializedName("ad_type")
    private String adType;

    @SerializedName("open_type")
    private String openType;

    @SerializedName("pr_type_text")
    private String prTypeText;

    @SerializedName("is_download_button")
    private boolean downloadButtonEnabled;

    @SerializedName("download_button_image")
    private String downloadButtonImage;

    @SerializedName("upper_text")
    private String upperText;

    @SerializedName("lower_text")
    private String lowerText;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("pr_color")
    private String prColor;

    @SerializedName("app_id")
    private String appId;

    /**
     * Gson uses this no-arg constructor when it builds an instance from JSON, then sets the fields
     * directly.
     */
    public InterstitialAdvertisement() {
    }

    /**
     * # Public methods
     */

    public String getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getBidId() {
        return bidId;
    }

    public String getDownloadButtonImage() {
        return downloadButtonImage;
    }

    public String getFullImage35() {
        return fullImage35;
    }

    public String getFullImage4() {
        return fullImage4;
    }

    public String getLowerText() {
        return lowerText;
    }

    public String getOpenType() {
        return openType;
    }

    public Integer getPlacement() {
        return placement;
    }

    public String getPrColor() {
        return prColor;
    }

    public String getPrTypeText() {
        return prTypeText;
    }

    public String getProvider() {
        return provider;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUpperText() {
        return upperText;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloadButtonEnabled() {
        return downloadButtonEnabled;
    }

    public void setAdType(final String adType) {
        this.adType = adType;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setBidId(final String bidId) {
        this.bidId = bidId;
    }

    public void setDownloadButtonEnabled(final boolean downloadButtonEnabled) {
        this.downloadButtonEnabled = downloadButtonEnabled;
    }

    public void setDownloadButtonImage(final String downloadButtonImage) {
        this.downloadButtonImage = downloadButtonImage;
    }

    public void setFullImage35(final String fullImage35) {
        this.fullImage35 = fullImage35;
    }

    public void setFullImage4(final String fullImage4) {
        this.fullImage4 = fullImage4;
    }

    public void setLowerText(final String lowerText) {
        this.lowerText = lowerText;
    }

    public void setOpenType(final String openType) {
        this.openType = openType;
    }

    public void setPlacement(final Integer placement) {
        this.placement = placement;
    }

    public void setPrColor(final String prColor) {
        this.prColor = prColor;
    }

    public void setPrTypeText(final String prTypeText) {
        this.prTypeText = prTypeText;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setTextColor(final String textColor) {
        this.textColor = textColor;
    }

    public void setUpperText(final String upperText) {
        this.upperText = upperText;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * # Parcelable interfaces
     */

    public static final Creator<InterstitialAdvertisement> CREATOR =
            new Creator<InterstitialAdvertisement>() {
                @Override
                public InterstitialAdvertisement createFromParcel(Parcel source) {
                    return new InterstitialAdvertisement(source);
                }

                @Override
                public InterstitialAdvertisement[] newArray(int size) {
                    // Returns an array of nulls sized for Parcel's typed-array reads.
                    return new InterstitialAdvertisement[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Base fields must come first because the Parcel constructor calls super(in) before
        // reading anything else. Changing the order on one side only would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.bidId);
        dest.writeString(this.provider);
        // writeValue records a type tag, so a null placement survives; a plain writeInt could not
        // carry null.
        dest.writeValue(this.placement);
        dest.writeString(this.url);
        dest.writeString(this.fullImage4);
        dest.writeString(this.fullImage35);
        dest.writeString(this.adType);
        dest.writeString(this.openType);
        dest.writeString(this.prTypeText);
        // The boolean travels as one byte, 1 for true and 0 for false, and is decoded below by
        // comparing with zero.
        dest.writeByte((byte) (this.downloadButtonEnabled ? 1 : 0));
        dest.writeString(this.downloadButtonImage);
        dest.writeString(this.upperText);
        dest.writeString(this.lowerText);
        dest.writeString(this.textColor);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.prColor);
        dest.writeString(this.appId);
    }

    protected InterstitialAdvertisement(final Parcel in) {
        super(in);
        this.bidId = in.readString();
        this.provider = in.readString();
        // readValue with the Integer class loader returns the boxed value or null, matching
        // writeValue above.
        this.placement = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.fullImage4 = in.readString();
        this.fullImage35 = in.readString();
        this.adType = in.readString();
        this.openType = in.readString();
        this.prTypeText = in.readString();
        this.downloadButtonEnabled = in.readByte() != 0;
        this.downloadButtonImage = in.readString();
        this.upperText = in.readString();
        this.lowerText = in.readString();
        this.textColor = in.readString();
        this.backgroundColor = in.readString();
        this.prColor = in.readString();
        this.appId = in.readString();
    }
}
