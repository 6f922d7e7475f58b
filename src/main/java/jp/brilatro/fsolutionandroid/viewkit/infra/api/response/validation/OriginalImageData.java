/*
 * Parcelable subtype of UploadedData that adds no fields, so parceling and unparceling follow
 * UploadedData's own layout unchanged.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.validation;

import android.os.Parcel;
import android.os.Parcelable;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.UploadedData;

public class OriginalImageData extends UploadedData
{
    protected OriginalImageData(Parcel source) {
        super(source);
    }

    /**
     * The static CREATOR is what Android uses to restore this type from a Parcel; newArray returns
     * a sized array whose slots are all null.
     */
    public static final Parcelable.Creator<OriginalImageData> CREATOR = new Parcelable.Creator<OriginalImageData>() {
        @Override
        public OriginalImageData createFromParcel(Parcel source) {
            return new OriginalImageData(source);
        }

        @Override
        public OriginalImageData[] newArray(int size) {
            return new OriginalImageData[size];
        }
    };
}
