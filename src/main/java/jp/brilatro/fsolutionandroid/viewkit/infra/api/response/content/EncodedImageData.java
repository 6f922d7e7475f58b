/*
 * Extends the uploaded-image record with pixel width, pixel height and a thumbnail URL, filled
 * either by Gson from JSON or from an Android Parcel. The parcel constructor and writeToParcel
 * must stay in lockstep: superclass fields first, then width, height and the thumbnail URL, in
 * that order. Reordering either side would shift values into the wrong fields.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.UploadedData;

public class EncodedImageData extends UploadedData {
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("thumbnailImageURL")
    @NonNull
    private String thumbnailImageURL;

    /**
     * Lets the superclass read its part first, which leaves the parcel cursor at width for the
     * reads that follow.
     */
    protected EncodedImageData(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        thumbnailImageURL = in.readString();
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must be written first, because the parcel constructor starts by
        // calling super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(thumbnailImageURL);
    }

    /**
     * Android needs this field to rebuild instances from a Parcel, and it hands each parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<EncodedImageData> CREATOR = new Parcelable.Creator<EncodedImageData>() {
        @Override
        public EncodedImageData createFromParcel(Parcel in) {
            return new EncodedImageData(in);
        }

        @Override
        public EncodedImageData[] newArray(int size) {
            return new EncodedImageData[size];
        }
    };
}
