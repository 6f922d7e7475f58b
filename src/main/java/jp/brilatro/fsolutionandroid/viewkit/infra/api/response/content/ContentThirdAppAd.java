/*
 * Holds a third-party app link for a content item: display text, a link URL, a scheme-check URL,
 * an install URL and a direct-open flag. Gson fills it from keys with a 2 suffix, and it can also
 * be passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must use the same field order.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentThirdAppAd implements Parcelable {
    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("text")
    private String text;

    @SerializedName("linkUrl2")
    private String linkUrl;

    @SerializedName("schemeCheckUrl2")
    private String schemeCheckUrl;

    @SerializedName("installUrl2")
    private String installUrl;

    /**
     * Primitive, so false when the key is absent.
     */
    @SerializedName("directOpen")
    private boolean isDirectOpen;

    public String getContentUID() {
        return contentUID;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSchemeCheckUrl() {
        return schemeCheckUrl;
    }

    public String getText() {
        return text;
    }

    public boolean isDirectOpen() {
        return isDirectOpen;
    }

    /**
     * The only setter. Every other field is fixed once the object is parsed or unparcelled.
     */
    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the private constructor exactly.
        dest.writeString(this.contentUID);
        dest.writeString(this.text);
        dest.writeString(this.linkUrl);
        dest.writeString(this.schemeCheckUrl);
        dest.writeString(this.installUrl);
        // The boolean is written as 1 or 0 and read back as any value greater than 0.
        dest.writeInt(this.isDirectOpen ? 1 : 0);
    }

    public ContentThirdAppAd() {
    }

    /**
     * Mirrors writeToParcel field for field. Changing one order without the other shifts every
     * later string.
     */
    private ContentThirdAppAd(Parcel in) {
        this.contentUID = in.readString();
        this.text = in.readString();
        this.linkUrl = in.readString();
        this.schemeCheckUrl = in.readString();
        this.installUrl = in.readString();
        this.isDirectOpen = in.readInt() > 0;
    }

    public static final Parcelable.Creator<ContentThirdAppAd> CREATOR = new Parcelable.Creator<ContentThirdAppAd>() {
        @Override
        public ContentThirdAppAd createFromParcel(Parcel source) {
            return new ContentThirdAppAd(source);
        }

        @Override
        public ContentThirdAppAd[] newArray(int size) {
            return new ContentThirdAppAd[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
