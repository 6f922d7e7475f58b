/*
 * Response whose ReturnData key holds one ArticleData object, not a list.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class RecentArticleResponse extends Response {
    @SerializedName("ReturnData")
    public ArticleData returnData;
}
