/*
 * Holds one access token string, sent under the JSON key token to sync an account.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns;

import com.google.gson.annotations.SerializedName;

public class FacebookSyncRequest {

    @SerializedName("token")
    private String token;

    public FacebookSyncRequest(String token) {
        this.token = token;
    }
}
