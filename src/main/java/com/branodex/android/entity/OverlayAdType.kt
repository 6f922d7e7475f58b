package com.branodex.android.entity

/**
 * The look of the overlay ad on article, fortune and weather screens. value is what the server's
 * A/B setting stores in the "article_overlay_ad_layout" preference; 0 shows no overlay ad.
 */
enum class OverlayAdType(val value: Int) {
    None(0),
    White(1),
    Gray(2),
    Black(3),
    BlackTransparent(4),
    LargeImage(5)
}
