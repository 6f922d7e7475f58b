/*
 * Gson model of one extra item in an uploaded file's additional list, also Parcelable so it can be
 * passed between Android components. writeToParcel and the private Parcel constructor must keep
 * the same field order: uid, type, fileType, key, language, imageURL. Null Integer fields are
 * written as -1 and read back as null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadFileAdditionalData implements Parcelable{

    @SerializedName(value = "uid")
    private String uid;
    @SerializedName(value = "type")
    private Integer type;
    @SerializedName(value = "fileType")
    private Integer fileType;
    @SerializedName(value = "key")
    private String key;
    @SerializedName(value = "language")
    private String language;
    @SerializedName(value = "imageURL")
    private String imageURL;

    /**
     * Only CREATOR calls this, and it reads fields in exactly the order writeToParcel writes them.
     */
    private UploadFileAdditionalData(Parcel in) {
        uid = in.readString();
        type = in.readInt();
        // Any negative int, including the -1 written for null, is restored as null, so a real
        // negative type does not survive a round trip.
        if (type < 0) {
            type = null;
        }
        fileType = in.readInt();
        if (fileType < 0) {
            fileType = null;
        }
        key = in.readString();
        language = in.readString();
        imageURL = in.readString();
    }

    public static final Creator<UploadFileAdditionalData> CREATOR = new Creator<UploadFileAdditionalData>() {
        @Override
        public UploadFileAdditionalData createFromParcel(Parcel in) {
            return new UploadFileAdditionalData(in);
        }

        @Override
        public UploadFileAdditionalData[] newArray(int size) {
            return new UploadFileAdditionalData[size];
        }
    };

    public Integer getFileType() {
        return fileType;
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * 各種別番号と紐づくキーを返す。
     */
    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        // Unboxing a null Integer would throw, so null is written as the -1 sentinel instead.
        parcel.writeInt(type != null ? type : -1);
        parcel.writeInt(fileType != null ? fileType : -1);
        parcel.writeString(key);
        parcel.writeString(language);
        parcel.writeString(imageURL);
    }
}
