/*
 * Gson model whose "ReturnData" value is parsed as a ContentAllowType rather than a full Content,
 * on top of what Response holds.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class StartContentResponseLatest extends Response {

    @SerializedName(value = "ReturnData")
    public ContentAllowType returnData;
}
