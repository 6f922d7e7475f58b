package com.branodex.client.schema.log

import com.squareup.moshi.Json

// radikoの再生action
enum class RadikoPlayActionTrigger {
    // コントロールセンターからのアクションによる再生
    @Json(name = "control_center")
    ControlCenter,

    // 一覧画面からの再生
    @Json(name = "list")
    List,

    // 詳細画面からの再生
    @Json(name = "detail_page")
    DetailPage,

    // iOS固有の再生Action / 他に再生されていたオーディオが割り込み終わったときの再生
    @Json(name = "return_from_interruption")
    ReturnFromInterrupion,

    // iOS固有の再生アクション / 他の再生されていたオーディオの再生によりsessionがinactiveになったときの再生
    @Json(name = "start_other_audio")
    StartOtherAudio,

    // iOS固有の再生アクション　/ 他の再生されていたオーディオが再生されたことによるsessionが割り込みで他のオーディオが再生された時
    @Json(name = "interruption_by_other")
    InterruptionByOther,

    // その他
    @Json(name = "other")
    Other,

    // 他の再生アクションによる再生 ex: ロック画面など
    @Json(name = "start_other")
    StartOther
}
