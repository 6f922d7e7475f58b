/*
 * Holds a currentTime and a percent for one contentUID under an id and a uid, and passes them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayTime implements Parcelable {
    /**
     * Private, unlike the other fields, so subclasses reach it only through getId and setId.
     */
    private String id;
    protected String uid;
    protected String contentUID;
    /**
     * currentTime and percent are primitives, so an instance from the no-argument constructor
     * reports 0 for both and cannot express a missing value.
     */
    protected double currentTime;
    protected float percent;

    public String getContentUID() {
        return contentUID;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public String getId() {
        return id;
    }

    public float getPercent() {
        return percent;
    }

    public String getUid() {
        return uid;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings go through writeString, which preserves null, so these fields need no presence
        // bytes, unlike the boxed numbers in PaymentData.
        parcel.writeString(id);
        parcel.writeString(uid);
        parcel.writeString(contentUID);
        parcel.writeDouble(currentTime);
        parcel.writeFloat(percent);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: id, uid, contentUID, currentTime,
     * percent.
     */
    protected PlayTime(Parcel parcel) {
        id = parcel.readString();
        uid = parcel.readString();
        contentUID = parcel.readString();
        currentTime = parcel.readDouble();
        percent = parcel.readFloat();
    }

    public PlayTime(String id, String uid, String contentUID, double currentTime, float percent) {
        this.id = id;
        this.uid = uid;
        this.contentUID = contentUID;
        this.currentTime = currentTime;
        this.percent = percent;
    }

    public PlayTime() {
    }

    /**
     * Lets Android recreate PlayTime instances and typed arrays from a Parcel.
     */
    public static final Creator<PlayTime> CREATOR
            = new Creator<PlayTime>() {
        @Override
        public PlayTime createFromParcel(Parcel parcel) {
            return new PlayTime(parcel);
        }

        @Override
        public PlayTime[] newArray(int size) {
            return new PlayTime[size];
        }
    };
}
