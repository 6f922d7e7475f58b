/*
 * Asks for one page of micro content filtered by tag, carrying a token; getters return each value
 * unchanged.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

public class MicroContentListRequest {

    @SerializedName("tag")
    private String tag;

    /**
     * Page number and page size are Strings, so a value of "2" is sent as the JSON string "2", not
     * the number 2. Any numeric check is left to the caller.
     */
    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("pageRow")
    private String pageRow;

    @SerializedName("token")
    private String token;

    public MicroContentListRequest(String tag, String pageNum, String pageRow, String token) {
        this.tag = tag;
        this.pageNum = pageNum;
        this.pageRow = pageRow;
        this.token = token;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageRow() {
        return pageRow;
    }

    public String getTag() {
        return tag;
    }

    public String getToken() {
        return token;
    }
}
