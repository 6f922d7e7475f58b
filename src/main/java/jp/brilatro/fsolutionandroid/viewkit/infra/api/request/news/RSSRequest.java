/*
 * Sends a page number, kept as a String, and a token under the keys pageNum and token.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news;

import com.google.gson.annotations.SerializedName;

public class RSSRequest {

    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("token")
    private String token;

    public RSSRequest(String pageNum, String token) {
        this.pageNum = pageNum;
        this.token = token;
    }
}
