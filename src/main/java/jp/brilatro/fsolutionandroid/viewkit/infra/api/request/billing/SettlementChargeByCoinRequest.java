/*
 * Body for a coin-based settlement charge, built empty and filled only through setters; Gson
 * writes each field under its annotated key, and with no getters the values are read only through
 * serialization.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

public class SettlementChargeByCoinRequest {

    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("isRental")
    private Boolean isRental;
    @SerializedName("type")
    private Integer type;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    /**
     * The keys Amount, Currency and OrderId start with a capital letter, unlike the field names,
     * so renaming a field keeps the wire key while editing the annotation changes it.
     */
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("OrderId")
    private String orderId;

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEncodedImageUID(String encodedImageUID) {
        this.encodedImageUID = encodedImageUID;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRental(Boolean rental) {
        isRental = rental;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
