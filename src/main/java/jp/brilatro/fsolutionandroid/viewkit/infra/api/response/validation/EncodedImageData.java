/*
 * Parcelable subtype of UploadedData with no fields of its own, so its parcel layout is exactly
 * what the UploadedData constructor reads and writes.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation;

import android.os.Parcel;
import android.os.Parcelable;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.UploadedData;

public class EncodedImageData extends UploadedData
{
    protected EncodedImageData(Parcel source) {
        super(source);
    }

    /**
     * Android rebuilds instances through this static CREATOR; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<EncodedImageData> CREATOR = new Parcelable.Creator<EncodedImageData>() {
        @Override
        public EncodedImageData createFromParcel(Parcel source) {
            return new EncodedImageData(source);
        }
        @Override
        public EncodedImageData[] newArray(int size) {
            return new EncodedImageData[size];
        }
    };
}
