/*
 * Describes one styled link inside cached article content: its text and URL, colors, font and line
 * sizes, optional border, margin and padding, and optional ad-button styling.
 * kotlinx.serialization maps snake_case keys onto these properties through @SerialName.
 */
package com.branodex.android.entity.cachedarticle.contentpart

import com.branodex.android.entity.cachedarticle.common.Border
import com.branodex.android.entity.cachedarticle.common.Color
import com.branodex.android.entity.cachedarticle.common.Dimension
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input and then become null. fontSize,
 * linkActiveColor, markerColor, text and url have no default, so decoding fails when any of them
 * is missing.
 */
@Serializable
data class LinkPart(
  @SerialName("ad_button")
  val adButton: AdButton? = null,
  @SerialName("background_active_color")
  val backgroundActiveColor: Color? = null,
  @SerialName("background_color")
  val backgroundColor: Color? = null,
  @SerialName("font_bold")
  val fontBold: Int? = null,
  @SerialName("font_size")
  val fontSize: Float,
  @SerialName("line_height")
  val lineHeight: Float? = null,
  @SerialName("link_active_color")
  val linkActiveColor: Color,
  @SerialName("link_color")
  val linkColor: Color? = null,
  @SerialName("marker_color")
  val markerColor: Color,
  val border: Array<Border>? = null,
  val text: String,
  val url: String,
  val margin: Dimension? = null,
  val padding: Dimension? = null
) : ContentPart() {
    /**
     * Encoded as lowercase strings, so "center" decodes to CENTER; any other string fails
     * decoding.
     */
    @Serializable
    enum class Alignment {
        @SerialName("center")
        CENTER,
        @SerialName("right")
        RIGHT,
        @SerialName("left")
        LEFT,
    }

    /**
     * Only decoded when ad_button is present, and then every field here is required.
     */
    @Serializable
    data class AdButton(
      @SerialName("border_color")
      val borderColor: Color,
      @SerialName("border_width")
      val borderWidth: Float,
      @SerialName("corner_radius")
      val cornerRadius: Float,
      val height: Float,
      @SerialName("marker_active_color")
      val markerActiveColor: Color,
      @SerialName("marker_color")
      val markerColor: Color,
      @SerialName("marker_size")
      val markerSize: Float,
      @SerialName("shadow_color")
      val shadowColor: Color,
      @SerialName("shadow_offset")
      val shadowOffset: Array<Float>,
      @SerialName("shadow_opacity")
      val shadowOpacity: Float,
      @SerialName("text_align")
      val textAlign: Alignment
    )
}
