/*
 * Holds one advertisement record: server-side dates and status, a UID, titles and link URLs in
 * plain and localized form, a type, and local creation and modification dates. It also holds an
 * upload file and last play data, which the table mapping beside it has no columns for. The record
 * can cross Android component boundaries as a Parcelable: writeToParcel writes fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The eleven-argument constructor is the one the database mapping uses to rebuild a row,
 * and the no-argument constructor leaves every field null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AdvertiseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

/**
 * 広告情報
 *
 */
public class AdvertiseDTO implements Parcelable {

    /*GreenDao用: 登録日時 */
    protected Date registerDate;

    /*GreenDao用: 編集日時*/
    protected Date modifyDate;

    /*GreenDao用: 状態*/
    protected Status status;

    /*GreenDao用: UUID*/
    protected String uid;

    /*アップロードファイル(ローカルのみ)*/
    protected UploadFileData uploadData;

    /*GreenDao用: 広告タイトル*/
    protected String title;

    /*GreenDao用: 広告タイトル(ローカライズ版)*/
    protected String localizedTitle;

    /*GreenDao用: 広告に設定されるリンクURL */
    protected String linkUrl;

    /*GreenDao用: 広告に設定されるリンクURL(ローカライズ版)*/
    protected String localizedLinkUrl;

    /*GreenDao用: type*/
    protected AdvertiseType type;

    /*最終再生データ(ローカルのみ)*/
    @Nullable
    private PlayStatData playStatData;

    /*GreenDao用: ローカル作成日時*/
    private Date createdAtOnLocal;

    /*GreenDao用: ローカル更新日時*/
    private Date modifiedAtOnLocal;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so moving, adding or removing a read here without the matching write shifts every
     * later value. playStatData is not read, so it stays null after unparceling.
     */
    protected AdvertiseDTO(Parcel in) {
        registerDate = ParcelUtil.toDate(in);

        modifyDate = ParcelUtil.toDate(in);

        // The enum is rebuilt from the value read by ParcelUtil.toEnumValue, which has to pair
        // with the ParcelUtil.writeToParcel call that wrote status.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));

        uid = in.readString();

        // Passes UploadFileData's class loader so the nested Parcelable class can be found while
        // this parcel is read.
        uploadData = in.readParcelable(UploadFileData.class.getClassLoader());

        title = in.readString();

        localizedTitle = in.readString();

        linkUrl = in.readString();

        localizedLinkUrl = in.readString();

        type = AdvertiseType.fromValue(ParcelUtil.toEnumValue(in));

        createdAtOnLocal = ParcelUtil.toDate(in);

        modifiedAtOnLocal = ParcelUtil.toDate(in);

    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLocalizedLinkUrl() {
        return localizedLinkUrl;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * Kept only in memory: neither the parcel code nor the eleven-argument constructor sets it, so
     * callers must handle null.
     */
    @Nullable
    public PlayStatData getPlayStatData() {
        return playStatData;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public AdvertiseType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public UploadFileData getUploadData() {
        return uploadData;
    }

    public void setCreatedAtOnLocal(Date createdAtOnLocal) {
        this.createdAtOnLocal = createdAtOnLocal;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLocalizedLinkUrl(String localizedLinkUrl) {
        this.localizedLinkUrl = localizedLinkUrl;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public void setModifiedAtOnLocal(Date modifiedAtOnLocal) {
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setPlayStatData(@Nullable PlayStatData playStatData) {
        this.playStatData = playStatData;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(AdvertiseType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadData(UploadFileData uploadData) {
        this.uploadData = uploadData;
    }

    /**
     * The write order is the contract with the Parcel constructor: registerDate, modifyDate,
     * status, uid, uploadData, title, localizedTitle, linkUrl, localizedLinkUrl, type,
     * createdAtOnLocal, modifiedAtOnLocal. playStatData is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeToParcel(dest, registerDate);

        ParcelUtil.writeToParcel(dest, modifyDate);

        ParcelUtil.writeToParcel(dest, status);

        dest.writeString(uid);

        // flags is passed through so the nested upload data is written under the same write
        // context as this object.
        dest.writeParcelable(uploadData, flags);

        dest.writeString(title);

        dest.writeString(localizedTitle);

        dest.writeString(linkUrl);

        dest.writeString(localizedLinkUrl);

        ParcelUtil.writeToParcel(dest, type);

        ParcelUtil.writeToParcel(dest, createdAtOnLocal);

        ParcelUtil.writeToParcel(dest, modifiedAtOnLocal);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild AdvertiseDTO instances from a Parcel.
     * newArray only allocates a typed array of null slots.
     */
    public static final Creator<AdvertiseDTO> CREATOR = new Creator<AdvertiseDTO>() {
        @Override
        public AdvertiseDTO createFromParcel(Parcel in) {
            return new AdvertiseDTO(in);
        }

        @Override
        public AdvertiseDTO[] newArray(int size) {
            return new AdvertiseDTO[size];
        }
    };

    /**
     * Sets every field that has a table column, in column order. uploadData and playStatData are
     * left null.
     */
    public AdvertiseDTO(Date registerDate, Date modifyDate, Status status,
            String uid, String title, String localizedTitle,
            String linkUrl, String localizedLinkUrl, AdvertiseType type,
            Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
        this.uid = uid;
        this.title = title;
        this.localizedTitle = localizedTitle;
        this.linkUrl = linkUrl;
        this.localizedLinkUrl = localizedLinkUrl;
        this.type = type;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * Leaves all fields null, including uid, so the table mapping treats the instance as having no
     * key.
     */
    public AdvertiseDTO() {
    }

}
