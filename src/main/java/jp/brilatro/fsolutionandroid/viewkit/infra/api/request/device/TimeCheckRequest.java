/*
 * Holds a date that is already a string; Gson sends it unchanged under the key date.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class TimeCheckRequest {

    @SerializedName("date")
    private String date;

    public TimeCheckRequest(String date) {
        this.date = date;
    }
}
