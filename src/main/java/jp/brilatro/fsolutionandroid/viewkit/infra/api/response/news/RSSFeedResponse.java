/*
 * Response whose ReturnData key is a JSON array that Gson turns into a list of ArticleData.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class RSSFeedResponse extends Response {
    @SerializedName("ReturnData")
    public List<ArticleData> returnData;
}
