/*
 * Holds one image access record (a text key, the time of access and a flag) and can be passed
 * between Android components as a Parcel; ImageAccessHistoryDao stores it as a row of
 * IMAGE_ACCESS_HISTORY.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;

/**
 * 画像へのアクセス履歴を保存します。
 */
public class ImageAccessHistory implements Parcelable {

    protected String uid;

    protected Date accessDate;

    protected boolean historyAccessed;

    public ImageAccessHistory(String uid, Date accessDate,
            boolean historyAccessed) {
        this.uid = uid;
        this.accessDate = accessDate;
        this.historyAccessed = historyAccessed;
    }

    public ImageAccessHistory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, date, then one byte.
     * Changing either side alone shifts every later field.
     */
    protected ImageAccessHistory(Parcel in) {
        uid = in.readString();
        accessDate = ParcelUtil.toDate(in);
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        historyAccessed = in.readByte() != 0;
    }

    public static final Creator<ImageAccessHistory> CREATOR = new Creator<ImageAccessHistory>() {
        @Override
        public ImageAccessHistory createFromParcel(Parcel in) {
            return new ImageAccessHistory(in);
        }

        @Override
        public ImageAccessHistory[] newArray(int size) {
            return new ImageAccessHistory[size];
        }
    };

    public Date getAccessDate() {
        return accessDate;
    }

    public boolean getHistoryAccessed() {
        return historyAccessed;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessDate(Date accessDate) {
        this.accessDate = accessDate;
    }

    public void setHistoryAccessed(boolean historyAccessed) {
        this.historyAccessed = historyAccessed;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        ParcelUtil.writeToParcel(dest, accessDate);
        dest.writeByte((byte) (this.historyAccessed ? 1 : 0));
    }

}
