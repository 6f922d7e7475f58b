/*
 * Gson request body whose "uid" key holds a JSON array of UIDs, not a single string.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckEntryTicketRequest {
    @SerializedName("uid")
    private List<String> uids;

    public CheckEntryTicketRequest(List<String> uids) {
        this.uids = uids;
    }
}
