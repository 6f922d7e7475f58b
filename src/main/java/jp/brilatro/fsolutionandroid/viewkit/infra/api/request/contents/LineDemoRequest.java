/*
 * Extends UIDRequest, so Gson writes the inherited uid alongside isDemo, contentUID and mid; uid
 * comes from the constructor and the rest from setters.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents;

import com.google.gson.annotations.SerializedName;

public class LineDemoRequest extends UIDRequest {

    /**
     * As a primitive, isDemo is never null and is always written, as false unless setDemo(true) is
     * called.
     */
    @SerializedName("isDemo")
    private boolean isDemo;
    @SerializedName("contentUID")
    private String contentUID;
    @SerializedName("mid")
    private String mid;

    public LineDemoRequest(String uid) {
        super(uid);
    }

    public void setContentUID(String contentUID) {
        this.contentUID = contentUID;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
