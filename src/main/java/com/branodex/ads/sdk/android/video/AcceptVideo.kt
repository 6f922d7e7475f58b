/*
 * Defines two enum constants, each carrying the lowercase string stored in param.
 */
package com.branodex.ads.sdk.android.video

enum class AcceptVideo(val param: String) {
    LIST("list"),
    OVERLAY("overlay")
}
