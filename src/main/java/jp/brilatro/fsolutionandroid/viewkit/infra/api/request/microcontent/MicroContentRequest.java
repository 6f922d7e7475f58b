/*
 * Adds an Integer from field to the uid request it extends.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.UIDRequest;

public class MicroContentRequest extends UIDRequest {

    @SerializedName("from")
    private Integer from;

    public MicroContentRequest(String uid, Integer from) {
        // Java requires the superclass constructor to run first, so the uid reaches UIDRequest
        // before from is set.
        super(uid);

        this.from = from;
    }
}
