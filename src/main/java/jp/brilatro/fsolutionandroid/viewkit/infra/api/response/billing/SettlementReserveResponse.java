/*
 * Response envelope whose ReturnData is one SettlementReserve object carrying the order id.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class SettlementReserveResponse extends Response {
    @SerializedName("ReturnData")
    public SettlementReserve returnData;
}
