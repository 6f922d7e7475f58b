/*
 * Gson target pairing a contentUID with a confirmed flag. Because confirmed is a primitive, it is
 * false when the key is missing, and both setters let callers change a ticket after parsing.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket;

import com.google.gson.annotations.SerializedName;

public class Ticket {

    @SerializedName("contentUID")
    private String contentUID;

    @SerializedName("confirmed")
    private boolean confirmed;

    public String getContentUID() {
        return contentUID;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

}
