/*
 * Response envelope whose ReturnData is the user's coin amount as a BigInteger of unbounded size.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class UserCoinResponse extends Response {
    @SerializedName("ReturnData")
    public BigInteger returnData;
}
