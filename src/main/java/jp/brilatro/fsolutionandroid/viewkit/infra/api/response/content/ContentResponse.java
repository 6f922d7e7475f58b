/*
 * Response wrapper whose ReturnData member parses into a single Content.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * Content's own parsing rules apply to the payload.
 */
public class ContentResponse extends Response {

    @SerializedName("ReturnData")
    public Content returnData;

}
