/*
 * Carries age and gender as nullable Integers for a user-info update.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.request.device;

import com.google.gson.annotations.SerializedName;

public class UpdateUserInfoRequest {

    @SerializedName("age")
    private Integer age;

    @SerializedName("userSex")
    private Integer gender;

    public UpdateUserInfoRequest(Integer age, Integer gender) {
        this.age = age;
        this.gender = gender;
    }
}
