/*
 * Response wrapper whose ReturnData member parses into a single Content.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

/**
 * Same payload type as ContentResponse, under its own response class.
 */
public class ContentUploadFileResponse extends Response {

    @SerializedName("ReturnData")
    public Content returnData;

}
