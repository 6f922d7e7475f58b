/*
 * Carries one primitive int sent as type, with the same JSON shape as RemoveSyncStatusRequest.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.sns;

import com.google.gson.annotations.SerializedName;

public class SurveySubscriptionRequest {

    @SerializedName("type")
    private int type;

    public SurveySubscriptionRequest(int type) {
        this.type = type;
    }
}
