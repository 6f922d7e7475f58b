/*
 * Holds one content item as Gson parses it from an API response: identity, titles and
 * descriptions, purchase and rental pricing, dates, playback limits, mosaic settings, ads and
 * payment info. Gson fills each field from the JSON key in its @SerializedName, and callers read
 * the values through getters. setModifyDate is the only public setter. The nested
 * AdvertiseMapListDeserializer turns a JSON array into an AdvertiseMapList and skips cancelled
 * entries. The two tier getters drop a tier that has no uid and clear the field, so later calls
 * also see null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData;

/**
 * Primitive fields default to 0 or false when their key is missing from the JSON, while boxed and
 * object fields stay null, so nullability follows the declared type.
 */
public class Content {
    @SerializedName("uid")
    private String uid;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("modifyDate")
    private Date modifyDate;
    @SerializedName("localizedTitle")
    private String localizedTitle;
    // 再生回数
    @SerializedName("playCount")
    @Nullable
    private BigInteger playCount;
    // 購入金額
    @SerializedName("purchasePrice")
    @Nullable
    private Double purchasePrice;
    /**
     * A purchaseTier without a uid is treated as missing: getPurchaseTier replaces it with null on
     * first access.
     */
    @SerializedName("purchaseTier")
    @Nullable
    private TierPrice purchaseTier;
    // 購入通貨単位
    @SerializedName("purchaseCurrency")
    @Nullable
    private String purchaseCurrency;
    // 説明
    @SerializedName("description")
    @Nullable
    private String description;
    // 説明 多言語対応
    @SerializedName("localizedDescription")
    @Nullable
    private String localizedDescription;
    @SerializedName("status")
    private int status;
    /**
     * Boxed, so an absent freeType stays null rather than 0.
     */
    @SerializedName("freeType")
    private Integer freeType;
    @SerializedName("rentalPrice")
    @Nullable
    private Double rentalPrice;
    /**
     * Same rule as purchaseTier: getRentalTier clears a rentalTier whose uid is null.
     */
    @SerializedName("rentalTier")
    @Nullable
    private TierPrice rentalTier;
    // レンタル通貨タイプ
    @SerializedName("rentalCurrency")
    @Nullable
    private String rentalCurrency;
    // 配信ステータス
    @SerializedName("distributionStatus")
    private boolean distributionStatus;
    @SerializedName("rentalDays")
    @Nullable
    private Integer rentalDays;
    @SerializedName("rentalPlayDays")
    @Nullable
    private Integer rentalPlayDays;
    @SerializedName("thirdAppAd")
    @Nullable
    private ContentThirdAppAd thirdAppAd;
    /**
     * Typed as the billing response PaymentData, which is a different class from the domain-model
     * PaymentData used by ContentPaymentResponse.
     */
    @SerializedName("paymentInfo")
    @Nullable
    private PaymentData paymentData;
    @SerializedName("videoDTO")
    @Nullable
    private UploadFileData uploadData;
    @SerializedName("inputImage")
    @Nullable
    private ImageData inputImage;
    @SerializedName("rentalOption")
    @Nullable
    private Integer rentalOption;
    @SerializedName("isPackaged")
    private boolean isPackaged;
    // 開始日時
    @SerializedName("startDate")
    private Date startDate;
    // 終了日時
    @SerializedName("endDate")
    private Date endDate;
    // モザイク設定
    @SerializedName("mosaicList")
    @Nullable
    private List<ContentMosaicData> mosaicList;
    // 試聴設定
    @SerializedName("tryDate")
    @Nullable
    private Date tryDate;
    // 精算方式
    @SerializedName("settlementMethod")
    private int settlementMethod;
    // 対応端末数
    @SerializedName("allowDeviceCount")
    private Integer allowDeviceCount;
    // 再生可能バージョン
    @SerializedName("viewerMinimumVersion")
    private Integer viewerMinimumVersion;
    @SerializedName("allowDownload")
    private Boolean isAllowDownload;
    /**
     * When Gson uses AdvertiseMapListDeserializer for this type, this holds only the mappings
     * whose status is not Cancelled.
     */
    @SerializedName("advertiseMapList")
    @Nullable
    private AdvertiseMapList advertiseMaps;
    @SerializedName("publicStatus")
    private int publicStatus;
    // 登録日
    @SerializedName("registerDate")
    private Date registerDate;
    // 配信国設定
    @SerializedName("regionAllowed")
    private ContentAllowType isRegionAllowed;

    /**
     * Gson can use this no-argument constructor to create the instance before it fills the fields
     * reflectively.
     */
    public Content() {}

    // modifyDateのセッター
    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    // GSON用のデシリアライザ（キャンセル済みのマッピングは除外する）
    static class AdvertiseMapListDeserializer implements JsonDeserializer<AdvertiseMapList> {
        /**
         * Builds the map list by reading each array element's raw status first, and converts to
         * AdvertiseMapping only the elements that pass the filter.
         */
        @Override
        public AdvertiseMapList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The list starts empty, so an empty array, or one where every entry is cancelled,
            // yields an empty AdvertiseMapList rather than null.
            AdvertiseMapList advertiseMapList = new AdvertiseMapList();
            // Gson's getAsJsonArray throws IllegalStateException when the element is not an array,
            // and that exception is not caught here.
            JsonArray jsonArray = json.getAsJsonArray();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // Each element must be a JSON object with a numeric status member, because its
                // status is read before any other part of it.
                int status = jsonObject.get("status").getAsInt();

                // For three elements where only the second carries the Cancelled value, the result
                // holds the first and third, in array order.
                if (status != Status.Cancelled.getValue()) {
                    // Delegating to the context applies Gson's normal binding for
                    // AdvertiseMapping, including any adapters registered for that class.
                    AdvertiseMapping advertiseMapping = context.deserialize(jsonObject, AdvertiseMapping.class);
                    advertiseMapList.addMapping(advertiseMapping);
                }
            }

            return advertiseMapList;
        }
    }

    // AdvertiseMaps Getter
    @Nullable
    public AdvertiseMapList getAdvertiseMaps() {
        return advertiseMaps;
    }

    /**
     * Wraps a list of mappings so callers can walk it with a for-each loop.
     */
    public static class AdvertiseMapList implements Iterable<AdvertiseMapping> {
        private List<AdvertiseMapping> mappings = new ArrayList<>();

        /**
         * Package-private, so code outside this package cannot add mappings through this method.
         */
        void addMapping(AdvertiseMapping mapping) {
            mappings.add(mapping);
        }

        /**
         * Returns the internal list itself, not a copy, so changes made through it show up in
         * later iteration.
         */
        public List<AdvertiseMapping> toList() {
            return mappings;
        }

        @Override
        public Iterator<AdvertiseMapping> iterator() {
            // Iterates the same backing list, so removing through this iterator removes the
            // mapping from the list.
            return mappings.listIterator();
        }
    }

    @Nullable
    public Integer getRentalOption() {
        return rentalOption;
    }

    public boolean isPackaged() {
        return isPackaged;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Nullable
    public PaymentData getPaymentData() {
        return paymentData;
    }

    /**
     * Primitive, so 0 when the key is absent.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the response had no playCount.
     */
    public BigInteger getPlayCount() {
        return playCount;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public Double getPurchasePrice() {
        return purchasePrice;
    }

    @Nullable
    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public ContentAllowType getRegionAllowed() {
        return isRegionAllowed;
    }

    public int getType() {
        return type;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public Integer getFreeType() {
        return freeType;
    }

    @Nullable
    public Double getRentalPrice() {
        return rentalPrice;
    }

    @Nullable
    public String getRentalCurrency() {
        return rentalCurrency;
    }

    public boolean isDistributionStatus() {
        return distributionStatus;
    }

    @Nullable
    public Integer getRentalDays() {
        return rentalDays;
    }

    @Nullable
    public Integer getRentalPlayDays() {
        return rentalPlayDays;
    }

    @Nullable
    public ContentThirdAppAd getThirdAppAd() {
        return thirdAppAd;
    }

    @Nullable
    public TierPrice getRentalTier() {
        // Example: a rentalTier parsed with price data but no uid comes back as null here, and the
        // field itself is set to null, so every later call returns null without checking again.
        if (rentalTier != null) {
            if (rentalTier.getUid() == null) {
                rentalTier = null;
            }
        }
        return rentalTier;
    }

    @Nullable
    public TierPrice getPurchaseTier() {
        // Same rule as getRentalTier: the first call nulls a tier that has no uid, so the field
        // changes as a side effect of reading it.
        if (purchaseTier != null) {
            if (purchaseTier.getUid() == null) {
                purchaseTier = null;
            }
        }
        return purchaseTier;
    }

    @Nullable
    public UploadFileData getUploadData() {
        return uploadData;
    }

    @Nullable
    public ImageData getInputImage() {
        return inputImage;
    }

    @Nullable
    public Date getTryDate() {
        return tryDate;
    }

    public int getSettlementMethod() {
        return settlementMethod;
    }

    /**
     * Null when the key is absent, so callers unboxing it must check first.
     */
    public Integer getAllowDeviceCount() {
        return allowDeviceCount;
    }

    public Integer getViewerMinimumVersion() {
        return viewerMinimumVersion;
    }

    @Nullable
    public List<ContentMosaicData> getMosaicList() {
        return mosaicList;
    }

    /**
     * Returns the same field as getAllowDownload, and may be null when allowDownload was missing.
     */
    public Boolean getIsAllowDownload() {
        return isAllowDownload;
    }

    public Boolean getAllowDownload() {
        return isAllowDownload;
    }
}
