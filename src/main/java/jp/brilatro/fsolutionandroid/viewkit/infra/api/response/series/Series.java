/*
 * Extends MicroContent with a series UID, a feed order and a modification date, mapped from JSON
 * by Gson and passed between components as a Parcelable. The Parcel constructor and writeToParcel
 * both handle the parent's fields first, then these three in the same order. They use sentinel
 * values so that null fields survive the round trip.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.series;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;

public class Series extends MicroContent {
    @SerializedName("feedOrder")
    private Integer feedOrder;

    @SerializedName("seriesModifyDate")
    private Date seriesModifyDate;

    @SerializedName("seriesUID")
    private String seriesUID;

    public Integer getFeedOrder() {
        return feedOrder;
    }

    public Date getSeriesModifyDate() {
        return seriesModifyDate;
    }

    public String getSeriesUID() {
        return seriesUID;
    }

    public static final Creator<Series> CREATOR = new Creator<Series>() {
        @Override
        public Series createFromParcel(Parcel source) {
            return new Series(source);
        }

        @Override
        public Series[] newArray(int size) {
            return new Series[size];
        }
    };

    /**
     * The public no-argument constructor leaves every field null for Gson to fill.
     */
    public Series() {

    }

    /**
     * super(in) must run first because writeToParcel writes the MicroContent fields before
     * seriesUID, feedOrder and the date.
     */
    private Series(Parcel in) {
        super(in);
        this.seriesUID = in.readString();
        // 0 stands for null, so a feedOrder of 0 from the server becomes null after a Parcel round
        // trip.
        this.feedOrder = in.readInt();
        if (this.feedOrder == 0) {
            this.feedOrder = null;
        }
        long seriesModifyDateTime = in.readLong();
        // -1 marks a null date, so a Date whose getTime() is exactly -1 also comes back as null.
        if (seriesModifyDateTime == -1) {
            this.seriesModifyDate = null;
        } else {
            this.seriesModifyDate = new Date(seriesModifyDateTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.seriesUID);
        dest.writeInt(this.feedOrder != null ? this.feedOrder : 0);
        dest.writeLong(this.seriesModifyDate != null ? this.seriesModifyDate.getTime() : -1);
    }
}
