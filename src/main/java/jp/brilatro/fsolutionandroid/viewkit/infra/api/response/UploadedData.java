/*
 * Abstract Parcelable record of an uploaded file (ids, names, type, upload flag, status, image
 * URL) that Gson fills from JSON and Android can pass through a Parcel. writeToParcel and the
 * protected Parcel constructor must stay in step: each writes or reads the same seven values in
 * the same order, and adding a field means changing both. The class itself declares no CREATOR, so
 * unparceling goes through a concrete subclass that calls the protected constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public abstract class UploadedData implements Parcelable {
    public UploadedData() {
    }

    public int getFileType() {
        return fileType;
    }

    @NonNull
    public String getFilename() {
        return filename;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getStatus() {
        return status;
    }

    @NonNull
    public String getThumbnailFilename() {
        return thumbnailFilename;
    }

    public String getUid() {
        return uid;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    @SerializedName("uid")
    private String uid;
    @SerializedName("filename")
    private String filename;
    @SerializedName("thumbnailFilename")
    private String thumbnailFilename;
    @SerializedName("fileType")
    private int fileType;
    @SerializedName("uploaded")
    private boolean isUploaded;
    @SerializedName("status")
    private int status;
    @SerializedName("imageURL")
    private String imageURL;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is uid, filename, fileType, uploaded, imageURL, thumbnailFilename, status; it differs
     * from the field order, and the constructor below relies on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.filename);
        dest.writeInt(this.fileType);
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0.
        dest.writeInt(this.isUploaded ? 1 : 0);
        dest.writeString(this.imageURL);
        dest.writeString(this.thumbnailFilename);
        dest.writeInt(this.status);
    }

    protected UploadedData(Parcel in) {
        this.uid = in.readString();
        this.filename = in.readString();
        this.fileType = in.readInt();
        // Any positive int reads back as true, so 1 becomes true and 0 becomes false.
        this.isUploaded = in.readInt() > 0;
        this.imageURL = in.readString();
        this.thumbnailFilename = in.readString();
        this.status = in.readInt();
    }
}
