/*
 * Gson target for the result of recording a play, holding a bufferId and a playId read from the
 * JSON keys of the same names.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat;

import com.google.gson.annotations.SerializedName;

public class PlayStatData {

    @SerializedName("bufferId")
    private String bufferId;

    @SerializedName("playId")
    private String playId;

    public String getBufferId() {
        return bufferId;
    }

    public String getPlayId() {
        return playId;
    }

}
