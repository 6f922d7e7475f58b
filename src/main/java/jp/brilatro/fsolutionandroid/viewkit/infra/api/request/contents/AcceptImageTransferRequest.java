/*
 * Wraps one token under the key token; the constructor sets it, and setToken can overwrite it
 * before the object is serialized.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class AcceptImageTransferRequest {
    @SerializedName("token")
    private String token;

    public AcceptImageTransferRequest(String token) {
        this.token = token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
