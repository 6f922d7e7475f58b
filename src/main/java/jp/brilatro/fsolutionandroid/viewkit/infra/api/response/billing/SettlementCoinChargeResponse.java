/*
 * Response envelope whose ReturnData is a BigInteger, so the returned integer is not limited to
 * long range.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class SettlementCoinChargeResponse extends Response {
    @SerializedName("ReturnData")
    public BigInteger returnData;
}
