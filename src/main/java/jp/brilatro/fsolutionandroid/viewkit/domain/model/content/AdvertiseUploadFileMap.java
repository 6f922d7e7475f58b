/*
 * Links one advertisement UID to one upload file UID under its own uniqueKey. Because the table
 * does not make either UID unique, separate rows can tie one advertisement to several files, or
 * one file to several advertisements. Instances are stored by the mapping DAO beside it. They can
 * also be passed as a Parcelable, whose constructor reads the three strings in the same order
 * writeToParcel writes them.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 広告情報、アップロードファイルマップ
 */
public class AdvertiseUploadFileMap implements Parcelable {

    /*GreenDao用: UniqueKey*/
    private String uniqueKey;

    /*GreenDao用: 広告UID*/
    private String advertiseUID;

    /*GreenDao用: アップロードファイルUID*/
    private String uploadFileUID;

    /**
     * The order must match writeToParcel: uniqueKey, advertiseUID, uploadFileUID.
     */
    protected AdvertiseUploadFileMap(Parcel in) {
        uniqueKey = in.readString();

        advertiseUID = in.readString();

        uploadFileUID = in.readString();

    }

    public String getAdvertiseUID() {
        return advertiseUID;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUploadFileUID() {
        return uploadFileUID;
    }

    public void setAdvertiseUID(String advertiseUID) {
        this.advertiseUID = advertiseUID;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUploadFileUID(String uploadFileUID) {
        this.uploadFileUID = uploadFileUID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueKey);

        dest.writeString(advertiseUID);

        dest.writeString(uploadFileUID);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertiseUploadFileMap> CREATOR = new Creator<AdvertiseUploadFileMap>() {
        @Override
        public AdvertiseUploadFileMap createFromParcel(Parcel in) {
            return new AdvertiseUploadFileMap(in);
        }

        @Override
        public AdvertiseUploadFileMap[] newArray(int size) {
            return new AdvertiseUploadFileMap[size];
        }
    };

    /**
     * Used by the DAO to rebuild a row; the arguments are in column order.
     */
    public AdvertiseUploadFileMap(String uniqueKey, String advertiseUID, String uploadFileUID) {
        this.uniqueKey = uniqueKey;
        this.advertiseUID = advertiseUID;
        this.uploadFileUID = uploadFileUID;
    }

    public AdvertiseUploadFileMap() {
    }

}
