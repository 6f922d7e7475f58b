/*
 * Holds one profile image's metadata (uid, file and thumbnail names, URLs, pixel size, upload
 * flag, file type and status) as a mutable bean that can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. The full-argument constructor is what ProfileImageDao.readEntity uses to build an
 * instance from a database row. The no-argument constructor and the setters let an instance be
 * filled field by field.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.company;

import android.os.Parcel;
import android.os.Parcelable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class ProfileImage implements Parcelable {
    protected String uid;
    protected String filename;
    protected FileType fileType;
    protected boolean isUploaded;
    protected String imageURL;
    protected String thumbnailFilename;
    protected String thumbnailImageURL;
    protected int width;
    protected int height;

    protected Status status;


    /**
     * Parcel data carries no field names, so reads must follow writeToParcel exactly in order and
     * type; one mismatch shifts every later value. The two enums go through ParcelUtil so the read
     * side matches the encoding that ParcelUtil.writeToParcel produced.
     */
    protected ProfileImage(final Parcel in) {
        this.uid = in.readString();
        this.filename = in.readString();
        this.fileType = FileType.fromValue(ParcelUtil.toEnumValue(in));
        // The boolean travels as a single byte; any nonzero byte reads as true, matching the 1 or
        // 0 written in writeToParcel.
        this.isUploaded = in.readByte() != 0x00;
        this.imageURL = in.readString();
        this.thumbnailFilename = in.readString();
        this.thumbnailImageURL = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.status = Status.fromValue(ParcelUtil.toEnumValue(in));
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getFilename() {
        return filename;
    }

    public int getHeight() {
        return height;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean getIsUploaded() {
        return isUploaded;
    }

    public Status getStatus() {
        return status;
    }

    public String getThumbnailFilename() {
        return thumbnailFilename;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public String getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors, so no special content flags
        // apply.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.filename);
        ParcelUtil.writeToParcel(dest, this.fileType);
        dest.writeByte((byte) (this.isUploaded ? 0x01 : 0x00));
        dest.writeString(this.imageURL);
        dest.writeString(this.thumbnailFilename);
        dest.writeString(this.thumbnailImageURL);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        ParcelUtil.writeToParcel(dest, this.status);
    }

    /**
     * The Parcelable framework looks up this static field by the exact name CREATOR to rebuild
     * instances and arrays from a Parcel.
     */
    public static final Creator<ProfileImage> CREATOR = new Creator<ProfileImage>() {
        @Override
        public ProfileImage createFromParcel(final Parcel source) {
            return new ProfileImage(source);
        }

        @Override
        public ProfileImage[] newArray(final int size) {
            return new ProfileImage[size];
        }
    };

    /**
     * ProfileImageDao.readEntity calls this constructor with the cursor columns in this same
     * argument order.
     */
    public ProfileImage(final String uid, final String filename, final FileType fileType, final boolean isUploaded, final String imageURL, final String thumbnailFilename, final String thumbnailImageURL, final int width, final int height, final Status status) {
        this.uid = uid;
        this.filename = filename;
        this.fileType = fileType;
        this.isUploaded = isUploaded;
        this.imageURL = imageURL;
        this.thumbnailFilename = thumbnailFilename;
        this.thumbnailImageURL = thumbnailImageURL;
        this.width = width;
        this.height = height;
        this.status = status;
    }

    /**
     * Leaves every reference field null, width and height 0 and isUploaded false until the setters
     * are called.
     */
    public ProfileImage() {
    }
}
