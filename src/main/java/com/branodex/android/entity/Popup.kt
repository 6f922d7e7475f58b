package com.branodex.android.entity

import com.branodex.android.entity.serializer.ColorRGBStrSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ポップアップ
 * @property id ID
 * @property type ポップアップタイプ
 * @property image [Image]
 */
@Serializable
data class Popup(
    val id: String,
    val type: Type,
    val image: Image? = null,
) {
    /**
     * @property id ID
     * @property url 画像URL
     * @property buttonText ボタンテキスト
     * @property width 画像の横幅
     * @property height 画像の縦幅
     * @property deepLink ディープリンク
     * @property buttonBackgroundColor ボタンの背景色
     * @property buttonTextColor ボタンの文字色
     */
    @Serializable
    data class Image(
        val id: String,
        val url: String,
        @SerialName("button_text") val buttonText: String? = null,
        val width: Long,
        val height: Long,
        @SerialName("deeplink") val deepLink: String? = null,
        @SerialName("button_background_color") @Serializable(with = ColorRGBStrSerializer::class) val buttonBackgroundColor: ColorRGB? = null,
        @SerialName("button_text_color") @Serializable(with = ColorRGBStrSerializer::class) val buttonTextColor: ColorRGB? = null,
    )

    /**
     * Popup.type has no default, so every payload must carry a type field that matches one of
     * these constants.
     */
    @Serializable
    enum class Type {
        /**
         * The wire value is lowercase "image"; without this name the decoder would expect "IMAGE",
         * and any other string fails decoding by default.
         */
        @SerialName("image")
        IMAGE,
    }
}
