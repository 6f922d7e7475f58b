/*
 * Holds one identifier under the key uid, set in the constructor and readable through getUid;
 * LineDemoRequest extends it to add more fields.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class UIDRequest {

    @SerializedName("uid")
    private String uid;

    public UIDRequest(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
