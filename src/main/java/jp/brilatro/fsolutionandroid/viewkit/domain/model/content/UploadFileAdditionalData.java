/*
 * Holds one upload-additional-data record that is both a greenDAO entity and an Android
 * Parcelable. Instances are filled by the full constructor or the Parcel constructor, and
 * writeToParcel writes the same ten fields in the same order the Parcel constructor reads them.
 * After __setDaoSession attaches a session, delete, refresh and update hand off to the
 * UploadFileAdditionalDataDao. getUploadData lazily loads the linked UploadFileData by inputUID
 * and caches it. The session, DAO, cached uploadData and resolved key are not written to the
 * parcel, so an unparcelled copy starts detached.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UploadAdditionalType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class UploadFileAdditionalData implements Parcelable {

    private String uid;
    private String inputUID;
    private UploadAdditionalType type;
    private FileType fileType;
    private String key;
    private String language;
    private Status status;
    private Date modifyDate;
    private Date registerDate;
    private String imageURL;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UploadFileAdditionalDataDao dao;

    /**
     * Cached target of the to-one relation; it is null until getUploadData resolves it or
     * setUploadData assigns it.
     */
    private UploadFileData uploadData;

    /**
     * The inputUID value that uploadData was last resolved for; getUploadData reloads when
     * inputUID differs from it.
     */
    private transient String resolvedInputUID;

    /**
     * The read order must match writeToParcel exactly. Enums come back through
     * ParcelUtil.toEnumValue and each type's fromValue, and dates through ParcelUtil.toDate. The
     * session fields stay null.
     */
    protected UploadFileAdditionalData(Parcel in) {
        uid = in.readString();
        inputUID = in.readString();
        type = UploadAdditionalType.fromValue(ParcelUtil.toEnumValue(in));
        fileType = FileType.fromValue(ParcelUtil.toEnumValue(in));
        key = in.readString();
        language = in.readString();
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        modifyDate = ParcelUtil.toDate(in);
        registerDate = ParcelUtil.toDate(in);
        imageURL = in.readString();
    }

    public UploadFileAdditionalData() {
    }

    public UploadFileAdditionalData(String uid, String inputUID, UploadAdditionalType type, FileType fileType, String key, String language, Status status,
            Date modifyDate, Date registerDate, String imageURL) {
        this.uid = uid;
        this.inputUID = inputUID;
        this.type = type;
        this.fileType = fileType;
        this.key = key;
        this.language = language;
        this.status = status;
        this.modifyDate = modifyDate;
        this.registerDate = registerDate;
        this.imageURL = imageURL;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Also caches this entity's DAO. Passing null detaches the entity, after which delete,
        // refresh and update throw DaoException.
        dao = daoSession != null ? daoSession.getUploadFileAdditionalDataDao() : null;
    }

    public void delete() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getInputUID() {
        return inputUID;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public Status getStatus() {
        return status;
    }

    public UploadAdditionalType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public UploadFileData getUploadData() {
        String __key = this.inputUID;
        // Reloads when nothing has been resolved yet or when inputUID is not the key last
        // resolved, for example after setInputUID.
        if (resolvedInputUID == null || resolvedInputUID != __key) {
            if (daoSession == null) {
                // A detached entity only logs here and returns whatever uploadData is cached,
                // possibly null, instead of throwing as delete does.
                Logger.getInstance().debug("Entity is detached from DAO context");
            } else {
                UploadFileDataDao targetDao = daoSession.getUploadFileDataDao();
                UploadFileData uploadDataNew = targetDao.load(__key);
                // The load runs outside the lock; the lock makes the cached object and its key
                // change together.
                synchronized (this) {
                    this.uploadData = uploadDataNew;
                    this.resolvedInputUID = __key;
                }
            }
        }
        return uploadData;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        // Re-reads this entity's columns from the database, replacing local unsaved changes.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setInputUID(String inputUID) {
        this.inputUID = inputUID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setType(UploadAdditionalType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * set a new uploadData.
     */
    public void setUploadData(UploadFileData uploadData) {
        synchronized (this) {
            this.uploadData = uploadData;
            // The foreign key follows the new target's uid, and a null target clears inputUID.
            // Setting resolvedInputUID as well means the next getUploadData returns this object
            // without reloading.
            String uid = (uploadData == null) ? null : uploadData.getUid();
            this.inputUID = uid;
            resolvedInputUID = uid;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values to this entity's row; it requires an attached session
        // like delete and refresh.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums and dates go through ParcelUtil. Keep this order in step with the Parcel
        // constructor.
        dest.writeString(uid);
        dest.writeString(inputUID);
        ParcelUtil.writeToParcel(dest, type);
        ParcelUtil.writeToParcel(dest, fileType);
        dest.writeString(key);
        dest.writeString(language);
        ParcelUtil.writeToParcel(dest, status);
        ParcelUtil.writeToParcel(dest, modifyDate);
        ParcelUtil.writeToParcel(dest, registerDate);
        dest.writeString(imageURL);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor;
     * newArray only allocates the array.
     */
    public static final Creator<UploadFileAdditionalData> CREATOR = new Creator<UploadFileAdditionalData>() {
        @Override
        public UploadFileAdditionalData createFromParcel(Parcel in) {
            return new UploadFileAdditionalData(in);
        }

        @Override
        public UploadFileAdditionalData[] newArray(int size) {
            return new UploadFileAdditionalData[size];
        }
    };
}
