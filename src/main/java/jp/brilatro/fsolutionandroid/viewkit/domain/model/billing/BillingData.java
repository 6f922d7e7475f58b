/*
 * Holds one purchase record: the settlement request and content it pays for, a consumed flag, and
 * purchase details whose fields carry Gson SerializedName keys. The details come either from
 * setters and JSON mapping, or from the reflective constructor. That constructor reads them off a
 * purchase object of any class by calling fixed getter names.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.billing;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ConcurrentDateFormatAccess;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing.SettlementChargeRequest;

public final class BillingData {
    /**
     * Has no SerializedName key and may be null; it is only set through setBundle.
     */
    @Nullable
    private Bundle bundle;
    @SerializedName("chargeRequest")
    private SettlementChargeRequest chargeRequest;
    @SerializedName("content")
    private Content content;
    /**
     * Starts false until setConsumed marks the purchase as consumed.
     */
    @SerializedName("isConsumed")
    private boolean isConsumed = false;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("purchaseState")
    private Integer purchaseState;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("purchaseTime")
    private Long purchaseTime;
    @SerializedName("developerPayload")
    private String developerPayload;
    @SerializedName("purchaseToken")
    private String purchaseToken;
    @SerializedName("paymentId")
    private String paymentId;

    public BillingData() {
    }

    @Nullable
    public Bundle getBundle() {
        return bundle;
    }

    public SettlementChargeRequest getChargeRequest() {
        return chargeRequest;
    }

    public Content getContent() {
        return content;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isConsumed() {
        return isConsumed;
    }

    public void setBundle(@Nullable final Bundle bundle) {
        this.bundle = bundle;
    }

    public void setChargeRequest(SettlementChargeRequest chargeRequest) {
        this.chargeRequest = chargeRequest;
    }

    public void setConsumed(boolean consumed) {
        isConsumed = consumed;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Each getter is looked up by name on the runtime class of data and invoked; a missing method,
     * a non-String result or a null data propagates as an exception out of the constructor.
     * purchaseToken takes getPurchaseId and developerPayload takes getPassThroughParam, while
     * packageName and purchaseState are not set here.
     */
    public BillingData(final String orderId, final Object data) throws Exception {
        this.orderId = orderId;
        this.productId = (String) data.getClass().getMethod("getItemId").invoke(data);

        final String paytime = (String) data.getClass().getMethod("getPurchaseDate").invoke(data);
        // NOTE:数値文字列が来る環境と日付が来る環境があった
        try {
            this.purchaseTime = Long.parseLong(paytime, 10);
        } catch (NumberFormatException nfe) {
            // If the date parse also fails for any reason, purchaseTime stays null rather than
            // aborting the constructor.
            try {
                final ConcurrentDateFormatAccess format = new ConcurrentDateFormatAccess("YYYY.MM.DD HH:mm:ss", Locale.getDefault(), null);
                this.purchaseTime = format.convertStringToDate(paytime).getTime();
            } catch (final Exception pe) {
                // do nothing
            }
        }
        this.developerPayload = (String) data.getClass().getMethod("getPassThroughParam").invoke(data);
        this.purchaseToken = (String) data.getClass().getMethod("getPurchaseId").invoke(data);
        this.paymentId = (String) data.getClass().getMethod("getPaymentId").invoke(data);
    }
}
