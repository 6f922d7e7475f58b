/*
 * Parcelable value object that pairs a contentUID with display text, a link URL, an optional
 * scheme-check URL, a direct-open flag and an optional install URL. The values are flattened to a
 * Parcel and restored from it in one fixed field order. The boolean is carried as a single byte.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ContentThirdAppAd implements Parcelable {
    /**
     * The read order must match writeToParcel exactly: contentUID, text, linkUrl, schemeCheckUrl,
     * the flag byte, then installUrl.
     */
    protected ContentThirdAppAd(Parcel in) {
        contentUID = in.readString();
        text = in.readString();
        linkUrl = in.readString();
        schemeCheckUrl = in.readString();
        // Any non-zero byte restores as true, and writeToParcel only ever writes 1 or 0.
        isDirectOpen = in.readByte() != 0;
        installUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ContentThirdAppAd> CREATOR = new Creator<ContentThirdAppAd>() {
        @Override
        public ContentThirdAppAd createFromParcel(Parcel in) {
            return new ContentThirdAppAd(in);
        }

        @Override
        public ContentThirdAppAd[] newArray(int size) {
            return new ContentThirdAppAd[size];
        }
    };

    public String getContentUID() {
        return contentUID;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public boolean getIsDirectOpen() {
        return isDirectOpen;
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

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setIsDirectOpen(boolean isDirectOpen) {
        this.isDirectOpen = isDirectOpen;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSchemeCheckUrl(String schemeCheckUrl) {
        this.schemeCheckUrl = schemeCheckUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String contentUID;
    private String text;
    private String linkUrl;
    @Nullable
    private String schemeCheckUrl;
    private boolean isDirectOpen;
    @Nullable
    private String installUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentUID);
        dest.writeString(text);
        dest.writeString(linkUrl);
        dest.writeString(schemeCheckUrl);
        // A Parcel has no boolean write here, so true becomes byte 1 and false becomes 0.
        dest.writeByte((byte) (isDirectOpen ? 1 : 0));
        dest.writeString(installUrl);
    }

    public ContentThirdAppAd(String contentUID, String text, String linkUrl, String schemeCheckUrl, boolean isDirectOpen, String installUrl) {
        this.contentUID = contentUID;
        this.text = text;
        this.linkUrl = linkUrl;
        this.schemeCheckUrl = schemeCheckUrl;
        this.isDirectOpen = isDirectOpen;
        this.installUrl = installUrl;
    }

    /**
     * Leaves the strings null and isDirectOpen false.
     */
    public ContentThirdAppAd() {}
}
