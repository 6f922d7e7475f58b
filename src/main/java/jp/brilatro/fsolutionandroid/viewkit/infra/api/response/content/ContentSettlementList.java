/*
 * Holds one pricing option for a content item, and can be passed between Android components as a
 * Parcelable. Gson fills it from the API, and the getRealPrice and getRealCurrency methods pick
 * between the option's own price and currency and those of its tier, based on a coin flag.
 * writeToParcel and the private Parcel constructor must read and write fields in exactly the same
 * order. Optional integers cross the parcel as 0, and the optional tier crosses as a presence byte
 * followed by a translated TierData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementListMethod;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

public class ContentSettlementList implements Parcelable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("type")
    private ContentSettlementListMethod type;

    @SerializedName("order")
    private int order;

    /**
     * Null means no package count. In a parcel both null and 0 become 0, and both read back as
     * null.
     */
    @SerializedName("packageCount")
    @Nullable
    private Integer packageCount;

    @SerializedName("price")
    private double price;

    @SerializedName("currency")
    private String currency;

    @SerializedName("rentalDays")
    @Nullable
    private Integer rentalDays;

    @SerializedName("rentalPlayDays")
    @Nullable
    private Integer rentalPlayDays;

    /**
     * When present and coins are disabled, the tier's price and currency replace the ones on this
     * object.
     */
    @SerializedName("tier")
    @Nullable
    private TierPrice tier;

    @SerializedName("registerDate")
    private Date registerDate;

    @SerializedName("modifyDate")
    private Date modifyDate;

    public String getContentUID() {
        return contentUID;
    }

    public String getCurrency() {
        return currency;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public int getOrder() {
        return order;
    }

    @Nullable
    public Integer getPackageCount() {
        return packageCount;
    }

    public double getPrice() {
        return price;
    }

    public Date getRegisterDate() {
        return registerDate;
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
    public TierPrice getTier() {
        return tier;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public ContentSettlementListMethod getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    // TierPlanの値の取得
    @NonNull
    public String getRealCurrency(@NonNull Context context) {
        // Both Context overloads read the coin flag from MetaData.isCoinEnabled and pass it to the
        // boolean overloads.
        return getRealCurrency(MetaData.isCoinEnabled(context));
    }

    // TierPlanの値の取得
    public Double getRealPrice(@NonNull Context context) {
        return getRealPrice(MetaData.isCoinEnabled(context));
    }

    @NonNull
    public String getRealCurrency(boolean isCoinEnabled) {
        String _currency;
        // コインの利用が許可されておらずtierがある場合、tierの通貨とする（未設定ならJPY）
        if (!isCoinEnabled && tier != null) {
            _currency = tier.getCurrency();
        } else {
            _currency = currency;
        }
        // A missing currency from either source falls back to JPY, which is why the result is
        // never null.
        return _currency != null ? _currency : "JPY";
    }


    // TierPlanの値の取得
    public Double getRealPrice(boolean isCoinEnabled) {
        // コインの利用が許可されていない場合
        if (!isCoinEnabled && tier != null) {
            // The tier's price is returned as is, without consulting the price field.
            return tier.getPrice();
        } else {
            // price is a primitive double, so this branch never yields null. Example: with coins
            // enabled and price 500.0, the result is 500.0 regardless of the tier.
            return price;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the private constructor field for
        // field, or later reads get the wrong values.
        dest.writeString(uid);
        dest.writeString(contentUID);
        dest.writeString(title);
        // type must be non-null. It travels as its int value and is restored through
        // ContentSettlementListMethod.fromValue.
        dest.writeInt(type.getValue());
        dest.writeInt(order);
        // rentalDays and rentalPlayDays below use the same encoding: null is written as 0, and any
        // 0 read back becomes null.
        dest.writeInt(packageCount != null ? packageCount: 0);
        dest.writeDouble(price);
        dest.writeString(currency);
        dest.writeInt(rentalDays != null ? rentalDays: 0);
        dest.writeInt(rentalPlayDays != null ? rentalPlayDays: 0);
        // This presence byte comes before the optional tier so the reader knows whether a
        // parcelable follows.
        dest.writeByte((byte) (tier != null ? 1 : 0));
        if (tier != null) {
            // The tier is converted to TierData for writing, and the constructor converts it back
            // with the same translator.
            dest.writeParcelable(new TierDataTranslator().translate(tier), flags);
        }
        // Both dates must be non-null. They travel as epoch milliseconds and are rebuilt with new
        // Date.
        dest.writeLong(registerDate.getTime());
        dest.writeLong(modifyDate.getTime());
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ContentSettlementList createFromParcel(Parcel in) {
            return new ContentSettlementList(in);
        }

        @Override
        public ContentSettlementList[] newArray(int size) {
            return new ContentSettlementList[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    private ContentSettlementList(Parcel in) {
        uid = in.readString();
        contentUID = in.readString();
        title = in.readString();
        type = ContentSettlementListMethod.fromValue(in.readInt());
        order = in.readInt();
        packageCount = in.readInt();
        // Restores the null meaning of 0. For example, a written packageCount of 0, whether it was
        // null or 0 before, comes back as null.
        if (packageCount == 0) {
            packageCount = null;
        }
        price = in.readDouble();
        currency = in.readString();
        rentalDays = in.readInt();
        if (rentalDays == 0) {
            rentalDays = null;
        }
        rentalPlayDays = in.readInt();
        if (rentalPlayDays == 0) {
            rentalPlayDays = null;
        }
        if (in.readByte() > 0) {
            // TierData's class loader is used so the parcelable can be unmarshalled.
            TierData tierData = in.readParcelable(TierData.class.getClassLoader());
            tier = new TierDataTranslator().translate(tierData);
        }
        registerDate = new Date(in.readLong());
        modifyDate =  new Date(in.readLong());
    }

}
