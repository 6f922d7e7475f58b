/*
 * Sends two credentials packed into one JSON array under the key token.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns;

import com.google.gson.annotations.SerializedName;

public class TwitterSyncRequest {

    @SerializedName("token")
    private String[] token;

    public TwitterSyncRequest(String accessToken, String accessTokenSecret) {
        // The array has two fixed slots, so the server receives [accessToken, accessTokenSecret],
        // and the index order must not change.
        token = new String[2];
        token[0] = accessToken;
        token[1] = accessTokenSecret;
    }
}
