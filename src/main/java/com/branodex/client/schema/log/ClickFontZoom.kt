/*
 * Records a font zoom change: where it happened, which button triggered it, and the size before
 * and after. The two nested enums fix the JSON strings written for the button position and the
 * sizes.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * The Kotlin names say zoom, but the JSON keys are old_font_size and new_font_size, and both use
 * FontSize.
 */
data class ClickFontZoom (
    @Json(name = "location") val location: Location,
    @Json(name = "font_zoom_button_position") val fontZoomButtonPosition: FontZoomButtonPosition,
    @Json(name = "old_font_size") val oldFontZoom: FontSize,
    @Json(name = "new_font_size") val newFontZoom: FontSize
) : StreamData {
    /**
     * Each constant is written as its Json name, so FooterToolbar becomes footer_toolbar.
     */
    enum class FontZoomButtonPosition {
        /**
         * フッターツールバーのボタン
         */
        @Json(name = "footer_toolbar")
        FooterToolbar,

        /**
         * フッターポップアップメニュー
         */
        @Json(name = "footer_pop_up_menu")
        FooterPopUpMenu
    }

    /**
     * Declared from smallest to largest and written by Json name, so ExtraLarge becomes
     * extra_large.
     */
    enum class FontSize {
        /**
         * 極小
         */
        @Json(name = "extra_small")
        ExtraSmall,

        /**
         * 小
         */
        @Json(name = "small")
        Small,

        /**
         * 普通
         */
        @Json(name = "regular")
        Regular,

        /**
         * 大
         */
        @Json(name = "large")
        Large,

        /**
         * 極大
         */
        @Json(name = "extra_large")
        ExtraLarge
    }
}
