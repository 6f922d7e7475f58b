/*
 * Holds one content's PPL entry: a time window (startTime, endTime), a title, text and link URL
 * with localized variants, an optional image, register and modify dates and a status. Being
 * Parcelable, it can be passed between Android components. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. Nullable Doubles carry a presence byte, Dates go
 * through ParcelUtil and Status through writeValue and readValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class ContentPPLData implements Parcelable{
    private String uid;
    private String contentUID;
    private Double startTime;
    private Double endTime;
    private String title;
    private String text;
    private String linkUrl;
    private String localizedTitle;
    private String localizedText;
    private String localizedLinkUrl;
    /**
     * Not a constructor parameter, so it stays null unless setImage is called or the object is
     * rebuilt from a Parcel that carried an image.
     */
    private UploadFileData image;
    private Date registerDate;
    private Date modifyDate;
    private Status status;

    public ContentPPLData() {
    }

    /**
     * Takes every field except image, which callers must set separately through setImage.
     */
    public ContentPPLData(String uid, String contentUID, Double startTime, Double endTime,
                          String title, String text, String linkUrl,
                          String localizedTitle, String localizedText, String localizedLinkUrl,
                          Date registerDate, Date modifyDate, Status status) {
        this.uid = uid;
        this.contentUID = contentUID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.text = text;
        this.linkUrl = linkUrl;
        this.localizedTitle = localizedTitle;
        this.localizedText = localizedText;
        this.localizedLinkUrl = localizedLinkUrl;
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
    }

    public String getContentUID() {
        return contentUID;
    }

    public Double getEndTime() {
        return endTime;
    }

    /**
     * May return null, since neither constructor requires an image.
     */
    public UploadFileData getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLocalizedLinkUrl() {
        return localizedLinkUrl;
    }

    public String getLocalizedText() {
        return localizedText;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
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

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }


    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setEndTime(Double endTime) {
        this.endTime = endTime;
    }

    public void setImage(UploadFileData image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLocalizedLinkUrl(String localizedLinkUrl) {
        this.localizedLinkUrl = localizedLinkUrl;
    }

    public void setLocalizedText(String localizedText) {
        this.localizedText = localizedText;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    //============================================================================================//
    // For Parcelable
    //============================================================================================//
    public static final Creator<ContentPPLData> CREATOR = new Creator<ContentPPLData>() {
        @Override
        public ContentPPLData createFromParcel(Parcel in) {
            return new ContentPPLData(in);
        }

        @Override
        public ContentPPLData[] newArray(int size) {
            return new ContentPPLData[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side without
     * the other shifts every later value into the wrong field.
     */
    protected ContentPPLData(Parcel in) {

        uid = in.readString();
        contentUID = in.readString();
        // A leading byte of 0 means the value was null and no double follows; any other byte means
        // a double follows. For example, startTime 12.5 is written as byte 1 and then 12.5, while
        // a null startTime is written as byte 0 alone.
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readDouble();
        }
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readDouble();
        }
        title = in.readString();
        text = in.readString();
        linkUrl = in.readString();
        localizedTitle = in.readString();
        localizedText = in.readString();
        localizedLinkUrl = in.readString();
        // The UploadFileData class loader is needed to recreate the nested Parcelable; an image
        // written as null comes back as null.
        image = in.readParcelable(UploadFileData.class.getClassLoader());
        // Must pair, in order, with the two ParcelUtil.writeToParcel calls that write registerDate
        // and then modifyDate.
        registerDate = ParcelUtil.toDate(in);
        modifyDate = ParcelUtil.toDate(in);
        // Paired with the writeValue call at the end of writeToParcel; the cast assumes the value
        // read is a Status or null.
        status = (Status) in.readValue(Status.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order defines the Parcel layout that the Parcel constructor reads back, so any new
        // field must be added at the same position on both sides.
        dest.writeString(uid);
        dest.writeString(contentUID);
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(endTime);
        }
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(linkUrl);
        dest.writeString(localizedTitle);
        dest.writeString(localizedText);
        dest.writeString(localizedLinkUrl);
        // The flags are passed on so the nested image is written under the same flags as this
        // object.
        dest.writeParcelable(image, flags);
        ParcelUtil.writeToParcel(dest, registerDate);
        ParcelUtil.writeToParcel(dest, modifyDate);
        dest.writeValue(status);

    }
}
