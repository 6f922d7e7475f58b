/*
 * Advertisement placement record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must keep the same
 * value order: two dates as epoch millis, status, time, advertiseUID, uid, three URLs, then the
 * direct-open flag. advertiseDTO is not written, so it is null on any copy rebuilt through
 * CREATOR. Dates travel as long values with -1 for null, and the reader restores a date only when
 * the value is positive.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AdvertiseMapping implements Parcelable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("registerDate")
    private Date registerDate;
    @SerializedName("modifyDate")
    private Date modifyDate;
    @SerializedName("status")
    private int status;
    @SerializedName("time")
    private double time;
    /**
     * Not parceled; after unparceling this stays null even if the source had one.
     */
    @SerializedName("advertiseDTO")
    private AdvertiseDTO advertiseDTO;
    @SerializedName("advertiseUID")
    private String advertiseUID;
    /**
     * The linkUrl, schemeCheckUrl and installUrl fields read the keys with a trailing "2"
     * ("linkUrl2", "schemeCheckUrl2", "installUrl2"), not the plain names.
     */
    @SerializedName("linkUrl2")
    private String linkUrl;
    @SerializedName("schemeCheckUrl2")
    private String schemeCheckUrl;
    @SerializedName("installUrl2")
    private String installUrl;
    @SerializedName("directOpen")
    private boolean isDirectOpen;

    public AdvertiseDTO getAdvertiseDTO() {
        return advertiseDTO;
    }

    public String getAdvertiseUID() {
        return advertiseUID;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public String getSchemeCheckUrl() {
        return schemeCheckUrl;
    }

    public int getStatus() {
        return status;
    }

    public double getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public boolean isDirectOpen() {
        return isDirectOpen;
    }

    /**
     * Android uses this to rebuild instances; createFromParcel hands the Parcel to the private
     * constructor.
     */
    public static final Parcelable.Creator<AdvertiseMapping> CREATOR = new Parcelable.Creator<AdvertiseMapping>() {
        @Override
        public AdvertiseMapping createFromParcel(Parcel source) {
            return new AdvertiseMapping(source);
        }

        @Override
        public AdvertiseMapping[] newArray(int size) {
            return new AdvertiseMapping[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null date is written as -1, e.g. no modifyDate writes -1 and reads back as null.
        parcel.writeLong(null != this.registerDate ? this.registerDate.getTime() : -1);
        parcel.writeLong(null != this.modifyDate ? this.modifyDate.getTime() : -1);
        parcel.writeInt(this.status);
        parcel.writeDouble(this.time);
        parcel.writeString(this.advertiseUID);
        parcel.writeString(this.uid);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.schemeCheckUrl);
        parcel.writeString(this.installUrl);
        parcel.writeInt(this.isDirectOpen ? 1 : 0);
    }

    /**
     * No-arg constructor, so instances exist other than from a Parcel.
     */
    public AdvertiseMapping() {
    }

    private AdvertiseMapping(Parcel in) {
        long registerTime = in.readLong();
        // Only values above 0 become dates, so -1 and also an exact epoch 0 both come back as
        // null.
        if (registerTime > 0) {
            this.registerDate = new Date(registerTime);
        }

        long modifyTime = in.readLong();
        if (modifyTime > 0) {
            this.modifyDate = new Date(modifyTime);
        }

        // Reads must follow writeToParcel's order exactly; a mismatch shifts every later value.
        this.status = in.readInt();
        this.time = in.readDouble();
        this.advertiseUID = in.readString();
        this.uid = in.readString();
        this.linkUrl = in.readString();
        this.schemeCheckUrl = in.readString();
        this.installUrl = in.readString();
        // A positive int means true, matching the 1 or 0 written for the flag.
        this.isDirectOpen = in.readInt() > 0;
    }
}
