/*
 * Holds one downloadable output of an uploaded file and lets it travel between Android components
 * as a Parcelable. It carries the output type, remote URL, local base, playlist and key paths, and
 * local creation and modification times. Fields are set through the full constructor or the
 * setters. writeToParcel and the protected Parcel constructor serialize them in one fixed order
 * that must match on both sides, delegating the enum and the two Dates to ParcelUtil. CREATOR
 * rebuilds instances through that Parcel constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

/**
 * アップロードファイルから出力されたファイルをダウンロードするためのデータ
 */
public class UploadFileDownloadData implements Parcelable {

    //------------------------------------------------------------
    // Public key
    //------------------------------------------------------------
    /**
     * primary key
     */
    private String uniqueKey;
    /**
     * UploadFileDataの主キー
     * Indexあり
     */
    private String uid;
    /**
     * ファイルの出力タイプ
     */
    private FileOutputType type;
    /**
     * ファイルのURL
     */
    private String remoteURL;
    /**
     * ファイルの基底のPath
     */
    private String basePath;
    /**
     * HLS用 playlist path
     */
    private String playlistPath;
    /**
     * HLS用 key path
     */
    private String keyPath;
    /**
     * このデータがローカルで生成された日時
     */
    private Date createdAtOnLocal;
    /**
     * このデータがローカルで編集された日時
     */
    private Date modifiedAtOnLocal;

    /**
     * Stores every argument as given, including the Date references, so a caller that later
     * mutates one of those Date objects changes this instance too. Any argument may be null.
     */
    public UploadFileDownloadData(String uniqueKey, String uid, FileOutputType type, String remoteURL,
                                  String basePath, String playlistPath, String keyPath,
                                  Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.uniqueKey = uniqueKey;
        this.uid = uid;
        this.type = type;
        this.remoteURL = remoteURL;
        this.basePath = basePath;
        this.playlistPath = playlistPath;
        this.keyPath = keyPath;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * Leaves every field null until the setters fill them in.
     */
    public UploadFileDownloadData() {
    }

    public String getBasePath() {
        return basePath;
    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public String getKeyPath() {
        return keyPath;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public String getPlaylistPath() {
        return playlistPath;
    }

    public String getRemoteURL() {
        return remoteURL;
    }

    public FileOutputType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, as the constructor does.
     */
    public void setCreatedAtOnLocal(Date createdAtOnLocal) {
        this.createdAtOnLocal = createdAtOnLocal;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public void setModifiedAtOnLocal(Date modifiedAtOnLocal) {
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    public void setPlaylistPath(String playlistPath) {
        this.playlistPath = playlistPath;
    }

    public void setRemoteURL(String remoteURL) {
        this.remoteURL = remoteURL;
    }

    public void setType(FileOutputType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    // Parcelable
    public @Override
    int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must be exactly the read order in the Parcel constructor:
        // uniqueKey, uid, type, remoteURL, basePath, playlistPath, keyPath, created, modified.
        // Parcel stores no field names, so swapping two writes silently assigns values to the
        // wrong fields.
        dest.writeString(this.uniqueKey);
        dest.writeString(this.uid);
        ParcelUtil.writeToParcel(dest, this.type);
        dest.writeString(this.remoteURL);
        dest.writeString(this.basePath);
        dest.writeString(this.playlistPath);
        dest.writeString(this.keyPath);
        ParcelUtil.writeToParcel(dest, this.createdAtOnLocal);
        ParcelUtil.writeToParcel(dest, this.modifiedAtOnLocal);
    }

    protected UploadFileDownloadData(Parcel in) {
        this.uniqueKey = in.readString();
        this.uid = in.readString();
        // ParcelUtil.toEnumValue reads back what ParcelUtil.writeToParcel wrote for the enum, and
        // FileOutputType.fromValue turns that value back into a constant.
        this.type = FileOutputType.fromValue(ParcelUtil.toEnumValue(in));
        this.remoteURL = in.readString();
        this.basePath = in.readString();
        this.playlistPath = in.readString();
        this.keyPath = in.readString();
        // The two Dates are read in the same created-then-modified order in which writeToParcel
        // wrote them.
        this.createdAtOnLocal = ParcelUtil.toDate(in);
        this.modifiedAtOnLocal = ParcelUtil.toDate(in);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
     * constructor, and newArray allocates an array whose slots are all null.
     */
    public static final Creator<UploadFileDownloadData> CREATOR = new Creator<UploadFileDownloadData>() {
        @Override
        public UploadFileDownloadData createFromParcel(Parcel source) {
            return new UploadFileDownloadData(source);
        }

        @Override
        public UploadFileDownloadData[] newArray(int size) {
            return new UploadFileDownloadData[size];
        }
    };
}
