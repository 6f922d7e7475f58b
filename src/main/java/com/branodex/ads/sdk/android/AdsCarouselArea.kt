/*
 * Carousel ad regions, each with the string id that identifies it.
 */
package com.branodex.ads.sdk.android

enum class AdsCarouselArea(val id: String) {
    CtaText("cta_text"),
    Image("image"),
    Text("text")
}
