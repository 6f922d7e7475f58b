package com.branodex.android.entity.cachedarticle.contentpart

import com.branodex.android.entity.cachedarticle.common.Border
import com.branodex.android.entity.cachedarticle.common.Color
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.common.Range
import com.branodex.android.entity.cachedarticle.contentpart.span.ColorSpan
import com.branodex.android.entity.cachedarticle.contentpart.span.LinkSpan
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property margin ブロックそのものの外側の外余白
 * @property padding ブロックそのものの内余白
 * @property text タイトル内容
 * @property fontSize フォントサイズ
 * @property lineHeight 行の高さ
 * @property links リンクスパンの配列
 */
@Serializable
data class TitlePart(
    val margin: Dimension? = null,
    val padding: Dimension? = null,
    val text: String? = null,
    @SerialName("font_size")
    val fontSize: Float,
    @SerialName("line_height")
    val lineHeight: Float,
    val links: Array<LinkSpan>? = null,
    val bold: Array<Range>? = null,
    val colors: Array<ColorSpan>? = null,
    @SerialName("font_bold")
    val fontBold: Int? = null,
    @SerialName("background_color")
    val backgroundColor: Color? = null,
    val border: Array<Border>? = null
) : ContentPart()
