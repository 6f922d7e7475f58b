/*
 * Mutable Gson model of one price tier, with plain getter and setter pairs over four JSON fields:
 * coin, currency, price and uid.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

public class TierPrice {

    /**
     * Boxed, so a reply without "coin" leaves it null, while price, a primitive, stays 0.0 when
     * absent.
     */
    @SerializedName(value = "coin")
    private Double coin;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "price")
    private double price;
    @SerializedName(value = "uid")
    private String uid;

    public Double getCoin() {
        return coin;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public String getUid() {
        return uid;
    }

    public void setCoin(Double coin) {
        this.coin = coin;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
