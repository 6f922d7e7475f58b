/*
 * Response whose ReturnData key carries a single string, exposed as the public returnData field.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class CssResponse extends Response {
    @SerializedName("ReturnData")
    public String returnData;
}
