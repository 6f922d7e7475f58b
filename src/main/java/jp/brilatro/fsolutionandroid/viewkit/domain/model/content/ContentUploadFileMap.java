/*
 * Holds one link between a content UID and an upload file UID, identified by its own uniqueKey,
 * and can be passed between Android components as a Parcelable. The Parcel constructor reads the
 * three strings in exactly the order writeToParcel writes them, and CREATOR is the hook Android
 * uses to call that constructor when rebuilding an instance.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentUploadFileMap implements Parcelable {
    private String uniqueKey;
    private String contentUID;
    private String uploadFileUID;

    public ContentUploadFileMap(String uniqueKey, String contentUID, String uploadFileUID) {
        this.uniqueKey = uniqueKey;
        this.contentUID = contentUID;
        this.uploadFileUID = uploadFileUID;
    }

    public String getContentUID() {
        return contentUID;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUploadFileUID() {
        return uploadFileUID;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setUploadFileUID(String uploadFileUID) {
        this.uploadFileUID = uploadFileUID;
    }

    /**
     * The empty constructor leaves all three fields null.
     */
    public ContentUploadFileMap() {
    }

    /**
     * Order must match writeToParcel: uniqueKey, contentUID, then uploadFileUID; swapping two
     * reads would exchange their values.
     */
    protected ContentUploadFileMap(Parcel in) {
        uniqueKey = in.readString();
        contentUID = in.readString();
        uploadFileUID = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);
        dest.writeString(contentUID);
        dest.writeString(uploadFileUID);
    }

    public static final Creator<ContentUploadFileMap> CREATOR = new Creator<ContentUploadFileMap>() {
        @Override
        public ContentUploadFileMap createFromParcel(Parcel in) {
            return new ContentUploadFileMap(in);
        }

        @Override
        public ContentUploadFileMap[] newArray(int size) {
            return new ContentUploadFileMap[size];
        }
    };
}
