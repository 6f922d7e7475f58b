/*
 * Pairs an identifier and a token, sent under uid and token, both set only in the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class IsTransferredRequest {
    @SerializedName("uid")
    private String uid;
    @SerializedName("token")
    private String token;

    public IsTransferredRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
