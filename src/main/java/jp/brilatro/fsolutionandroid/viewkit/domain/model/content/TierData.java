package jp.brilatro.fsolutionandroid.viewkit.domain.model.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A price tier: its UID, price, currency and coin price. Stored by TierDataDao and carried in
 * Content as the rental and purchase tiers.
 */
public class TierData implements Parcelable {
    private String uid;
    private double price;
    private String currency;
    private Double coin;

    public TierData() {
    }

    public TierData(String uid, double price, String currency, Double coin) {
        this.uid = uid;
        this.price = price;
        this.currency = currency;
        this.coin = coin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getCoin() {
        return coin;
    }

    public void setCoin(Double coin) {
        this.coin = coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeDouble(price);
        dest.writeString(currency);
        if (coin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(coin);
        }
    }

    protected TierData(Parcel in) {
        uid = in.readString();
        price = in.readDouble();
        currency = in.readString();
        coin = in.readByte() == 0 ? null : in.readDouble();
    }

    public static final Creator<TierData> CREATOR = new Creator<TierData>() {
        @Override
        public TierData createFromParcel(Parcel in) {
            return new TierData(in);
        }

        @Override
        public TierData[] newArray(int size) {
            return new TierData[size];
        }
    };
}
