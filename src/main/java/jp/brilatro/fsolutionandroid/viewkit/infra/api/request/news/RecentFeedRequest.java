/*
 * Pairs a contentUID with a microUID, sent under keys matching the field names. The class checks
 * neither value for null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news;

import com.google.gson.annotations.SerializedName;

public class RecentFeedRequest {

    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("microUID")
    private String microUID;

    public RecentFeedRequest(String contentUID, String microUID) {
        this.contentUID = contentUID;
        this.microUID = microUID;
    }
}
