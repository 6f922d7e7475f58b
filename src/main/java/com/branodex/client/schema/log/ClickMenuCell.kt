/*
 * Stream-data event for a tapped menu cell. Its target is either a fixed enum constant or a string
 * built at runtime, and both kinds are held through the Target interface.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickMenuCell constructor(
    @Json(name = "target") val target: Target
) : StreamData {

    interface Target {
        val jsonValue: String
    }

    enum class StaticTarget(override val jsonValue: String) : Target {
        Reward("reward"),
        PushedArticleList("pushed_article_list"),
        Help("help"),
        AnnouncementList("announcement_list"),
        PushSettings("push_setting"),
        AreaSetting("area_setting"),
        VideoSetting("video_setting"),
        CacheClear("cache_clear"),
        LoginButton("login_button"),
        ReLoginButton("re_login_button"),
        PrivacyPolicy("privacy_policy"),
        OptoutSetting("optout_setting"),
        ExternalModulePolicy("external_module_policy"),
        TermsOfUse("terms_of_use"),
        Credit("credit"),
        License("license")
        ;
    }

    /**
     * Target kinds whose value is formatted from a runtime parameter by calling the constant like
     * a function.
     */
    enum class DynamicTarget constructor(val format: String) {
        Deeplink("deeplink:%s");

        /**
         * Fills format with param, so Deeplink("news") gives jsonValue "deeplink:news", and keeps
         * this constant to record which kind made the result.
         */
        operator fun invoke(param: String): Target =
            FixedDynamicStringMenuTarget(
                format.format(param),
                this
            )

        data class FixedDynamicStringMenuTarget(override val jsonValue: String, val enum: DynamicTarget) : Target
    }
}
