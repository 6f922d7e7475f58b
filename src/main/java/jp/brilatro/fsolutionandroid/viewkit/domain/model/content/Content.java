/*
 * Holds one content item's catalogue data: its dates, status, titles, pricing and rental terms,
 * payment record, upload outputs and ad data. It is a greenDAO entity, and it also travels between
 * Android components as a Parcelable. The pricing helpers choose between the item's own price and
 * currency fields and an attached tier, depending on whether coin mode is on. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The mosaic list
 * loads lazily through the DaoSession given by __setDaoSession, and delete, refresh and update
 * only work after that session has been set.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ParcelUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.microcontent.PlayedAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FreeType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news.ArticleData;

import org.greenrobot.greendao.DaoException;

/**
 * Three fields are never written to or read from the parcel: microContent, recentArticle and
 * playStatData. They come back null after a parcel round trip, so callers must set them again on
 * the receiving side.
 */
public class Content implements Parcelable {

    protected Date registerDate;
    protected Date modifyDate;
    protected Status status;
    protected String uid;
    protected UploadFileData uploadData;
    protected String title;
    protected String localizedTitle;
    protected Date startDate;
    protected Date endDate;
    protected InputImageData inputImage;
    protected ContentSettlementType settlementMethod;
    /**
     * Kept as a BigInteger so large counts cannot overflow; it goes through ParcelUtil rather than
     * a primitive write.
     */
    protected BigInteger playCount;
    protected ContentType type;
    protected FreeType freeType;
    protected RentalOption rentalOption;
    protected Double rentalPrice;
    protected String rentalTierUID;
    protected String rentalCurrency;
    protected Integer rentalDays;
    protected Integer rentalPlayDays;
    protected Double purchasePrice;
    protected String purchaseTierUID;
    protected String purchaseCurrency;
    protected String description;
    protected String localizedDescription;
    protected Date tryDate;
    protected String linkUrl;
    /**
     * A raw int that this class stores and parcels but never reads itself.
     */
    protected int publicStatus;
    protected boolean isPackaged;
    protected boolean distributionStatus;
    /**
     * Tri-state flag: null (unknown) is kept apart from false, both in memory and in the parcel
     * encoding.
     */
    protected Boolean isEntryed;
    /**
     * Tri-state like isEntryed. It is set through either setConversioned or setIsConversioned.
     */
    private Boolean conversioned;
    /**
     * Tri-state like isEntryed. Both getNeedRefresh and isNeedRefresh return it.
     */
    private Boolean needRefresh;
    private ContentAllowType regionAllowType;
    protected boolean isAllowDownload;
    protected Integer allowDeviceCount;
    private Integer viewerMinimumVersion;
    protected TierData rentalTier;
    protected TierData purchaseTier;
    protected ImageData image;
    protected ContentThirdAppAd thirdAppAd;
    private PlayedAdvertiseMap microContentAdMap;
    protected PaymentData payment;
    /**
     * After unparcelling, each element points back to this Content through setContent.
     */
    private List<ContentAdvertiseMap> advertiseMaps;
    /**
     * Stored and parcelled here. Unlike mosaicList, it is not loaded lazily from the DAO.
     */
    private List<ContentPPLData> pplList;
    /**
     * Stays null until first loaded through getMosaicList, or after resetMosaicList clears it.
     */
    private List<ContentMosaicData> mosaicList;
    /**
     * Local bookkeeping timestamps, kept apart from the server-side registerDate and modifyDate.
     */
    private Date createdAtOnLocal;
    private Date modifiedAtOnLocal;
    private MicroContent microContent;
    /**
     * The Boolean and the article are held together as a pair and are not parcelled.
     */
    private Pair<Boolean, ArticleData> recentArticle;
    private PlayStatData playStatData;

    public Content() {
    }

    /**
     * Fills only scalar columns. Nested objects, lists, the tri-state flags, regionAllowType and
     * the payment stay null until set separately, so isPurchased returns false until setPayment is
     * called.
     */
    public Content(Date registerDate, Date modifyDate, Status status, String uid, String title, String localizedTitle, Date startDate, Date endDate, ContentSettlementType settlementMethod, BigInteger playCount, ContentType type, FreeType freeType, RentalOption rentalOption, Double rentalPrice, String rentalTierUID, String rentalCurrency, Integer rentalDays, Integer rentalPlayDays, Double purchasePrice, String purchaseTierUID, String purchaseCurrency, String description, String localizedDescription, Date tryDate, String linkUrl, int publicStatus, boolean isPackaged, boolean distributionStatus, boolean isAllowDownload, Integer allowDeviceCount, Integer viewerMinimumVersion, Date createdAtOnLocal, Date modifiedAtOnLocal) {
        this.registerDate = registerDate;
        this.modifyDate = modifyDate;
        this.status = status;
        this.uid = uid;
        this.title = title;
        this.localizedTitle = localizedTitle;
        this.startDate = startDate;
        this.endDate = endDate;
        this.settlementMethod = settlementMethod;
        this.playCount = playCount;
        this.type = type;
        this.freeType = freeType;
        this.rentalOption = rentalOption;
        this.rentalPrice = rentalPrice;
        this.rentalTierUID = rentalTierUID;
        this.rentalCurrency = rentalCurrency;
        this.rentalDays = rentalDays;
        this.rentalPlayDays = rentalPlayDays;
        this.purchasePrice = purchasePrice;
        this.purchaseTierUID = purchaseTierUID;
        this.purchaseCurrency = purchaseCurrency;
        this.description = description;
        this.localizedDescription = localizedDescription;
        this.tryDate = tryDate;
        this.linkUrl = linkUrl;
        this.publicStatus = publicStatus;
        this.isPackaged = isPackaged;
        this.distributionStatus = distributionStatus;
        this.isAllowDownload = isAllowDownload;
        this.allowDeviceCount = allowDeviceCount;
        this.viewerMinimumVersion = viewerMinimumVersion;
        this.createdAtOnLocal = createdAtOnLocal;
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /**
     * True when distributionStatus is true; isPurchased is evaluated only when it is false. So a
     * distributed item counts as playable even with no payment.
     */
    public boolean isPlayable() {
        return distributionStatus || isPurchased();
    }

    /**
     * Both end dates must be null or strictly after now, because Date.after is strict and a date
     * equal to now counts as expired. Example: playEndDate null and endDate one hour ahead gives
     * true; endDate one second ago gives false. A null payment always gives false.
     */
    public boolean isPurchased() {
        Date now = new Date();
        return (payment != null
                && (payment.getPlayEndDate() == null || payment.getPlayEndDate().after(now))
                && (payment.getEndDate() == null || payment.getEndDate().after(now)));
    }

    /**
     * Micro content is never a preview. Missing upload data, a missing outputs list or missing
     * advertise maps all count as a preview. Otherwise the item is a preview only when every
     * output is TrialEPUB or TrialVideo.
     */
    public boolean isPreview() {
        if (type == ContentType.MicroContent) {
            return false;
        }

        if (uploadData == null ||
                uploadData.getOutputs() == null ||
                advertiseMaps == null) {
            return true;
        }

        // The first output of any other type makes the item a full item. An empty outputs list
        // never enters the loop, so it falls through to true.
        for (UploadFileOutput output : uploadData.getOutputs()) {
            if (output.getType() != FileOutputType.TrialEPUB && output.getType() != FileOutputType.TrialVideo) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns non-null, unlike the price getters: it falls back to "JPY" when the chosen currency
     * is null.
     */
    @NonNull
    public String getRealPurchaseCurrency(boolean isCoinEnabled) {
        // The tier currency is used only when coin mode is off and a purchase tier exists.
        // Example: coin mode on with tier currency "USD" and purchaseCurrency null gives "JPY",
        // because the raw field wins and then falls back.
        String currency = (isCoinEnabled || purchaseTier == null) ? purchaseCurrency : purchaseTier.getCurrency();
        return (currency == null) ? "JPY" : currency;
    }

    @NonNull
    public String getRealPurchaseCurrency(@NonNull Context con){
        // Reads the coin setting through MetaData from the given Context and applies the boolean
        // overload.
        return getRealPurchaseCurrency(MetaData.isCoinEnabled(con));
    }

    /**
     * Follows the same tier-or-raw choice as the purchase currency, but with no default, so the
     * result can be null. The tier's price replaces purchasePrice only when coin mode is off.
     */
    public Double getRealPurchasePrice(boolean isCoinEnabled) {
        if (!isCoinEnabled && purchaseTier != null) {
            return purchaseTier.getPrice();
        }
        return purchasePrice;
    }
    /**
     * Context overload; the coin flag comes from MetaData.
     */
    public Double getRealPurchasePrice(@NonNull Context con){
        return getRealPurchasePrice(MetaData.isCoinEnabled(con));
    }
    @NonNull
    public String getRealRentalCurrency(boolean isCoinEnabled) {
        // Same rule as getRealPurchaseCurrency, applied to rentalTier and rentalCurrency, with a
        // "JPY" fallback.
        String currency = (isCoinEnabled || rentalTier == null) ? rentalCurrency : rentalTier.getCurrency();
        return (currency == null) ? "JPY" : currency;
    }

    @NonNull
    public String getRealRentalCurrency(@NonNull Context con){
        // Context overload of the rental currency lookup.
        return getRealRentalCurrency(MetaData.isCoinEnabled(con));
    }

    /**
     * Returns the rental tier's price when coin mode is off and a tier exists; otherwise returns
     * rentalPrice, which may be null.
     */
    public Double getRealRentalPrice(boolean isCoinEnabled) {
        if (!isCoinEnabled && rentalTier != null) {
            return rentalTier.getPrice();
        }
        return rentalPrice;
    }
    /**
     * Context overload of the rental price lookup.
     */
    public Double getRealRentalPrice(@NonNull Context con) {
        return getRealRentalPrice(MetaData.isCoinEnabled(con));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the object.
     */
    protected Content(Parcel in) {
        registerDate = ParcelUtil.toDate(in);
        modifyDate = ParcelUtil.toDate(in);
        // Each enum is stored through ParcelUtil as a value and mapped back with the enum's
        // fromValue.
        status = Status.fromValue(ParcelUtil.toEnumValue(in));
        uid = in.readString();
        uploadData = in.readParcelable(UploadFileData.class.getClassLoader());
        title = in.readString();
        localizedTitle = in.readString();
        startDate = ParcelUtil.toDate(in);
        endDate = ParcelUtil.toDate(in);
        inputImage = in.readParcelable(InputImageData.class.getClassLoader());
        settlementMethod = ContentSettlementType.fromValue(ParcelUtil.toEnumValue(in));
        playCount = ParcelUtil.toBigInteger(in);
        type = ContentType.fromValue(ParcelUtil.toEnumValue(in));
        freeType = FreeType.fromValue(ParcelUtil.toEnumValue(in));
        rentalOption = RentalOption.fromValue(ParcelUtil.toEnumValue(in));
        // Nullable numbers are preceded by a presence byte: 0 means null and no value follows,
        // anything else means a double or int follows.
        if (in.readByte() == 0) {
            rentalPrice = null;
        } else {
            rentalPrice = in.readDouble();
        }
        rentalTierUID = in.readString();
        rentalCurrency = in.readString();
        if (in.readByte() == 0) {
            rentalDays = null;
        } else {
            rentalDays = in.readInt();
        }
        if (in.readByte() == 0) {
            rentalPlayDays = null;
        } else {
            rentalPlayDays = in.readInt();
        }
        if (in.readByte() == 0) {
            purchasePrice = null;
        } else {
            purchasePrice = in.readDouble();
        }
        purchaseTierUID = in.readString();
        purchaseCurrency = in.readString();
        description = in.readString();
        localizedDescription = in.readString();
        tryDate = ParcelUtil.toDate(in);
        linkUrl = in.readString();
        publicStatus = in.readInt();
        isPackaged = in.readByte() != 0;
        distributionStatus = in.readByte() != 0;
        {
            // Tri-state decode that matches the write side: 0 gives null, 1 gives true, and any
            // other byte (2 is written) gives false.
            final byte b = in.readByte();
            isEntryed = b == 0 ? null : b == 1;
        }
        {
            final byte b = in.readByte();
            conversioned = b == 0 ? null : b == 1;
        }
        {
            final byte b = in.readByte();
            needRefresh = b == 0 ? null : b == 1;
        }
        regionAllowType = ContentAllowType.fromValue(ParcelUtil.toEnumValue(in));
        // Plain booleans are a single byte, where nonzero means true.
        isAllowDownload = in.readByte() != 0;
        if (in.readByte() == 0) {
            allowDeviceCount = null;
        } else {
            allowDeviceCount = in.readInt();
        }
        if (in.readByte() == 0) {
            viewerMinimumVersion = null;
        } else {
            viewerMinimumVersion = in.readInt();
        }
        // Nested Parcelables are read with their own class loader, in the same order they were
        // written.
        rentalTier = in.readParcelable(TierData.class.getClassLoader());
        purchaseTier = in.readParcelable(TierData.class.getClassLoader());
        image = in.readParcelable(ImageData.class.getClassLoader());
        thirdAppAd = in.readParcelable(ContentThirdAppAd.class.getClassLoader());
        microContentAdMap = in.readParcelable(PlayedAdvertiseMap.class.getClassLoader());
        payment = in.readParcelable(PaymentData.class.getClassLoader());
        // A null list written by writeTypedList is read back as null, so the loop is guarded.
        advertiseMaps = in.createTypedArrayList(ContentAdvertiseMap.CREATOR);
        if (advertiseMaps != null) {
            for (ContentAdvertiseMap contentAdvertiseMap : advertiseMaps) {
                // Links each advertise map back to this new instance, since the maps are rebuilt
                // on their own from the parcel.
                contentAdvertiseMap.setContent(this);
            }
        }
        pplList = in.createTypedArrayList(ContentPPLData.CREATOR);
        mosaicList = in.createTypedArrayList(ContentMosaicData.CREATOR);
        // The two local timestamps come last, matching the final writes in writeToParcel.
        createdAtOnLocal = ParcelUtil.toDate(in);
        modifiedAtOnLocal = ParcelUtil.toDate(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor field by field. Every change here needs the same change
        // there.
        ParcelUtil.writeToParcel(dest, registerDate);
        ParcelUtil.writeToParcel(dest, modifyDate);
        ParcelUtil.writeToParcel(dest, status);
        dest.writeString(uid);
        dest.writeParcelable(uploadData, flags);
        dest.writeString(title);
        dest.writeString(localizedTitle);
        ParcelUtil.writeToParcel(dest, startDate);
        ParcelUtil.writeToParcel(dest, endDate);
        dest.writeParcelable(inputImage, flags);
        ParcelUtil.writeToParcel(dest, settlementMethod);
        ParcelUtil.writeToParcel(dest, playCount);
        ParcelUtil.writeToParcel(dest, type);
        ParcelUtil.writeToParcel(dest, freeType);
        ParcelUtil.writeToParcel(dest, rentalOption);
        // Presence byte first, then the value only when it is not null, so the reader knows
        // whether to consume a double.
        if (rentalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rentalPrice);
        }
        dest.writeString(rentalTierUID);
        dest.writeString(rentalCurrency);
        if (rentalDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentalDays);
        }
        if (rentalPlayDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentalPlayDays);
        }
        if (purchasePrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(purchasePrice);
        }
        dest.writeString(purchaseTierUID);
        dest.writeString(purchaseCurrency);
        dest.writeString(description);
        dest.writeString(localizedDescription);
        ParcelUtil.writeToParcel(dest, tryDate);
        dest.writeString(linkUrl);
        dest.writeInt(publicStatus);
        dest.writeByte((byte) (isPackaged ? 1 : 0));
        dest.writeByte((byte) (distributionStatus ? 1 : 0));
        // Encodes the tri-state as 0 for null, 1 for true and 2 for false.
        dest.writeByte((byte) (isEntryed == null ? 0 : isEntryed ? 1 : 2));
        dest.writeByte((byte) (conversioned == null ? 0 : conversioned ? 1 : 2));
        dest.writeByte((byte) (needRefresh == null ? 0 : needRefresh ? 1 : 2));
        // The region setting goes through ParcelUtil, like the other enums.
        ParcelUtil.writeToParcel(dest, regionAllowType);
        dest.writeByte((byte) (isAllowDownload ? 1 : 0));
        if (allowDeviceCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(allowDeviceCount);
        }
        if (viewerMinimumVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewerMinimumVersion);
        }
        dest.writeParcelable(rentalTier, flags);
        dest.writeParcelable(purchaseTier, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(thirdAppAd, flags);
        dest.writeParcelable(microContentAdMap, flags);
        dest.writeParcelable(payment, flags);
        // writeTypedList records a null list in a way that createTypedArrayList reads back as
        // null, so a null list keeps its null state.
        dest.writeTypedList(advertiseMaps);
        dest.writeTypedList(pplList);
        dest.writeTypedList(mosaicList);
        // Written last, matching the read order.
        ParcelUtil.writeToParcel(dest, createdAtOnLocal);
        ParcelUtil.writeToParcel(dest, modifiedAtOnLocal);
    }

    /**
     * Lets Android rebuild Content objects from parcels through the protected Parcel constructor.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * Held only in memory and not parcelled; the meaning of the Boolean is up to the caller.
     */
    public void setRecentArticle(Pair<Boolean, ArticleData> recentArticle) {
        this.recentArticle = recentArticle;
    }

    public Pair<Boolean, ArticleData> getRecentArticle() {
        return recentArticle;
    }

    /**
     * Returns the stored list directly. Unlike getMosaicList, it never queries the DAO.
     */
    public List<ContentPPLData> getPplList(){

        return pplList;
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ContentDao contentDao;

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public InputImageData getInputImage() {
        return inputImage;
    }

    public void setInputImage(InputImageData inputImage) {
        this.inputImage = inputImage;
    }

    public ContentSettlementType getSettlementMethod() {
        return settlementMethod;
    }

    public void setSettlementMethod(ContentSettlementType settlementMethod) {
        this.settlementMethod = settlementMethod;
    }

    public BigInteger getPlayCount() {
        return playCount;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public FreeType getFreeType() {
        return freeType;
    }

    public void setFreeType(FreeType freeType) {
        this.freeType = freeType;
    }

    public RentalOption getRentalOption() {
        return rentalOption;
    }

    public void setRentalOption(RentalOption rentalOption) {
        this.rentalOption = rentalOption;
    }

    public Double getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(Double rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public String getRentalTierUID() {
        return rentalTierUID;
    }

    public void setRentalTierUID(String rentalTierUID) {
        this.rentalTierUID = rentalTierUID;
    }

    public String getRentalCurrency() {
        return rentalCurrency;
    }

    public void setRentalCurrency(String rentalCurrency) {
        this.rentalCurrency = rentalCurrency;
    }

    public Integer getRentalDays() {
        return rentalDays;
    }

    public void setRentalDays(Integer rentalDays) {
        this.rentalDays = rentalDays;
    }

    public Integer getRentalPlayDays() {
        return rentalPlayDays;
    }

    public void setRentalPlayDays(Integer rentalPlayDays) {
        this.rentalPlayDays = rentalPlayDays;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseTierUID() {
        return purchaseTierUID;
    }

    public void setPurchaseTierUID(String purchaseTierUID) {
        this.purchaseTierUID = purchaseTierUID;
    }

    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }

    public Date getTryDate() {
        return tryDate;
    }

    public void setTryDate(Date tryDate) {
        this.tryDate = tryDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public boolean getIsPackaged() {
        return isPackaged;
    }

    public void setIsPackaged(boolean isPackaged) {
        this.isPackaged = isPackaged;
    }

    public boolean getDistributionStatus() {
        return distributionStatus;
    }

    public void setDistributionStatus(boolean distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public Boolean getEntryed() {
        return isEntryed;
    }

    public void setEntryed(Boolean entryed) {
        isEntryed = entryed;
    }

    public Boolean getConversioned() {
        return conversioned;
    }

    public void setConversioned(Boolean conversioned) {
        this.conversioned = conversioned;
    }

    public Boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(Boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Returns the ContentAllowType value, which setIsRegionAllowed sets or which is read from the
     * parcel.
     */
    public ContentAllowType getIsRegionAllowed() {
        return regionAllowType;
    }

    public void setIsRegionAllowed(ContentAllowType regionAllowType){
        this.regionAllowType = regionAllowType;
    }

    /**
     * Primitive boolean, so it defaults to false when nothing sets it.
     */
    public boolean getIsAllowDownload() {
        return isAllowDownload;
    }

    public void setIsAllowDownload(boolean isAllowDownload) {
        this.isAllowDownload = isAllowDownload;
    }

    public Integer getAllowDeviceCount() {
        return allowDeviceCount;
    }

    public void setAllowDeviceCount(Integer allowDeviceCount) {
        this.allowDeviceCount = allowDeviceCount;
    }

    public Integer getViewerMinimumVersion() {
        return viewerMinimumVersion;
    }

    public void setViewerMinimumVersion(Integer viewerMinimumVersion) {
        this.viewerMinimumVersion = viewerMinimumVersion;
    }

    public TierData getRentalTier() {
        return rentalTier;
    }

    public void setRentalTier(TierData rentalTier) {
        this.rentalTier = rentalTier;
    }

    public TierData getPurchaseTier() {
        return purchaseTier;
    }

    public void setPurchaseTier(TierData purchaseTier) {
        this.purchaseTier = purchaseTier;
    }

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public ContentThirdAppAd getThirdAppAd() {
        return thirdAppAd;
    }

    public void setThirdAppAd(ContentThirdAppAd thirdAppAd) {
        this.thirdAppAd = thirdAppAd;
    }

    /**
     * Parcelled after thirdAppAd and before payment.
     */
    public PlayedAdvertiseMap getMicroContentAdMap() {
        return microContentAdMap;
    }

    public void setMicroContentAdMap(PlayedAdvertiseMap microContentAdMap) {
        this.microContentAdMap = microContentAdMap;
    }

    /**
     * isPurchased reads this; null means the item is not purchased.
     */
    public PaymentData getPayment() {
        return payment;
    }

    public void setPayment(PaymentData payment) {
        this.payment = payment;
    }

    /**
     * A null result makes isPreview return true.
     */
    public List<ContentAdvertiseMap> getAdvertiseMaps() {
        return advertiseMaps;
    }

    public void setAdvertiseMaps(List<ContentAdvertiseMap> advertiseMaps) {
        this.advertiseMaps = advertiseMaps;
    }

    /**
     * isPreview checks the outputs of this object.
     */
    public UploadFileData getUploadData() {
        return uploadData;
    }

    public void setUploadData(UploadFileData uploadData) {
        this.uploadData = uploadData;
    }

    public Date getCreatedAtOnLocal() {
        return createdAtOnLocal;
    }

    public void setCreatedAtOnLocal(Date createdAtOnLocal) {
        this.createdAtOnLocal = createdAtOnLocal;
    }

    public Date getModifiedAtOnLocal() {
        return modifiedAtOnLocal;
    }

    public void setModifiedAtOnLocal(Date modifiedAtOnLocal) {
        this.modifiedAtOnLocal = modifiedAtOnLocal;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ContentMosaicData> getMosaicList() {
        // A null list triggers a load. A loaded empty list is not null, so it is cached and not
        // queried again until resetMosaicList runs.
        if (mosaicList == null) {
            final DaoSession daoSession = this.daoSession;
            // When the entity is detached, it logs and returns null instead of throwing, unlike
            // delete, refresh and update.
            if (daoSession == null) {
                Logger.getInstance().debug("Entity is detached from DAO context");
                return mosaicList;
            }
            ContentMosaicDataDao targetDao = daoSession.getContentMosaicDataDao();
            // The query is keyed by uid and runs outside the lock, so two threads may both query.
            // The re-check below keeps the first result stored.
            List<ContentMosaicData> mosaicListNew = targetDao._queryContent_MosaicList(uid);
            // Locks on this, the same monitor as resetMosaicList, so a reset and a load cannot
            // interleave at the assignment.
            synchronized (this) {
                if (mosaicList == null) {
                    mosaicList = mosaicListNew;
                }
            }
        }
        return mosaicList;
    }

    /**
     * Returns the same field as getNeedRefresh, including null.
     */
    public Boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * Same effect as setConversioned.
     */
    public void setIsConversioned(Boolean conversioned) {
        this.conversioned = conversioned;
    }

    /**
     * Same effect as setEntryed.
     */
    public void setIsEntryed(Boolean entryed) {
        isEntryed = entryed;
    }

    /**
     * Same value as getIsPackaged.
     */
    public boolean isIsPackaged() {
        return isPackaged;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null clears both the session and contentDao, which makes delete, refresh and
        // update throw and makes getMosaicList return null on a cache miss.
        this.daoSession = daoSession;
        contentDao = daoSession != null ? daoSession.getContentDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast with DaoException when no session has been attached through __setDaoSession.
        if (contentDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contentDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Needs an attached session. The DAO reloads this object's fields from the database in
        // place.
        if (contentDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contentDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Needs an attached session. It writes the current field values of this instance to the
        // database.
        if (contentDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        contentDao.update(this);
    }

    public PlayStatData getPlayStatData() {
        return playStatData;
    }

    public void setPlayStatData(PlayStatData playStatData) {
        this.playStatData = playStatData;
    }

    /**
     * Not parcelled; it must be set again after crossing a parcel boundary.
     */
    public MicroContent getMicroContent() {
        return microContent;
    }

    public void setMicroContent(MicroContent microContent) {
        this.microContent = microContent;
    }

    /**
     * Clears the cached list so the next getMosaicList call queries the DAO again. It is
     * synchronized to match the lock in getMosaicList.
     */
    public synchronized void resetMosaicList() {
        mosaicList = null;
    }

    /**
     * Replaces the list as a whole, with no DAO involved.
     */
    public void setPplList(List<ContentPPLData> pplList) {
        this.pplList = pplList;
    }

    /**
     * playCount has no other setter; the full constructor and the parcel also set it.
     */
    public void setPlayCount(BigInteger playCount) {
        this.playCount = playCount;
    }

}
