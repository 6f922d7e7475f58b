/*
 * Wraps one encoded image saved on the device: its content Uri, the file path resolved from that
 * Uri, the encoded-image identifier, title, image type and two dates. Three static from factories
 * build an asset from different source objects, and each sets the path with GalleryUtil.getPath.
 * getBitmap decodes the image only after isFileExist confirms that the file at that path is
 * present and readable as a bitmap. As a Parcelable, the object is written and read field by field
 * in one fixed order.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;

import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.viewkit.common.BitmapUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.GalleryUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;

public class EncodedImageAsset implements Parcelable {

    /**
     * Numeric id set only through setUid or the parcel; none of the from factories fill it, nor
     * date and firstSavedDate.
     */
    private BigInteger uid;
    private Uri uri;
    /**
     * Filesystem path resolved from uri; getBitmap and isFileExist read the image from this path,
     * not from uri, so both report nothing when it is null.
     */
    private String fileUrl;
    private String encodedImageUID;
    private String title;
    private ImageType imageType;
    private Date date;
    private Date firstSavedDate;

    /**
     * Builds from an ImageResult whose image type arrives as a raw value; the null check keeps
     * ImageType.fromValue from being called with null and leaves imageType null instead.
     */
    public static EncodedImageAsset from(Context context, Uri uri, ImageResult imageResult) {
        EncodedImageAsset encodedImageAsset = new EncodedImageAsset();
        encodedImageAsset.setUri(uri);
        encodedImageAsset.setFileUrl(GalleryUtil.getPath(context, uri));
        encodedImageAsset.setEncodedImageUID(imageResult.getEncodedImageUID());
        encodedImageAsset.setTitle(imageResult.getTitle());
        encodedImageAsset.setImageType(imageResult.getImageType() != null ? ImageType.fromValue(imageResult.getImageType()) : null);
        return encodedImageAsset;
    }

    /**
     * Builds from ImageData, which already carries an ImageType, so it is copied as is; the title
     * comes from the caller, not from the data.
     */
    public static EncodedImageAsset from(Context context, Uri uri, ImageData imageData, String title) {
        EncodedImageAsset encodedImageAsset = new EncodedImageAsset();
        encodedImageAsset.setUri(uri);
        encodedImageAsset.setFileUrl(GalleryUtil.getPath(context, uri));
        encodedImageAsset.setEncodedImageUID(imageData.getUid());
        encodedImageAsset.setTitle(title);
        encodedImageAsset.setImageType(imageData.getImageType());
        return encodedImageAsset;
    }

    /**
     * Same as the ImageData variant, but the preview's raw type value goes to ImageType.fromValue
     * with no null check.
     */
    public static EncodedImageAsset from(Context context, Uri uri, ImagePreviewData imagePreviewData, String title) {
        EncodedImageAsset encodedImageAsset = new EncodedImageAsset();
        encodedImageAsset.setUri(uri);
        encodedImageAsset.setFileUrl(GalleryUtil.getPath(context, uri));
        encodedImageAsset.setEncodedImageUID(imagePreviewData.getUid());
        encodedImageAsset.setTitle(title);
        encodedImageAsset.setImageType(ImageType.fromValue(imagePreviewData.getImageType()));
        return encodedImageAsset;
    }

    /**
     * Returns null when the path is unset, no file exists there or it fails the bitmap check;
     * otherwise decodes the file through BitmapUtil.
     */
    @Nullable
    public Bitmap getBitmap(@NonNull final Context context) {
        if (isFileExist(context)) {
            File imageFile = new File(this.fileUrl);
            return BitmapUtil.decodeBitmapFromFile(imageFile);
        } else {
            return null;
        }
    }

    public Date getDate() {
        return date;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Date getFirstSavedDate() {
        return firstSavedDate;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getTitle() {
        return title;
    }

    public BigInteger getUid() {
        return uid;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * True only when fileUrl is set, a file exists there and BitmapUtil accepts it as a bitmap;
     * exists is checked first, so the bitmap check is skipped for absent files.
     */
    public boolean isFileExist(@NonNull final Context context) {
        boolean isExist = false;
        if (this.fileUrl != null) {
            File checkFile = new File(this.fileUrl);
            isExist = checkFile.exists() && BitmapUtil.checkFileIsBitmap(checkFile);
        }
        return isExist;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFirstSavedDate(Date firstSavedDate) {
        this.firstSavedDate = firstSavedDate;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(BigInteger uid) {
        this.uid = uid;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields in an order that the Parcel constructor reads back identically;
     * adding, removing or reordering one here needs the same change there, or later values land in
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeToParcel(dest, this.uid);
        ParcelUtil.writeToParcel(dest, this.uri);
        ParcelUtil.writeToParcel(dest, this.fileUrl);
        ParcelUtil.writeToParcel(dest, this.encodedImageUID);
        ParcelUtil.writeToParcel(dest, this.title);
        ParcelUtil.writeToParcel(dest, this.imageType);
        ParcelUtil.writeToParcel(dest, this.date);
        ParcelUtil.writeToParcel(dest, this.firstSavedDate);
    }

    public static final Parcelable.Creator<EncodedImageAsset> CREATOR
            = new Parcelable.Creator<EncodedImageAsset>() {
        public EncodedImageAsset createFromParcel(Parcel in) {
            return new EncodedImageAsset(in);
        }

        public EncodedImageAsset[] newArray(int size) {
            return new EncodedImageAsset[size];
        }
    };

    public EncodedImageAsset() {
    }

    /**
     * Mirror of writeToParcel; the image type comes back as a raw enum value and is mapped to
     * ImageType again.
     */
    private EncodedImageAsset(Parcel in) {
        this.uid = ParcelUtil.toBigInteger(in);
        this.uri = ParcelUtil.toUri(in);
        this.fileUrl = ParcelUtil.toString(in);
        this.encodedImageUID = ParcelUtil.toString(in);
        this.title = ParcelUtil.toString(in);
        this.imageType = ImageType.fromValue(ParcelUtil.toEnumValue(in));
        this.date = ParcelUtil.toDate(in);
        this.firstSavedDate = ParcelUtil.toDate(in);
    }
}
