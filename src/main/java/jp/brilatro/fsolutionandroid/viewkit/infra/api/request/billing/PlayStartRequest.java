/*
 * Holds the two values of a play-start call as strings, which Gson writes under the keys
 * contentUID and playStartDate; the setters fill them and the getters read them back.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.billing;

import com.google.gson.annotations.SerializedName;

public class PlayStartRequest {

    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("playStartDate")
    private String playStartDate;

    public String getContentUID() {
        return contentUID;
    }

    /**
     * playStartDate is a string the caller has already formatted; nothing here checks or converts
     * it.
     */
    public String getPlayStartDate() {
        return playStartDate;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setPlayStartDate(String playStartDate) {
        this.playStartDate = playStartDate;
    }
}
