/*
 * Gson target for one page of articles: "list" maps to the article list and "listKey" to a
 * companion string, and either is null when its key is absent.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleListData {

    @SerializedName("list")
    private List<ArticleData> list;

    @SerializedName("listKey")
    private String listKey;

    public List<ArticleData> getList() {
        return list;
    }

    public String getListKey() {
        return listKey;
    }


}
