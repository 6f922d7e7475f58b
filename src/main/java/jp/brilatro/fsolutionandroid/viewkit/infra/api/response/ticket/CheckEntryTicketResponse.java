/*
 * Response whose ReturnData array Gson maps to a list of Ticket objects.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class CheckEntryTicketResponse extends Response {

    @SerializedName("ReturnData")
    public List<Ticket> returnData;
}
