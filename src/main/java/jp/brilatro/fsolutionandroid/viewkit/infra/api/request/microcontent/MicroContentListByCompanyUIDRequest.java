/*
 * Requests micro content for one company by sending a company ID and a token; getters expose both
 * values.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.microcontent;

import com.google.gson.annotations.SerializedName;

public class MicroContentListByCompanyUIDRequest {

    /**
     * The field is named uid but goes on the wire as cuid and is read back through getCompanyUID.
     */
    @SerializedName("cuid")
    private String uid;

    @SerializedName("token")
    private String token;

    public MicroContentListByCompanyUIDRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getCompanyUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
