/*
 * Wraps a payment-history reply whose ReturnData JSON array is parsed into an array of
 * PaymentHistoryData, or null when the key is absent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * Response for payment history
 */
public class PaymentHistoryResponse extends Response {
    @SerializedName("ReturnData")
    public PaymentHistoryData[] returnData;
}
