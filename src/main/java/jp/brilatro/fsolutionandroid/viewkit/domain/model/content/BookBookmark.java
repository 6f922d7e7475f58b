/*
 * Holds one book bookmark: the page and position it points at, the content it belongs to, a
 * primary key built from those values, and local create and modify times. The class can be written
 * to and read from an Android Parcel, and it is the entity type that BookBookmarkDao reads and
 * writes. Callers that build a bookmark with setters should call makeUniqueKey after the key parts
 * are set and before the bookmark is saved.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;

public class BookBookmark implements Parcelable {
    /** プライマリキー uniqueKey = encodedImageUID + "_" + contentUID + "_" + originalPageNum + "_" + rate */
    private String uniqueKey;

    private String encodedImageUID;

    private String contentUID;

    private long originalPageNum;

    private float rate;

    private Date createdAtOnLocal;

    private Date modifiedAtOnLocal;

    /**
     * Parcel values carry no field names, so this reads fields in exactly the order writeToParcel
     * writes them. Reordering or adding a field on only one side shifts every later value. The two
     * dates go through ParcelUtil, so its toDate and writeToParcel calls must stay paired.
     */
    protected BookBookmark(Parcel in) {
        uniqueKey = in.readString();
        encodedImageUID = in.readString();
        contentUID = in.readString();
        originalPageNum = in.readLong();
        rate = in.readFloat();
        createdAtOnLocal = ParcelUtil.toDate(in);
        modifiedAtOnLocal = ParcelUtil.toDate(in);
    }

    public static final Creator<BookBookmark> CREATOR = new Creator<BookBookmark>() {
        @Override
        public BookBookmark createFromParcel(Parcel in) {
            return new BookBookmark(in);
        }

        @Override
        public BookBookmark[] newArray(int size) {
            return new BookBookmark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentUID() {
        return contentUID;
    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public String getEncodedImageUID() {
        return encodedImageUID;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public long getOriginalPageNum() {
        return originalPageNum;
    }

    public float getRate() {
        return rate;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void makeUniqueKey() {
        // Joins the four key parts with "_". For example, encodedImageUID "a", contentUID "c",
        // originalPageNum 12 and rate 0.5f give "a_c_12_0.5". Changing any of these four fields
        // afterwards leaves the stored key stale until this is called again.
        this.setUniqueKey(TextUtils.join("_", Arrays.asList(encodedImageUID, contentUID, String.valueOf(originalPageNum), String.valueOf(rate))));
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setCreatedAtOnLocal(Date createAtOnLocal) {
        this.createdAtOnLocal = createAtOnLocal;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setModifiedAtOnLocal(Date updatedAtOnLocal) {
        this.modifiedAtOnLocal = updatedAtOnLocal;
    }

    public void setOriginalPageNum(long originalPageNum) {
        this.originalPageNum = originalPageNum;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(uniqueKey);
        dest.writeString(encodedImageUID);
        dest.writeString(contentUID);
        dest.writeLong(originalPageNum);
        dest.writeFloat(rate);
        ParcelUtil.writeToParcel(dest, createdAtOnLocal);
        ParcelUtil.writeToParcel(dest, modifiedAtOnLocal);
    }

    /**
     * Takes every field as given and does not build the key; BookBookmarkDao.readEntity uses this
     * to rebuild a bookmark from a stored row.
     */
    public BookBookmark(String uniqueKey, String encodedImageUID,
            String contentUID, long originalPageNum, float rate,
            Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.uniqueKey = uniqueKey;
        this.encodedImageUID = encodedImageUID;
        this.contentUID = contentUID;
        this.originalPageNum = originalPageNum;
        this.rate = rate;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * Leaves the strings and dates null and the numbers zero.
     */
    public BookBookmark() {
    }
}
