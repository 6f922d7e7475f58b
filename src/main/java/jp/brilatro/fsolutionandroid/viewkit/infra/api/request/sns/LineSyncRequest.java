/*
 * Has the same shape as FacebookSyncRequest: one String sent under the key token.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns;

import com.google.gson.annotations.SerializedName;

public class LineSyncRequest {

    @SerializedName("token")
    private String token;

    public LineSyncRequest(String token) {
        this.token = token;
    }
}
