/*
 * Gson request body that logs an external playback. It holds a URL, a numeric type, a play id, a
 * play date string and the current position as an integer.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.stat;

import com.google.gson.annotations.SerializedName;

public class AddExternalPlayRequest {
    /**
     * The field is named logUrl, but its JSON key is "url".
     */
    @SerializedName("url")
    private String logUrl;
    @SerializedName("type")
    private Integer type;
    @SerializedName("playId")
    private String playId;
    @SerializedName("playDate")
    private String playDate;
    @SerializedName("currentTime")
    private Integer currentTime;

    public AddExternalPlayRequest(String url, Integer type, String playId, String playDate, Integer currentTime) {
        this.logUrl = url;
        this.type = type;
        this.playId = playId;
        this.playDate = playDate;
        this.currentTime = currentTime;
    }
}
