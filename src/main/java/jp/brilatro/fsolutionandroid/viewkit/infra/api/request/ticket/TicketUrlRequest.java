/*
 * Gson request body carrying the single uid for which a ticket URL is requested.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketUrlRequest {
    @SerializedName("uid")
    private String uid;

    public TicketUrlRequest(String uid) {
        this.uid = uid;
    }
}
