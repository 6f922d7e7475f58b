/*
 * Gson model of an uploaded file's media details, extending UploadedData with size, duration,
 * frame rate, conversion state, a thumbnail URL and lists of additional and output entries. For
 * parcelling, writeToParcel lets UploadedData write its part first, then appends width, height,
 * duration, fps, the converted flag and the thumbnail URL, and the Parcel constructor reads them
 * back in that same order.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.UploadedData;

public class UploadFileData extends UploadedData {

    @SerializedName(value = "width")
    private int width;
    @SerializedName(value = "height")
    private int height;

    @SerializedName(value = "duration")
    private Double duration;
    @SerializedName(value = "fps")
    private Double fps;

    @SerializedName(value = "additionalList")
    private List<UploadFileAdditionalData> additionalList;
    @SerializedName(value = "trial")
    private UploadFileOutputData trial;
    @SerializedName(value = "outputList")
    private List<UploadFileOutputData> outputs;
    @SerializedName(value = "thumbnailImageURL")
    private String thumbnailImageURL;
    @SerializedName(value = "converted")
    private boolean isConverted;

    public List<UploadFileAdditionalData> getAdditionalList() {
        return additionalList;
    }

    public boolean isConverted() {
        return isConverted;
    }

    public Double getDuration() {
        return duration;
    }

    public Double getFPS() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public List<UploadFileOutputData> getOutputs() {
        return outputs;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public UploadFileOutputData getTrial() {
        return trial;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass part must come first because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(parcel, i);
        parcel.writeInt(width);
        parcel.writeInt(height);
        // writeDouble takes a primitive, so a null duration or fps is written as 0.
        parcel.writeDouble(duration != null ? duration : 0);
        parcel.writeDouble(fps != null ? fps : 0);
        parcel.writeInt(isConverted ? 1 : 0);
        parcel.writeString(thumbnailImageURL);
    }

    protected UploadFileData(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        duration = in.readDouble();
        // 0 and null both come back as null, e.g. a duration of 0.0 is read as null, so a true
        // zero length is not kept.
        if (duration == 0) {
            duration = null;
        }
        fps = in.readDouble();
        if (fps == 0) {
            fps = null;
        }
        // Reverses the 1/0 encoding written for the converted flag.
        isConverted = in.readInt() > 0;
        thumbnailImageURL = in.readString();
    }

    public static final Parcelable.Creator<UploadFileData> CREATOR = new Parcelable.Creator<UploadFileData>() {
        @Override
        public UploadFileData createFromParcel(Parcel in) {
            return new UploadFileData(in);
        }

        @Override
        public UploadFileData[] newArray(int size) {
            return new UploadFileData[size];
        }
    };

    /**
     * No-argument constructor for building the object without a Parcel, such as when Gson creates
     * it.
     */
    public UploadFileData() {
    }
}
