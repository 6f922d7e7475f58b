/*
 * Response whose ReturnData key holds an ArticleListData, so callers reach the articles through
 * returnData.getList().
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class ArticleResponse extends Response {

    @SerializedName("ReturnData")
    public ArticleListData returnData;

}
