/*
 * Carries one mosaic region for a content item as Parcelable data: a start and end time, a
 * rectangle given by x, y, width and height, the video's width, height and frame rate, plus dates
 * and a Status. Every numeric field is a nullable Double. writeToParcel writes each Double as a
 * presence byte followed by the value only when present. The Parcel constructor reads the same
 * sequence back in the same order. Dates and status are written and read through ParcelUtil, and
 * the status is then rebuilt with Status.fromValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class ContentMosaicData implements Parcelable {


    /**
     * Sets every field as given, with no validation or defaults, so any argument may be null.
     */
    public ContentMosaicData(String uid, String contentUID, Double startTime, Double endTime, Double x, Double y, Double width, Double height, Double videoWidth, Double videoHeight, Double videoFPS, Date registerDate, Date modifyDate, Status status) {
        this.uid = uid;
        this.contentUID = contentUID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFPS = videoFPS;
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
    }

    /**
     * Leaves every field null.
     */
    public ContentMosaicData() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format and must match the Parcel constructor exactly.
        // The two strings go first.
        dest.writeString(this.uid);
        dest.writeString(this.contentUID);
        // Each nullable Double is written as a flag byte plus an optional double. For example, a
        // null startTime writes only 0x00, while a startTime of 2.5 writes 0x01 and then 2.5. This
        // lets null survive the round trip.
        if (this.startTime == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.startTime);
        }
        if (this.endTime == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.endTime);
        }
        if (this.x == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.x);
        }
        if (this.y == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.y);
        }
        if (this.width == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.width);
        }
        if (this.height == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.height);
        }
        if (this.videoWidth == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.videoWidth);
        }
        if (this.videoHeight == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.videoHeight);
        }
        if (this.videoFPS == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.videoFPS);
        }
        // The dates and the status are delegated to ParcelUtil. Their reads must mirror these
        // three calls, in this order.
        ParcelUtil.writeToParcel(dest, registerDate);
        ParcelUtil.writeToParcel(dest, this.modifyDate);
        ParcelUtil.writeToParcel(dest, this.status);
    }

    /**
     * Reads in the order writeToParcel wrote. A 0x00 flag means null; any other flag value means a
     * double follows.
     */
    protected ContentMosaicData(Parcel in) {
        this.uid = in.readString();
        this.contentUID = in.readString();
        // Without this flag check, a missing value would shift every later read by eight bytes.
        if (in.readByte() == 0x00) {
            this.startTime = null;
        } else {
            this.startTime = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.endTime = null;
        } else {
            this.endTime = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.x = null;
        } else {
            this.x = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.y = null;
        } else {
            this.y = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.width = null;
        } else {
            this.width = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.height = null;
        } else {
            this.height = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.videoWidth = null;
        } else {
            this.videoWidth = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.videoHeight = null;
        } else {
            this.videoHeight = in.readDouble();
        }
        if (in.readByte() == 0x00) {
            this.videoFPS = null;
        } else {
            this.videoFPS = in.readDouble();
        }
        // Both dates, then the status value, are read through ParcelUtil in the order they were
        // written. The status value is mapped back to the enum by Status.fromValue.
        this.registerDate = ParcelUtil.toDate(in);
        this.modifyDate = ParcelUtil.toDate(in);
        this.status = Status.fromValue(ParcelUtil.toEnumValue(in));
    }

    /**
     * Android looks up this CREATOR to unparcel single instances and arrays.
     */
    public static final Parcelable.Creator<ContentMosaicData> CREATOR = new Parcelable.Creator<ContentMosaicData>() {
        @Override
        public ContentMosaicData createFromParcel(Parcel source) {
            return new ContentMosaicData(source);
        }

        @Override
        public ContentMosaicData[] newArray(int size) {
            return new ContentMosaicData[size];
        }
    };
    public String getContentUID() {
        return contentUID;
    }

    public Double getEndTime() {
        return endTime;
    }

    public Double getHeight() {
        return height;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Double getStartTime() {
        return startTime;
    }

    public Status getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public Double getVideoFPS() {
        return videoFPS;
    }

    public Double getVideoHeight() {
        return videoHeight;
    }

    public Double getVideoWidth() {
        return videoWidth;
    }

    public Double getWidth() {
        return width;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setStartTime(Double startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoFPS(Double videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoHeight(Double videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(Double videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }

    /**
     * The fields are declared after the accessors. Every one of them is a reference type, so null
     * means "not set".
     */
    private String uid;
    private String contentUID;
    private Double startTime;
    private Double endTime;
    private Double x;
    private Double y;
    private Double width;
    private Double height;
    private Double videoWidth;
    private Double videoHeight;
    private Double videoFPS;
    private Date registerDate;
    private Date modifyDate;
    private Status status;

}
