/*
 * Response envelope whose ReturnData is a list of CoinData items for the user's coin history.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class UserCoinHistoryResponse extends Response {
    @SerializedName("ReturnData")
    public List<CoinData> returnData;
}
