/*
 * Stores the metadata of an input image (dates, status, owner company, titles, pixel size, image
 * type) together with links to two upload image records, an original and an encoded one. It can be
 * saved in the database through InputImageDataDao and passed between Android components as a
 * Parcelable. Each link is held twice: as a UID key column and as a cached object. The getters
 * load the cached object lazily through the attached DaoSession. The object setters keep the key
 * and the cache in step. A parcelled copy carries both related objects with it, because the DAO
 * session is transient and is not restored on the other side.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
*バイナリインプットイメージ
*/
public class InputImageData implements Parcelable{

    /** 登録日時 */
    protected Date registerDate;

    /** 修正日時 */
    protected Date modifyDate;

    /** ステータス */
    protected Status status;

    /** UID */
    protected String uid;

    /** 所有企業UID */
    protected String companyUID;

    /** 所有企業名 */
    protected String companyName;

    /** タイトル */
    protected String title;

    /** ローカライズ済みタイトル */
    protected String localizedTitle;

    /** 幅 */
    protected int width;

    /** 高さ */
    protected int height;

    /** ファイルタイプ */
    protected ImageType imageType;
    
    /** オリジナル測定データUID */
    private String originalImageDataUID;
    
    /** エンコード後測定データUID */
    private String encodedImageDataUID;
    
    /** オリジナル測定データ */
    protected UploadImageData originalImageData;
    
    /** エンコード後測定データ */
    protected UploadImageData encodedImageData;
    
    /** 読み込み済みオリジナル測定データUID */
    private transient String resolvedOriginalImageDataUID;
    
    /** 読み込み済みエンコード後測定データUID */
    private transient String resolvedEncodedImageDataUID;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * The session's InputImageData DAO, assigned by __setDaoSession. While it is null, delete,
     * refresh and update throw DaoException instead of reaching the database.
     */
    private transient InputImageDataDao myDao;



    /**
     * Leaves every reference null and width and height at 0. No session is attached, so the lazy
     * getters return the cached related objects as they are.
     */
    public InputImageData() {
    }

    /**
     * Parcelable factory that Android uses to rebuild instances; it delegates to the Parcel
     * constructor below.
     */
    public static final Creator<InputImageData> CREATOR = new Creator<InputImageData>() {
        @Override
        public InputImageData createFromParcel(Parcel in) {
            return new InputImageData(in);
        }

        @Override
        public InputImageData[] newArray(int size) {
            return new InputImageData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one method must
     * be mirrored in the other, or every later field is read from the wrong position.
     */
    protected InputImageData(Parcel in) {
        registerDate = ParcelUtil.toDate(in);
        modifyDate = ParcelUtil.toDate(in);
        // Status and image type travel as enum values through ParcelUtil and are mapped back with
        // fromValue.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        uid = in.readString();
        companyUID = in.readString();
        companyName = in.readString();
        title = in.readString();
        localizedTitle = in.readString();
        width = in.readInt();
        height = in.readInt();
        imageType = ImageType.fromValue(ParcelUtil.toEnumValue(in));
        originalImageDataUID = in.readString();
        encodedImageDataUID = in.readString();
        // The related objects are restored from the parcel itself. With no session after
        // unparcelling, the getters return these copies instead of loading them.
        originalImageData = (UploadImageData)in.readParcelable(UploadImageData.class.getClassLoader());
        encodedImageData = (UploadImageData)in.readParcelable(UploadImageData.class.getClassLoader());
    }

    /**
     * Full constructor used by the DAO when it reads a row. Only the two related UIDs are set, so
     * the related objects stay null until a getter resolves them.
     */
    public InputImageData(Date registerDate, Date modifyDate, Status status, String uid, String companyUID, String companyName, String title, String localizedTitle, int width, int height, ImageType imageType, String originalImageDataUID, String encodedImageDataUID) {
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
        this.uid = uid;
        this.companyUID = companyUID;
        this.companyName = companyName;
        this.title = title;
        this.localizedTitle = localizedTitle;
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.originalImageDataUID = originalImageDataUID;
        this.encodedImageDataUID = encodedImageDataUID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao also becomes null, and the lazy getters stop
        // loading.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInputImageDataDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // Guards the active-entity helpers; an entity built with new or unparcelled has no DAO
        // until the DAO attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUID() {
        return companyUID;
    }

    /** To-one relationship, resolved on first access. */
    public jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData getEncodedImageData() {
        // Reads the current key once, so the load and the cache bookkeeping below use the same
        // value.
        String __key = this.encodedImageDataUID;
        // Reloads when nothing has been resolved yet, or when the resolved key is not the same
        // reference as the current key. Repeated calls with an unchanged key skip the database.
        if (resolvedEncodedImageDataUID == null || resolvedEncodedImageDataUID != __key) {
            if (daoSession == null) {
                // Without a session the cached object is returned as is, possibly null or out of
                // step with encodedImageDataUID.
                Logger.getInstance().debug("Entity is detached from DAO context");
                return encodedImageData;
            }
            UploadImageDataDao targetDao = daoSession.getUploadImageDataDao();
            // load returns null when no UPLOAD_IMAGE_DATA row has this key. That null is cached
            // under the key, so it is not looked up again.
            jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData encodedImageDataNew = targetDao.load(__key);
            // Updates the object and its resolved key together under the instance lock, so a
            // setter on another thread cannot interleave between the two assignments.
            synchronized (this) {
                encodedImageData = encodedImageDataNew;
            	resolvedEncodedImageDataUID = __key;
            }
        }
        return encodedImageData;
    }

    public String getEncodedImageDataUID() {
        return encodedImageDataUID;
    }

    public int getHeight() {
        return height;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    /** To-one relationship, resolved on first access. */
    public jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData getOriginalImageData() {
        String __key = this.originalImageDataUID;
        // Same lazy resolution as getEncodedImageData, applied to the original image link.
        if (resolvedOriginalImageDataUID == null || resolvedOriginalImageDataUID != __key) {
            if (daoSession == null) {
                Logger.getInstance().debug("Entity is detached from DAO context");
                return originalImageData;
            }
            UploadImageDataDao targetDao = daoSession.getUploadImageDataDao();
            // A missing row yields null, which is cached against the key just like a found row.
            jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData originalImageDataNew = targetDao.load(__key);
            synchronized (this) {
                originalImageData = originalImageDataNew;
            	resolvedOriginalImageDataUID = __key;
            }
        }
        return originalImageData;
    }

    public String getOriginalImageDataUID() {
        return originalImageDataUID;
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

    public String getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // Reloads every column of this entity from its row by primary key, overwriting local
        // changes through the DAO's readEntity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyUID(String companyUID) {
        this.companyUID = companyUID;
    }

    /** To-one relationship, also sets the key. */
    public void setEncodedImageData(jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData encodedImageData) {
        // Sets the object, derives the key from its UID (null when the object is null) and marks
        // that key as resolved. The next getEncodedImageData then returns this object without a
        // database load.
        synchronized ( this ) {
        	this.encodedImageData = encodedImageData;
        	encodedImageDataUID = encodedImageData == null ? null : encodedImageData.getUid();
        	resolvedEncodedImageDataUID = encodedImageDataUID;
        }
    }

    /**
     * Changes only the key. The getter will see a key different from the resolved one and reload
     * on its next call when a session is attached.
     */
    public void setEncodedImageDataUID(String encodedImageDataUID) {
        this.encodedImageDataUID = encodedImageDataUID;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /** To-one relationship, also sets the key. */
    public void setOriginalImageData(jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadImageData originalImageData) {
        // Same key-and-cache update as setEncodedImageData, for the original image link.
        synchronized ( this ) {
        	this.originalImageData = originalImageData;
        	originalImageDataUID = originalImageData == null ? null : originalImageData.getUid();
        	resolvedOriginalImageDataUID = originalImageDataUID;
        }
    }

    /**
     * Changes only the key; the cached original object is replaced on the next attached getter
     * call.
     */
    public void setOriginalImageDataUID(String originalImageDataUID) {
        this.originalImageDataUID = originalImageDataUID;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Writes all columns back to the row matched by uid; requires an attached entity like
        // delete and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout read by the Parcel constructor; dates and
        // enums go through ParcelUtil.
        ParcelUtil.writeToParcel(dest, registerDate);
        ParcelUtil.writeToParcel(dest, modifyDate);
        ParcelUtil.writeToParcel(dest, status);
        dest.writeString(uid);
        dest.writeString(companyUID);
        dest.writeString(companyName);
        dest.writeString(title);
        dest.writeString(localizedTitle);
        dest.writeInt(width);
        dest.writeInt(height);
        ParcelUtil.writeToParcel(dest, imageType);
        // Both the key UIDs and the resolved objects are written, so the receiving side keeps the
        // links even though it has no session.
        dest.writeString(originalImageDataUID);
        dest.writeString(encodedImageDataUID);
        // Related objects are nested as Parcelables with the same flags, so UploadImageData must
        // itself be Parcelable.
        dest.writeParcelable(originalImageData, flags);
        dest.writeParcelable(encodedImageData, flags);
    }

}
