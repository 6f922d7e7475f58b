/*
 * Wraps a transfer reply whose ReturnData is a plain string, exposed as the public token field and
 * null when absent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ImageTransferResponse extends Response {
    @SerializedName("ReturnData")
    public String token;
}
