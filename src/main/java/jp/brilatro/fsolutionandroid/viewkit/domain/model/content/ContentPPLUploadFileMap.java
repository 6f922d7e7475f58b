/*
 * Parcelable holder that links a uniqueKey to a pplUID and an uploadFileUID.
 * ContentPPLUploadFileMapDao persists it, and it travels between Android components as a Parcel.
 * The three strings are written and read in one fixed order.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentPPLUploadFileMap implements Parcelable {
    /**
     * Reads uniqueKey, pplUID, then uploadFileUID, the same order writeToParcel writes them.
     * Reordering either side would silently swap the values.
     */
    protected ContentPPLUploadFileMap(Parcel in) {
        uniqueKey = in.readString();
        pplUID = in.readString();
        uploadFileUID = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ContentPPLUploadFileMap> CREATOR = new Creator<ContentPPLUploadFileMap>() {
        @Override
        public ContentPPLUploadFileMap createFromParcel(Parcel in) {
            return new ContentPPLUploadFileMap(in);
        }

        @Override
        public ContentPPLUploadFileMap[] newArray(int size) {
            return new ContentPPLUploadFileMap[size];
        }
    };

    public String getPplUID() {
        return pplUID;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUploadFileUID() {
        return uploadFileUID;
    }

    public void setPplUID(String pplUID) {
        this.pplUID = pplUID;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUploadFileUID(String uploadFileUID) {
        this.uploadFileUID = uploadFileUID;
    }

    private String uniqueKey;
    private String pplUID;
    private String uploadFileUID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(pplUID);
        dest.writeString(uploadFileUID);
    }

    /**
     * Argument order matches the DAO's column order, so readEntity can pass the cursor values
     * straight through.
     */
    public ContentPPLUploadFileMap(String uniqueKey, String pplUID, String uploadFileUID) {
        this.uniqueKey = uniqueKey;
        this.pplUID = pplUID;
        this.uploadFileUID = uploadFileUID;
    }

    /**
     * Leaves all three fields null.
     */
    public ContentPPLUploadFileMap() {}
}
