/*
 * Holds one image record as a greenDAO entity that can also be passed between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. Three UploadImageData relations (original, encoded and
 * template) are identified by uid strings. They are loaded lazily through an attached DaoSession,
 * with a transient loaded-uid marker per relation recording which uid the cached object belongs
 * to. getRemoteAssetUri builds an asset descriptor and Uri from the encoded image, or from a
 * matching content's input image found in contentPage. delete, refresh and update require
 * __setDaoSession to have supplied a session first.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

import org.greenrobot.greendao.DaoException;

/**
 * 画像情報
 */
public class ImageData
  implements Parcelable
{

/**
 * This field is not written to the Parcel, so an unparcelled instance has no session until
 * __setDaoSession is called. While it is null, the relation getters return whatever object is
 * cached.
 */
private transient DaoSession daoSession;


/**
 * This field is derived from daoSession in __setDaoSession. While it is null, delete, refresh and
 * update throw DaoException.
 */
private transient ImageDataDao myDao;

  /**
   * This is the factory Android uses to rebuild instances. createFromParcel delegates to the
   * Parcel constructor, and newArray only allocates an empty array.
   */
  public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
    @Override
    public ImageData createFromParcel(Parcel parcel) {
      return new ImageData(parcel);
    }

    @Override
    public ImageData[] newArray(int i) {
      return new ImageData[i];
    }
  };

  /**
   * 画像UID
   */
  protected String uid;

  /**
   * 画像名
   */
  protected String title;

  /**
   * ローカライズされた画像名
   */
  protected String localizedTitle;

  /**
   * 画像の横幅（px）
   */
  protected int width;

  /**
   * 画像の縦幅（px）
   */
  protected int height;

  /**
   * 画像種別
   */
  protected ImageType imageType;

  /**
   * 画像公開期間
   */
  protected Date conditionPeriod;

  /**
   * コンテンツ数
   */
  protected int contentCount;

  /**
   * コンテンツ種別ページごとの行数
   */
  protected int contentPageRow;

  /**
   * アルバムbasename
   */
  protected String albumBaseName;

  /**
   * アカウントに紐づく端末数が制限を超えているかどうか
   */
  protected boolean isDeviceCountExceed;

  /**
   * カテゴリ名
   */
  protected String categoryName;

  /**
   * 企業UID
   */
  protected String companyUID;

  /**
   * 企業名
   */
  protected String companyName;

  /**
   * 企業の著作権表示
   */
  private String companyCopyright;

  /**
   * 登録日
   */
  protected Date registerDate;

  /**
   * 更新日
   */
  protected Date modifyDate;

  /**
   * 公開状態
   */
  protected Status status;

  /**
   * 再生ポーリング時間
   */
  private double playPollingTime;

  /**
   * テンプレートコンテントに合わせるカラー情報
   */
  @Nullable
  protected String ownerTemplateColorInfo;

  /**
   * 入力した元画像のUID
   */
  protected String inputImageUID;

  /**
   * 入力元コンテンツのUID
   */
  protected String inputContentUID;

  /**
   * 元画像のUID
   */

  private String originalImageDataUid;

  /**
   * エンコード済み画像のUID
   */

  private String encodedImageDataUid;

  /**
   * テンプレート画像のUID
   */

  private String templateImageDataUid;
  /**
   * These are cached relation objects. They are parcelled directly, and the lazy getters replace
   * them from the DAO when the matching uid field and loaded marker disagree.
   */
  protected UploadImageData originalImageData;
  protected UploadImageData encodedImageData;
  protected UploadImageData templateImageData;

  /**
   * The content keeps a back reference to this image through setImage. Parcelling clears that link
   * for the write and restores it afterwards.
   */
  protected Content packagedContent;
  /**
   * Pages of contents keyed by an integer, searched by getRemoteAssetUri. This field is neither
   * parcelled nor set by the full constructor, so it is null after either path until
   * setContentPage is called.
   */
  protected Map<Integer, List<Content>> contentPage;

  /**
   * アルバムを購読しているかどうか
   */
  protected boolean isSubscribing;
  
  protected boolean isConversioned;
  
  /**
   * A three-state value (null, true or false), parcelled as the bytes 0, 1 and 2.
   */
  private Boolean disableMicroContent;

  /**
   * 作成日時（ローカル端末内）
   */
  private Date createdAtOnLocal;
  
  /**
   * 更新日時（ローカル端末内）
   */
  private Date modifiedAtOnLocal;

  /**
   * Parcelから復元する
   *
   * @param in
   */
  protected ImageData(Parcel in) {

    // Every read here mirrors a write in writeToParcel, in the same position. Reordering either
    // method shifts all later reads onto the wrong data.
    uid = in.readString();
    title = in.readString();
    localizedTitle = in.readString();
    width = in.readInt();
    height = in.readInt();
    // Enums and Dates go through ParcelUtil on both sides. The toEnumValue and toDate reads must
    // pair with the ParcelUtil.writeToParcel calls at the same positions.
    imageType = ImageType.fromValue(ParcelUtil.toEnumValue(in));
    conditionPeriod = ParcelUtil.toDate(in);
    contentCount = in.readInt();
    contentPageRow = in.readInt();
    albumBaseName = in.readString();
    isDeviceCountExceed = in.readByte() != 0;
    categoryName = in.readString();
    companyUID = in.readString();
    companyName = in.readString();
    companyCopyright = in.readString();
    registerDate = ParcelUtil.toDate(in);
    modifyDate = ParcelUtil.toDate(in);
    status = Status.fromValue(ParcelUtil.toEnumValue(in));
    playPollingTime = in.readDouble();
    ownerTemplateColorInfo = in.readString();
    inputImageUID = in.readString();
    inputContentUID = in.readString();

    originalImageDataUid = in.readString();
    encodedImageDataUid = in.readString();
    templateImageDataUid = in.readString();
    // Each relation is read with UploadImageData's class loader, matching the writeParcelable
    // calls for the same three fields in the same order.
    originalImageData =
      in.readParcelable(UploadImageData.class.getClassLoader());
    encodedImageData = in.readParcelable(UploadImageData.class.getClassLoader());
    templateImageData =
      in.readParcelable(UploadImageData.class.getClassLoader());

    // The content was written with its image link cleared, so the parent is reattached to the
    // rebuilt child below.
    packagedContent = in.readParcelable(Content.class.getClassLoader());

    // 親の画像情報としてこのインスタンスを設定する
    if (packagedContent != null) {
      packagedContent.setImage(this);
    }

    isSubscribing = in.readByte() != 0;
    isConversioned = in.readByte() != 0;

    // The byte decodes as 0 → null and 1 → true; any other value gives false. For example, false
    // is written as 2, and 2 == 1 evaluates to false.
    byte disableMicroContentByte = in.readByte();
    disableMicroContent = disableMicroContentByte == 0 ? null : disableMicroContentByte == 1;

    createdAtOnLocal = ParcelUtil.toDate(in);
    modifiedAtOnLocal = ParcelUtil.toDate(in);
  }

/**
 * Leaves every field at its default. The relations stay null until they are set or loaded through
 * an attached session.
 */
public ImageData() {
}

/**
 * Sets the scalar fields and the three relation uids only. inputImageUID, inputContentUID,
 * isSubscribing, isConversioned, disableMicroContent, packagedContent, contentPage and the cached
 * UploadImageData objects keep their defaults, and the loaded markers stay null.
 */
public ImageData(String uid, String title, String localizedTitle, int width, int height, ImageType imageType,
        Date conditionPeriod, int contentCount, int contentPageRow, String albumBaseName, boolean isDeviceCountExceed,
        String categoryName, String companyUID, String companyName, String companyCopyright, Date registerDate,
        Date modifyDate, Status status, double playPollingTime, String ownerTemplateColorInfo, String originalImageDataUid,
        String encodedImageDataUid, String templateImageDataUid, Date createdAtOnLocal, Date modifiedAtOnLocal) {
    this.uid = uid;
    this.title = title;
    this.localizedTitle = localizedTitle;
    this.width = width;
    this.height = height;
    this.imageType = imageType;
    this.conditionPeriod = conditionPeriod;
    this.contentCount = contentCount;
    this.contentPageRow = contentPageRow;
    this.albumBaseName = albumBaseName;
    this.isDeviceCountExceed = isDeviceCountExceed;
    this.categoryName = categoryName;
    this.companyUID = companyUID;
    this.companyName = companyName;
    this.companyCopyright = companyCopyright;
    this.registerDate = registerDate;
    this.modifyDate = modifyDate;
    this.status = status;
    this.playPollingTime = playPollingTime;
    this.ownerTemplateColorInfo = ownerTemplateColorInfo;
    this.originalImageDataUid = originalImageDataUid;
    this.encodedImageDataUid = encodedImageDataUid;
    this.templateImageDataUid = templateImageDataUid;
    this.createdAtOnLocal = createdAtOnLocal;
    this.modifiedAtOnLocal = modifiedAtOnLocal;
}

  @Override
  public int describeContents() {
    // Returns 0 because no field is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(uid);
    parcel.writeString(title);
    parcel.writeString(localizedTitle);
    parcel.writeInt(width);
    parcel.writeInt(height);
    // The ParcelUtil writes must stay at the same positions as the ParcelUtil reads in the Parcel
    // constructor.
    ParcelUtil.writeToParcel(parcel, imageType);
    ParcelUtil.writeToParcel(parcel, conditionPeriod);
    parcel.writeInt(contentCount);
    parcel.writeInt(contentPageRow);
    parcel.writeString(albumBaseName);
    parcel.writeByte((byte) (isDeviceCountExceed ? 1 : 0));
    parcel.writeString(categoryName);
    parcel.writeString(companyUID);
    parcel.writeString(companyName);
    parcel.writeString(companyCopyright);
    ParcelUtil.writeToParcel(parcel, registerDate);
    ParcelUtil.writeToParcel(parcel, modifyDate);
    ParcelUtil.writeToParcel(parcel, status);
    parcel.writeDouble(playPollingTime);
    parcel.writeString(ownerTemplateColorInfo);
    parcel.writeString(inputImageUID);
    parcel.writeString(inputContentUID);
    parcel.writeString(originalImageDataUid);
    parcel.writeString(encodedImageDataUid);
    parcel.writeString(templateImageDataUid);
    parcel.writeParcelable(originalImageData, i);
    parcel.writeParcelable(encodedImageData, i);
    parcel.writeParcelable(templateImageData, i);

    // 書き込みの間は親の画像情報を外しておく
    if( packagedContent != null ) {
      // The content is written with no parent set; the Parcel constructor reattaches the parent
      // when reading.
      packagedContent.setImage(null);
    }
    parcel.writeParcelable(packagedContent, i);

    // 書き込み後に親の画像情報を戻す
    if( packagedContent != null ) {
      // Restoring the link leaves this instance's content tree as it was before the write.
      packagedContent.setImage(this);
    }

    parcel.writeByte((byte) (isSubscribing ? 1 : 0));
    parcel.writeByte((byte) (isConversioned ? 1 : 0));
    // Encodes null → 0, true → 1 and false → 2, which is the inverse of the decode in the Parcel
    // constructor.
    parcel.writeByte((byte) (disableMicroContent == null ? 0 : disableMicroContent ? 1 : 2));
    ParcelUtil.writeToParcel(parcel, createdAtOnLocal);
    ParcelUtil.writeToParcel(parcel, modifiedAtOnLocal);
  }

  /**
   * entryの状態変化
   * @param entryStatus
   */
  public void setEntryStatus(HashMap<String, Boolean> entryStatus) { }

public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    // Passing null detaches both the session and the DAO. The lazy getters then return the cached
    // objects, and delete, refresh and update throw.
    myDao = daoSession != null ? daoSession.getImageDataDao() : null;
}

public void delete() {
    if (myDao == null) {
        // The exception is thrown when no session is attached; otherwise the row for this entity
        // is removed through the DAO.
        throw new DaoException("Entity is detached from DAO context");
    }    myDao.delete(this);
}

public String getAlbumBaseName() {
    return albumBaseName;
}

public String getCategoryName() {
    return categoryName;
}

public String getCompanyCopyright() {
    return companyCopyright;
}

public String getCompanyName() {
    return companyName;
}

public String getCompanyUID() {
    return companyUID;
}

public Date getConditionPeriod() {
    return conditionPeriod;
}

public int getContentCount() {
    return contentCount;
}

/**
 * Returns the stored map itself, so changes the caller makes to it are seen by getRemoteAssetUri.
 */
public Map<Integer,List<Content>> getContentPage() {
    return contentPage;
}

public int getContentPageRow() {
    return contentPageRow;
}

public Date getCreatedAtOnLocal() {
    return createdAtOnLocal;
}

public Boolean getDisableMicroContent() {
    return disableMicroContent;
}

/** To-one relationship, resolved on first access. */
public UploadImageData getEncodedImageData() {
    // The cached object is reused only when loadedEncodedImageDataUid is non-null and is the same
    // String object (reference comparison) as encodedImageDataUid. Otherwise it is reloaded.
    String __key = this.encodedImageDataUid;
    if (loadedEncodedImageDataUid == null || loadedEncodedImageDataUid != __key) {
        // Without a session, the cached object, possibly one restored from a Parcel, is returned
        // and the marker is left unchanged. A call made after attaching a session therefore still
        // queries the DAO.
        if (daoSession == null) {
            Logger.getInstance().debug("Entity is detached from DAO context");
            return encodedImageData;
        }
        UploadImageDataDao targetDao = daoSession.getUploadImageDataDao();
        UploadImageData encodedImageDataNew = targetDao.load(__key);
        // The new object and its marker are assigned together under the lock, so another thread
        // never sees one updated without the other.
        synchronized (this) {
            encodedImageData = encodedImageDataNew;
            loadedEncodedImageDataUid = __key;
        }
    }
    return encodedImageData;
}

public String getEncodedImageDataUID() {
    return encodedImageDataUid;
}

public int getHeight() {
    return height;
}

public ImageType getImageType() {
    return imageType;
}

public String getInputContentUID() {
    return inputContentUID;
}

public String getInputImageUID() {
    return inputImageUID;
}

public boolean getIsDeviceCountExceed() {
    return isDeviceCountExceed;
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

/** To-one relationship, resolved on first access. */
public UploadImageData getOriginalImageData() {
    // This getter follows the same lazy-load pattern as getEncodedImageData, keyed on
    // originalImageDataUid.
    String __key = this.originalImageDataUid;
    if (loadedOriginalImageDataUid == null || loadedOriginalImageDataUid != __key) {
        if (daoSession == null) {
            Logger.getInstance().debug("Entity is detached from DAO context");
            return originalImageData;
        }
        UploadImageDataDao targetDao = daoSession.getUploadImageDataDao();
        UploadImageData originalImageDataNew = targetDao.load(__key);
        synchronized (this) {
            originalImageData = originalImageDataNew;
            loadedOriginalImageDataUid = __key;
        }
    }
    return originalImageData;
}

public String getOriginalImageDataUID() {
    return originalImageDataUid;
}

public String getOwnerTemplateColorInfo() {
    return ownerTemplateColorInfo;
}

public Content getPackagedContent() {
    return packagedContent;
}

public double getPlayPollingTime() {
    return playPollingTime;
}

public Date getRegisterDate() {
    return registerDate;
}

/**
 * ImageをContent.uidから取得する。
 * @param contentUid コンテントUID
 * @return 画像のUID、Titleと画像のUriのペア
 */
@NonNull
public Pair<EncodedImageAsset, Uri> getRemoteAssetUri(@Nullable String contentUid) {
    // By default the result names this image: its uid, title, and the URL of its encoded image
    // data, loaded through getEncodedImageData when not yet read.
    EncodedImageAsset encodedImageAsset = new EncodedImageAsset();
    encodedImageAsset.setEncodedImageUID(uid);
    encodedImageAsset.setTitle(title);

    // The default URL comes from this image's encoded data, loaded on first access through the
    // getter. It is null when there is no encoded data.
    String url = getEncodedImageData() != null ? getEncodedImageData().getImageUrl() : null;

    // Each content, on every page, whose uid matches and which has an input image overrides the
    // URL, the UID and the title. When several contents match, the last one iterated wins.
    if (contentUid != null && contentPage != null) {
      for (Integer key : contentPage.keySet()) {
        List<Content> contents = contentPage.get(key);
        for (Content content : contents) {
          if (content.getUid().equals(contentUid) && content.getInputImage() != null) {
            // The input image's own getEncodedImageData is used here, so that image may load its
            // relation lazily in the same way.
            url = content.getInputImage().getEncodedImageData().getImageUrl();
            encodedImageAsset.setEncodedImageUID(content.getInputImage().getUid());
            // The title is chosen by TextUtil.localizedString from the content's plain title and
            // its localized title.
            encodedImageAsset.setTitle(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));
          }
        }
      }
    }

    // The result pairs the descriptor with Uri.parse applied to whichever URL was chosen above.
    return Pair.create(encodedImageAsset, Uri.parse(url));
}

public Status getStatus() {
    return status;
}

/** To-one relationship, resolved on first access. */
public UploadImageData getTemplateImageData() {
    // This getter follows the same lazy-load pattern as getEncodedImageData, keyed on
    // templateImageDataUid.
    String __key = this.templateImageDataUid;
    if (loadedTemplateImageDataUid == null || loadedTemplateImageDataUid != __key) {
        if (daoSession == null) {
            Logger.getInstance().debug("Entity is detached from DAO context");
            return templateImageData;
        }
        UploadImageDataDao targetDao = daoSession.getUploadImageDataDao();
        UploadImageData templateImageDataNew = targetDao.load(__key);
        synchronized (this) {
            templateImageData = templateImageDataNew;
            loadedTemplateImageDataUid = __key;
        }
    }
    return templateImageData;
}

public String getTemplateImageDataUID() {
    return templateImageDataUid;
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

public boolean isConversioned() {
    return isConversioned;
}

public boolean isDeviceCountExceed() {
    return isDeviceCountExceed;
}

/**
 * isDeviceCountExceed, isIsDeviceCountExceed and getIsDeviceCountExceed all read the same field.
 * The two subscribing getters likewise share one field.
 */
public boolean isIsDeviceCountExceed() {
    return isDeviceCountExceed;
}

public boolean isIsSubscribing() {
    return isSubscribing;
}

public boolean isSubscribing() {
    return isSubscribing;
}

/**
 * The entity's fields are reloaded from the database through the DAO. This requires an attached
 * session.
 */
public void refresh() {
    if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }    myDao.refresh(this);
}

public void setAlbumBaseName(String albumBaseName) {
    this.albumBaseName = albumBaseName;
}

public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
}

public void setCompanyCopyright(String companyCopyright) {
    this.companyCopyright = companyCopyright;
}

public void setCompanyName(String companyName) {
    this.companyName = companyName;
}

public void setCompanyUID(String companyUID) {
    this.companyUID = companyUID;
}

public void setConditionPeriod(Date conditionPeriod) {
    this.conditionPeriod = conditionPeriod;
}

public void setContentCount(int contentCount) {
    this.contentCount = contentCount;
}

public void setContentPage(Map<Integer,List<Content>> contentPage) {
    this.contentPage = contentPage;
}

public void setContentPageRow(int contentPageRow) {
    this.contentPageRow = contentPageRow;
}

public void setConversioned(boolean conversioned) {
    this.isConversioned = conversioned;
}

public void setCreatedAtOnLocal(Date createdAtOnLocal) {
    this.createdAtOnLocal = createdAtOnLocal;
}

public void setDeviceCountExceed(boolean deviceCountExceed) {
    isDeviceCountExceed = deviceCountExceed;
}

public void setDisableMicroContent(Boolean disableMicroContent) {
    this.disableMicroContent = disableMicroContent;
}

/** To-one relationship, updated to a loaded entity. */
public void setEncodedImageData(UploadImageData encodedImageData) {
  // Setting the object also sets its uid and marks it as loaded, so the next getter returns it
  // without a query. Passing null clears the uid and the marker.
  synchronized (this) {
    String __key;
      this.encodedImageData = encodedImageData;
      __key = encodedImageData == null ? null : encodedImageData.getUid();
      encodedImageDataUid = __key;
      loadedEncodedImageDataUid = __key;
  }
}

/**
 * Only the uid changes. Because the marker is now a different reference, the next
 * getEncodedImageData reloads when a session is attached, or returns the stale cached object when
 * none is.
 */
public void setEncodedImageDataUID(String encodedImageDataUid) {
    this.encodedImageDataUid = encodedImageDataUid;
}

public void setHeight(int height) {
    this.height = height;
}

public void setImageType(ImageType imageType) {
    this.imageType = imageType;
}

public void setInputContentUID(String inputContentUID) {
    this.inputContentUID = inputContentUID;
}

public void setInputImageUID(String inputImageUID) {
    this.inputImageUID = inputImageUID;
}

public void setIsConversioned(boolean isConversioned) {
    this.isConversioned = isConversioned;
}

public void setIsDeviceCountExceed(boolean isDeviceCountExceed) {
    this.isDeviceCountExceed = isDeviceCountExceed;
}

public void setIsSubscribing(boolean isSubscribing) {
    this.isSubscribing = isSubscribing;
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

/** To-one relationship, updated to a loaded entity. */
public void setOriginalImageData(UploadImageData originalImageData) {
  synchronized (this) {
    String __key;
      this.originalImageData = originalImageData;
      __key = originalImageData == null ? null : originalImageData.getUid();
      originalImageDataUid = __key;
      loadedOriginalImageDataUid = __key;
  }
}

/**
 * Like setEncodedImageDataUID, this changes only the uid, and getOriginalImageData reloads on its
 * next call when attached.
 */
public void setOriginalImageDataUID(String originalImageDataUid) {
    this.originalImageDataUid = originalImageDataUid;
}

public void setOwnerTemplateColorInfo(String ownerTemplateColorInfo) {
    this.ownerTemplateColorInfo = ownerTemplateColorInfo;
}

/**
 * Only the reference is stored here. Unlike the Parcel constructor, this setter does not call
 * setImage on the content.
 */
public void setPackagedContent(Content packagedContent) {
    this.packagedContent = packagedContent;
}

public void setPlayPollingTime(double playPollingTime) {
    this.playPollingTime = playPollingTime;
}

public void setRegisterDate(Date registerDate) {
    this.registerDate = registerDate;
}

public void setStatus(Status status) {
    this.status = status;
}

public void setSubscribing(boolean subscribing) {
    this.isSubscribing = subscribing;
}

/** To-one relationship, updated to a loaded entity. */
public void setTemplateImageData(UploadImageData templateImageData) {
  synchronized (this) {
    String __key;
      this.templateImageData = templateImageData;
      __key = templateImageData == null ? null : templateImageData.getUid();
      templateImageDataUid = __key;
      loadedTemplateImageDataUid = __key;
  }
}

/**
 * Like the other uid setters, this leaves the template marker unchanged, so the next attached
 * getTemplateImageData reloads.
 */
public void setTemplateImageDataUID(String templateImageDataUid) {
    this.templateImageDataUid = templateImageDataUid;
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

/**
 * The current field values are written back through the DAO. This requires an attached session.
 */
public void update() {
    if (myDao == null) {
        throw new DaoException("Entity is detached from DAO context");
    }    myDao.update(this);
}

/**
 * The markers are transient and not parcelled, so an unparcelled instance starts with null markers
 * and loads each relation on its first access once a session is attached.
 */
private transient String loadedOriginalImageDataUid;

private transient String loadedEncodedImageDataUid;

private transient String loadedTemplateImageDataUid;
}
