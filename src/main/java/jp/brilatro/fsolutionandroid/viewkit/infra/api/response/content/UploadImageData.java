/*
 * Gson model of an uploaded image that adds width, height and a thumbnail URL to UploadedData and
 * can be parcelled. writeToParcel writes the superclass part first, then width, height and the
 * thumbnail URL, the exact order the Parcel constructor reads them back.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.UploadedData;

public class UploadImageData extends UploadedData {

    /**
     * Primitives, so a reply without width or height leaves them 0.
     */
    @SerializedName(value = "width")
    private int width;
    @SerializedName(value = "height")
    private int height;
    @SerializedName(value = "thumbnailImageURL")
    @NonNull
    private String thumbnailImageURL;

    /**
     * super(in) must run before the reads below so the parcel position lines up with what
     * UploadedData wrote.
     */
    protected UploadImageData(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        thumbnailImageURL = in.readString();
    }

    public static final Parcelable.Creator<UploadImageData> CREATOR = new Parcelable.Creator<UploadImageData>() {
        @Override
        public UploadImageData createFromParcel(Parcel in) {
            return new UploadImageData(in);
        }

        @Override
        public UploadImageData[] newArray(int size) {
            return new UploadImageData[size];
        }
    };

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
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(thumbnailImageURL);
    }
}
