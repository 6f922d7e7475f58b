package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

import org.greenrobot.greendao.DaoException;

/**
 * アップロードファイル情報出力JSONに対応したエンティティクラス
 */
public class UploadFileOutput implements Parcelable {

    //region fields

    /** ファイルデータ取得済みflag */
    private boolean isConverted;

    /** メディアリソースアクセス用キー */
    private String key;

    /** サーバタイプ */
    private int serverType;

    /** 変換後ファイルタイプ */
    private FileOutputType type;

    /** uploadFileData連携用 uid */
    private String inputUID;

    /**
     * Primary key of the table (UNIQUE_ID). The database does not generate it, so it must be set
     * before insert. The DAO's getKey and hasKey read only this field.
     */
    private String uniqueId;

    /** 処理状態 */
    private Status status;

    /** 変更時刻 */
    private Date modifyDate;

    /** 登録時刻 */
    private Date registerDate;

    /** 注文確認情報 */
    private String orderInfo;

    /** イメージリソースURL */
    private String imageURL;

    /** サムネイルイメージリソースURL */
    private String thumbnailImageURL;

    /** ログリソースURL */
    private String logUrl;

    /** 再生統計情報 */
    private PlayStatData playStatData;

    /** アップロードファイルデータ(紐付く)*/
    private UploadFileData uploadData;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UploadFileOutputDao dao;

    //endregion

    private transient String uploadData__resolvedKey;


    /**
     * Leaves uniqueId null, so the DAO's hasKey returns false until it is set.
     */
    public UploadFileOutput(){}

    //region property accessors

    /**
     * ファイルデータ取得済みflag getter
     * @return ファイルデータ取得済みflag
     */
    public boolean getIsConverted() {
        return this.isConverted;
    }

    /**
     * ファイルデータ取得済みflag setter
     * @param value setするファイルデータ取得済みflag
     */
    public void setIsConverted(boolean value) {
        this.isConverted = value;
    }

    /**
     * メディアリソースアクセス用キー getter
     * @return メディアリソースアクセス用キー
     */
    public String getKey() {
        return key;
    }

    /**
     * メディアリソースアクセス用キー setter
     * @param value setするメディアリソースアクセス用キー
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * サーバタイプ getter
     * @return サーバタイプ
     */
    public int getServerType() {
        return serverType;
    }

    /**
     * サーバタイプ setter
     * @param value setするサーバタイプ
     */
    public void setServerType(int value) {
        this.serverType = value;
    }

    /**
     * 変換後ファイルタイプ getter
     * @return 変換後ファイルタイプ
     */
    public FileOutputType getType() {
        return type;
    }

    /**
     * 変換後ファイルタイプ setter
     * @param value setする変換後ファイルタイプ
     */
    public void setType(FileOutputType value) {
        this.type = value;
    }

    /**
     * uploadFileData連携用 uid getter
     * @return uploadFileData連携用 uid
     */
    public String getInputUID() {
        return inputUID;
    }

    /**
     * uploadFileData連携用 uid setter
     * @param value setするuploadFileData連携用 uid
     */
    public void setInputUID(String value) {
        this.inputUID = value;
    }

    /**
     * 処理状態 getter
     * @return 処理状態
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 処理状態 setter
     * @param value setする処理状態
     */
    public void setStatus(Status value) {
        this.status = value;
    }

    /**
     * 変更時刻 getter
     * @return 変更時刻
     */
    public Date getModifyDate() {
        return modifyDate;
    }

    /**
     * 変更時刻 setter
     * @param value setする変更時刻
     */
    public void setModifyDate(Date value) {
        this.modifyDate = value;
    }

    /**
     * 登録時刻 getter
     * @return 登録時刻
     */
    public Date getRegisterDate() {
        return registerDate;
    }

    /**
     * 登録時刻 setter
     * @param value setする登録時刻
     */
    public void setRegisterDate(Date value) {
        this.registerDate = value;
    }

    /**
     * 注文確認情報 getter
     * @return 注文確認情報
     */
    public String getOrderInfo() {
        return orderInfo;
    }

    /**
     * 注文確認情報 setter
     * @param value setする注文確認情報
     */
    public void setOrderInfo(String value) {
        this.orderInfo = value;
    }

    /**
     * イメージリソースURL getter
     * @return イメージリソースURL
     */
    public String getImageURL() {
        return imageURL;
    }

    /**
     * イメージリソースURL setter
     * @param value setするイメージリソースURL
     */
    public void setImageURL(String value) {
        this.imageURL = value;
    }

    /**
     * サムネイルイメージリソースURL getter
     * @return サムネイルイメージリソースURL
     */
    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    /**
     * サムネイルイメージリソースURL setter
     * @param value setするサムネイルイメージリソースURL
     */
    public void setThumbnailImageURL(String value) {
        this.thumbnailImageURL = value;
    }

    /** ログリソースURL getter
     * @return ログリソースURL
     */
    public String getLogUrl() {
        return logUrl;
    }

    /**
     * ログリソースURL setter
     * @param value setするログリソースURL
     */
    public void setLogUrl(String value) {
        this.logUrl = value;
    }

    /**
     * 再生統計情報 getter
     * @return 再生統計情報
     */
    public PlayStatData getPlayStatData() {
        return playStatData;
    }

    /**
     * 再生統計情報 setter
     * @param value setする再生統計情報
     */
    public void setPlayStatData(PlayStatData value) {
        this.playStatData = value;
    }
    //endregion

    //region uniqueId accessors

    public String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * The DAO matches rows by this value. Changing it on a stored entity makes update, delete and
     * refresh act on the row that has the new value.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    //endregion

    //region parcelable impl.

    protected UploadFileOutput(Parcel in) {
        // Reads must follow the exact order and encodings of writeToParcel, so a field added to
        // one must be added to the other at the same position. playStatData, uploadData and the
        // DAO session are not parceled. The copy therefore has them null and is detached: delete,
        // update and refresh throw, and getUploadData returns null.
        isConverted = in.readByte() != 0;                           // isConverted
        key = in.readString();                                       // key
        serverType = in.readInt();                                   // serverType
        type = FileOutputType.fromValue(ParcelUtil.toEnumValue(in)); // type
        inputUID = in.readString();                                  // inputUID
        uniqueId = in.readString();                                 // uniqueId
        status = Status.fromValue(ParcelUtil.toEnumValue(in));       // status
        modifyDate = ParcelUtil.toDate(in);                             // modifyDate
        registerDate = ParcelUtil.toDate(in);                           // registerDate
        orderInfo = in.readString();                                 // orderInfo
        imageURL = in.readString();                                  // imageURL
        thumbnailImageURL = in.readString();                         // thumbnailImageURL
        logUrl = in.readString();                                    // logUrl
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is sent as one byte, 1 for true and 0 for false, to match the readByte() !=
        // 0 test when reading.
        dest.writeByte((byte) (isConverted ? 1 : 0));                    // isConverted
        dest.writeString(key);                                       // key
        dest.writeInt(serverType);                                   // serverType
        ParcelUtil.writeToParcel(dest, type);                        // type
        dest.writeString(inputUID);                                  // inputUID
        dest.writeString(uniqueId);                                 // uniqueId
        ParcelUtil.writeToParcel(dest, status);                      // status
        ParcelUtil.writeToParcel(dest, modifyDate);                  // modifyDate
        ParcelUtil.writeToParcel(dest, registerDate);                // registerDate
        dest.writeString(orderInfo);                                 // orderInfo
        dest.writeString(imageURL);                                  // imageURL
        dest.writeString(thumbnailImageURL);                         // thumbnailImageURL
        dest.writeString(logUrl);                                    // logUrl
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the entity, so it must stay public
     * static final.
     */
    public static final Creator<UploadFileOutput> CREATOR = new Creator<UploadFileOutput>() {
        @Override
        public UploadFileOutput createFromParcel(Parcel in) {
            return new UploadFileOutput(in);
        }

        @Override
        public UploadFileOutput[] newArray(int size) {
            return new UploadFileOutput[size];
        }
    };

    //endregion

    //region accessor for relation entity

    /** To-one relationship, resolved on first access. */
    public UploadFileData getUploadData() {
        String __key = this.inputUID;
        // Reloads only when nothing has been resolved yet or when inputUID no longer matches the
        // key the cached uploadData was loaded for. Otherwise the cached value is returned without
        // a query.
        if (uploadData__resolvedKey == null || !uploadData__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity logs and returns null here instead of throwing, unlike delete,
            // refresh and update.
            if (daoSession == null) {
                Logger.getInstance().debug("Entity is detached from DAO context");
                return null;
            }
            UploadFileDataDao targetDao = daoSession.getUploadFileDataDao();
            // The query runs outside the lock. Only the paired assignment below is synchronized,
            // so uploadData and its resolved key are updated together.
            UploadFileData uploadDataNew = targetDao.load(__key);
            synchronized (this) {
                uploadData = uploadDataNew;
            	uploadData__resolvedKey = __key;
            }
        }
        return uploadData;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUploadData(UploadFileData uploadData) {
        // Sets inputUID from the related entity and marks it resolved, so the next getUploadData
        // returns this object without a query. Passing null also clears inputUID.
        synchronized (this) {
            this.uploadData = uploadData;
            inputUID = uploadData == null ? null : uploadData.getUid();
            uploadData__resolvedKey = inputUID;
        }
        
    }

    //endregion

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from the DAO's attachEntity. A null session detaches the entity and clears dao,
        // after which delete, refresh and update throw.
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getUploadFileOutputDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Only entities loaded or attached by the DAO have dao set. A plain new instance fails
        // here.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Refreshes this entity from the database using the current identity scope if applicable.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    /**
     * コンストラクタ
     * @param isConverted ファイルデータ取得済みflag
     * @param key   メディアリソースアクセス用キー
     * @param serverType サーバタイプ
     * @param type 変換後ファイルタイプ
     * @param inputUID uploadFileData連携用 uid
     * @param uniqueId ユニークID
     * @param status 処理状態
     * @param modifyDate 変更時刻
     * @param registerDate 登録時刻
     * @param orderInfo 注文確認情報
     * @param imageURL  イメージリソースURL
     * @param thumbnailImageURL サムネイルイメージリソースURL
     * @param logUrl ログリソースURL
     */
    public UploadFileOutput(boolean isConverted, String key, int serverType,
            FileOutputType type, String inputUID, String uniqueId, Status status,
            Date modifyDate, Date registerDate, String orderInfo, String imageURL,
            String thumbnailImageURL, String logUrl) {
        // The argument order follows the table's column order, and the DAO's readEntity calls this
        // with columns 0 to 12. playStatData and uploadData are not set here.
        this.isConverted = isConverted;
        this.key = key;
        this.serverType = serverType;
        this.type = type;
        this.inputUID = inputUID;
        this.uniqueId = uniqueId;
        this.status = status;
        this.modifyDate = modifyDate;
        this.registerDate = registerDate;
        this.orderInfo = orderInfo;
        this.imageURL = imageURL;
        this.thumbnailImageURL = thumbnailImageURL;
        this.logUrl = logUrl;
    }

}
