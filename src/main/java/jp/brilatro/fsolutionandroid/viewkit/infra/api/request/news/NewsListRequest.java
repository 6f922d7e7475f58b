/*
 * Asks for a page of news items, sending userId, password, listKey, pageNum and pageRow as JSON
 * strings under keys identical to the field names.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.news;

import com.google.gson.annotations.SerializedName;

public class NewsListRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("password")
    private String password;

    @SerializedName("listKey")
    private String listKey;

    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("pageRow")
    private String pageRow;

    /**
     * All five parameters are Strings, so the compiler cannot catch a swapped pair; keep the order
     * userId, password, listKey, pageNum, pageRow.
     */
    public NewsListRequest(String userId, String password, String listKey, String pageNum, String pageRow) {
        this.userId = userId;
        this.password = password;
        this.listKey = listKey;
        this.pageNum = pageNum;
        this.pageRow = pageRow;
    }
}
