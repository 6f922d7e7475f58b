/*
 * Base envelope for API responses: Gson fills the Completed status from the "Completed" key, and
 * subclasses add their own ReturnData field.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.common.Completed;

public class Response {
    @SerializedName("Completed")
    private Completed completed;

    public Completed getCompleted() {
        return completed;
    }

    public void setCompleted(Completed completed) {
        this.completed = completed;
    }

    /**
     * True only for NoData; a null status makes both this and isSuccess false.
     */
    public boolean isEmpty() {
        return completed == Completed.NoData;
    }

    public boolean isSuccess() {
        return completed == Completed.OK;
    }
}
