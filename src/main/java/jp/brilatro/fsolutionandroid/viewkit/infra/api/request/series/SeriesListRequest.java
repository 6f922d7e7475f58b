/*
 * Requests a page of series of a given integer type for one company, with a token; getters return
 * each stored value.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.series;

import com.google.gson.annotations.SerializedName;

public class SeriesListRequest {

    /**
     * A primitive int cannot be null, so a type value is always present, even when it is 0.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("pageNum")
    private String pageNum;

    @SerializedName("pageRow")
    private String pageRow;

    @SerializedName("token")
    private String token;

    /**
     * Stored as companyUID but sent under the key cuid, the same key
     * MicroContentListByCompanyUIDRequest uses.
     */
    @SerializedName("cuid")
    private String companyUID;

    public SeriesListRequest(int type, String pageNum, String pageRow, String token, String companyUID) {
        this.type = type;
        this.pageNum = pageNum;
        this.pageRow = pageRow;
        this.token = token;
        this.companyUID = companyUID;
    }

    public String getCompanyUID() {
        return companyUID;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageRow() {
        return pageRow;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }
}
