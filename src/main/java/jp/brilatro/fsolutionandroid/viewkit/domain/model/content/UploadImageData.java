/*
 * Holds one image entry's status, uid, pixel width and height, file name, file type, upload flag,
 * thumbnail file name and two URLs as a mutable bean that can also cross an Android Parcel. Values
 * come in through the all-fields constructor, the setters, or the Parcel constructor, and leave
 * through the getters or writeToParcel. The Parcel constructor and writeToParcel must handle the
 * ten fields in the same order, because a Parcel is read back positionally with no field names.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class UploadImageData implements Parcelable {
    /** ステータス by jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.StatusConverter */
    protected Status status;

    /** ID */
    protected String uid;

    /** 幅 */
    protected int width;

    /** 高さ */
    protected int height;

    /** ファイル名 */
    protected String filename;

    /** ファイルタイプ by jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter.FileTypeConverter */
    protected FileType fileType;

    /** アップロード状態 */
    protected boolean isUploaded;

    /** サムネイル画像ファイル名 */
    protected String thumbnailFilename;

    /** サムネイルURL */
    protected String thumbnailImageUrl;

    /** 画像URL */
    protected String imageUrl;

    //region Getter

    public FileType getFileType() {
        return fileType;
    }

    public String getFilename() {
        return filename;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The bean-style name getIsUploaded is the accessor the DAO calls when it binds this flag as 1
     * or 0.
     */
    public boolean getIsUploaded() {
        return isUploaded;
    }

    public Status getStatus() {
        return status;
    }

    public String getThumbnailFilename() {
        return thumbnailFilename;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public String getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    //endregion

    //region Setter

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setThumbnailFilename(String thumbnailFilename) {
        this.thumbnailFilename = thumbnailFilename;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    //endregion

    //region Parcel

    protected UploadImageData(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote: status, uid, width, height,
        // filename, fileType, flag, thumbnail name, thumbnail URL, image URL. Moving one read, for
        // example width before uid, shifts every later value onto the wrong field.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        uid = in.readString();
        width = in.readInt();
        height = in.readInt();
        filename = in.readString();
        fileType = FileType.fromValue(ParcelUtil.toEnumValue(in));
        // The flag travels as a byte, so any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        isUploaded = in.readByte() != 0;
        thumbnailFilename = in.readString();
        thumbnailImageUrl = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the Parcel as holding no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor, so
        // add, remove or reorder fields in both places together.
        ParcelUtil.writeToParcel(dest, status);
        dest.writeString(uid);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(filename);
        ParcelUtil.writeToParcel(dest, fileType);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
        dest.writeString(thumbnailFilename);
        dest.writeString(thumbnailImageUrl);
        dest.writeString(imageUrl);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances from a Parcel, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<UploadImageData> CREATOR = new Parcelable.Creator<UploadImageData>() {
        @Override
        public UploadImageData createFromParcel(Parcel in) {
            return new UploadImageData(in);
        }

        @Override
        public UploadImageData[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, which the Parcel
            // machinery then fills.
            return new UploadImageData[size];
        }
    };

    //endregion

    public UploadImageData(Status status, String uid, int width, int height, String filename, FileType fileType, boolean isUploaded,
                           String thumbnailFilename, String thumbnailImageUrl, String imageUrl) {
        // The argument order mirrors the table's column order, which lets the DAO's readEntity
        // pass cursor columns straight through.
        this.status = status;
        this.uid = uid;
        this.width = width;
        this.height = height;
        this.filename = filename;
        this.fileType = fileType;
        this.isUploaded = isUploaded;
        this.thumbnailFilename = thumbnailFilename;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves references null, width and height 0 and the flag false until setters run; the DAO's
     * in-place readEntity fills an instance like this.
     */
    public UploadImageData() {
    }
}
