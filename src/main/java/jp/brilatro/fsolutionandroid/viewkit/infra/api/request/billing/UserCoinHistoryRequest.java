/*
 * Paging parameters for a coin-history call, both sent as strings under pageNum and pageRow; the
 * setters store the given text without parsing or checking it.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

public class UserCoinHistoryRequest {

    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageRow")
    private String pageRow;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageRow(String pageRow) {
        this.pageRow = pageRow;
    }

}
