/*
 * Gson response envelope whose ReturnData payload arrives as a plain string.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response;

import com.google.gson.annotations.SerializedName;

public class MessageResponse extends Response {
    @SerializedName("ReturnData")
    public String returnData;
}
