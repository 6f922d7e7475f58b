/*
 * A plain Parcelable value that ties a uniqueKey to a contentUID and an encodedImageUID, with
 * getters and setters for each field. writeToParcel and the Parcel constructor move the three
 * strings in one fixed order. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentInputImageMap implements Parcelable {

    private String uniqueKey;

    private String contentUID;

    private String encodedImageUID;

    public ContentInputImageMap(String uniqueKey, String contentUID, String encodedImageUID) {
        this.uniqueKey = uniqueKey;
        this.contentUID = contentUID;
        this.encodedImageUID = encodedImageUID;
    }

    /**
     * No-argument constructor, which leaves all three fields null.
     */
    public ContentInputImageMap() {}

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Swapping two lines
        // would silently swap the values on the other side.
        dest.writeString(this.uniqueKey);
        dest.writeString(this.contentUID);
        dest.writeString(this.encodedImageUID);
    }

    /**
     * Reads the strings back in the same order writeToParcel wrote them.
     */
    protected ContentInputImageMap(Parcel in) {
        this.uniqueKey = in.readString();
        this.contentUID = in.readString();
        this.encodedImageUID = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel instances and arrays.
     */
    public static final Parcelable.Creator<ContentInputImageMap> CREATOR = new Parcelable.Creator<ContentInputImageMap>() {
        @Override
        public ContentInputImageMap createFromParcel(Parcel source) {
            return new ContentInputImageMap(source);
        }

        @Override
        public ContentInputImageMap[] newArray(int size) {
            return new ContentInputImageMap[size];
        }
    };
    public String getContentUID() {
        return contentUID;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
