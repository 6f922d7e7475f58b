/*
 * Models a paragraph of cached article content as a ContentPart, pairing optional box styling and
 * font settings with text whose bold ranges, colored spans and link spans are kept as separate
 * arrays for kotlinx.serialization to decode.
 */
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
 * The snake_case keys map through SerialName; lineHeight is the only property without a default,
 * so decoding fails when "line_height" is absent.
 */
@Serializable
data class ParagraphPart(
    val margin: Dimension? = null,
    val padding: Dimension? = null,
    @SerialName("background_color")
    val backgroundColor: Color? = null,
    val border: Array<Border>? = null,
    @SerialName("font_size")
    val fontSize: Float? = null,
    @SerialName("line_height")
    val lineHeight: Float,
    @SerialName("font_bold")
    val fontBold: Int? = null,
    val bold: Array<Range>? = null,
    val colors: Array<ColorSpan>? = null,
    val links: Array<LinkSpan>? = null,
    val text: String? = null,
) : ContentPart()
