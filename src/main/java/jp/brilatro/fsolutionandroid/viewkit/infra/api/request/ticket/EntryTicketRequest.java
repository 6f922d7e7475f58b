/*
 * Gson request body carrying the single uid used for a ticket entry.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket;

import com.google.gson.annotations.SerializedName;

public class EntryTicketRequest {
    @SerializedName("uid")
    private String uid;

    public EntryTicketRequest(String uid) {
        this.uid = uid;
    }
}
