/*
 * Holds the fields that tie an advertise record to a content record (UIDs, register and modify
 * dates, status, a time value, link, install and scheme-check URLs and a direct-open flag) as a
 * mutable bean that Android can pass between components as a Parcelable. writeToParcel writes the
 * fields in one fixed order and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two must be edited together. The content object is kept only in
 * memory: it is never written to the parcel, so an instance rebuilt from a parcel has content
 * null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

public class ContentAdvertiseMap implements Parcelable {
    private AdvertiseDTO advertiseDTO;
    private String advertiseUID;
    private String contentUID;
    /**
     * Not parcelled and not set by either constructor; it is filled only through setContent.
     */
    private Content content;
    private Date modifyDate;
    private String uid;
    private boolean isDirectOpen;
    private double time;
    private Date registerDate;
    private Status status;
    private String linkUrl;
    private String installUrl;
    private String schemeCheckUrl;

    /**
     * Leaves every field at its default; callers fill it through the setters.
     */
    public ContentAdvertiseMap() {
    }

    /**
     * Read order must match writeToParcel exactly, since a Parcel is a plain sequence without
     * field names; reading one value out of order shifts every later field.
     */
    protected ContentAdvertiseMap(Parcel in) {
        uid = in.readString();
        registerDate = ParcelUtil.toDate(in);
        modifyDate = ParcelUtil.toDate(in);
        // The status goes out through ParcelUtil and comes back as a raw enum value that
        // Status.fromValue turns into a Status.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        time = in.readDouble();
        advertiseUID = in.readString();
        contentUID = in.readString();
        linkUrl = in.readString();
        schemeCheckUrl = in.readString();
        // The flag was written as byte 1 or 0; any nonzero byte reads as true.
        isDirectOpen = in.readByte() != 0;
        installUrl = in.readString();
        // Uses AdvertiseDTO's class loader so the nested Parcelable's class can be found while
        // unparceling.
        advertiseDTO = in.readParcelable(AdvertiseDTO.class.getClassLoader());
    }

    public AdvertiseDTO getAdvertiseDTO() {
        return advertiseDTO;
    }


    public String getAdvertiseUID() {
        return advertiseUID;
    }


    public Content getContent() {
        return content;
    }


    public String getContentUID() {
        return contentUID;
    }


    public String getInstallUrl() {
        return installUrl;
    }


    /**
     * Returns the same isDirectOpen field as isIsDirectOpen below.
     */
    public boolean getIsDirectOpen() {
        return isDirectOpen;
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


    public Status getStatus() {
        return status;
    }


    public double getTime() {
        return time;
    }


    public String getUid() {
        return uid;
    }


    public boolean isIsDirectOpen() {
        return isDirectOpen;
    }


    public void setAdvertiseDTO(AdvertiseDTO advertiseDTO) {
        this.advertiseDTO = advertiseDTO;
    }


    public void setAdvertiseUID(String advertiseUID) {
        this.advertiseUID = advertiseUID;
    }


    public void setContent(Content content) {
        this.content = content;
    }


    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }


    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }


    public void setIsDirectOpen(boolean isDirectOpen) {
        this.isDirectOpen = isDirectOpen;
    }


    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }


    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }


    public void setSchemeCheckUrl(String schemeCheckUrl) {
        this.schemeCheckUrl = schemeCheckUrl;
    }

    /**
     * ステータスをセットする
     *
     * @param status Status
     */
    public void setStatus(Status status) {
        this.status = status;
    }


    public void setTime(double time) {
        this.time = time;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Sets every parcelled field except advertiseDTO; advertiseDTO and content stay null until
     * their setters are called.
     */
    public ContentAdvertiseMap(String uid, Date registerDate, Date modifyDate, Status status, double time, String advertiseUID, String contentUID, String linkUrl, String schemeCheckUrl, boolean isDirectOpen, String installUrl) {
        this.uid = uid;
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
        this.time = time;
        this.advertiseUID = advertiseUID;
        this.contentUID = contentUID;
        this.linkUrl = linkUrl;
        this.schemeCheckUrl = schemeCheckUrl;
        this.isDirectOpen = isDirectOpen;
        this.installUrl = installUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(uid);
        ParcelUtil.writeToParcel(out, registerDate);
        ParcelUtil.writeToParcel(out, modifyDate);
        ParcelUtil.writeToParcel(out, status);
        out.writeDouble(time);
        out.writeString(advertiseUID);
        out.writeString(contentUID);
        out.writeString(linkUrl);
        out.writeString(schemeCheckUrl);
        // The flag goes as a single byte, 1 for true and 0 for false.
        out.writeByte((byte) (isDirectOpen ? 1 : 0));
        out.writeString(installUrl);
        // Written last, with the flags i passed through, and read last by the constructor.
        out.writeParcelable(advertiseDTO, i);
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ContentAdvertiseMap> CREATOR = new Parcelable.Creator<ContentAdvertiseMap>() {
        @Override
        public ContentAdvertiseMap createFromParcel(Parcel in) {
            return new ContentAdvertiseMap(in);
        }

        @Override
        public ContentAdvertiseMap[] newArray(int size) {
            return new ContentAdvertiseMap[size];
        }
    };
}
