/*
 * Response wrapper whose ReturnData member parses into an array of ContentSettlementList pricing
 * options.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ContentSettlementListResponse extends Response {

    @SerializedName("ReturnData")
    public ContentSettlementList[] returnData;

}
