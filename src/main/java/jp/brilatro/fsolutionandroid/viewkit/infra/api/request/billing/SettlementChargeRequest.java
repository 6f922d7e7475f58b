/*
 * Body for a settlement charge, filled through setters and written to JSON by Gson under the
 * annotated keys; type is the only value that can be read back, through getType.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

public class SettlementChargeRequest {

    @SerializedName("appId")
    private String appId;
    @SerializedName("tierUID")
    private String tierUID;
    @SerializedName("type")
    private Integer type;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("encodedImageUID")
    private String encodedImageUID;
    @SerializedName("productId")
    private String productId;
    /**
     * Amount, Currency, OrderId and Token use capitalised keys while the other fields use camel
     * case, so each key must stay exactly as annotated when a field is renamed.
     */
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("Token")
    private String token;

    /**
     * Returns the boxed type, which stays null until setType is called, so unboxing it into an int
     * before then throws NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTierUID(String tierUID) {
        this.tierUID = tierUID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * With Gson's default settings, any field left null is left out of the JSON rather than sent
     * as null; this includes type before setType is called.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
