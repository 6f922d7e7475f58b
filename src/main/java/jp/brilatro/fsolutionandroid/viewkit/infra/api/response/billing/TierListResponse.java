/*
 * Response envelope whose ReturnData is a list of TierPrice entries; the list is null when the key
 * is absent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TierPrice;

public class TierListResponse extends Response {
    @SerializedName("ReturnData")
    public List<TierPrice> returnData;
}
