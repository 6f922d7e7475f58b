package com.branodex.ads.sdk.android

/**
 * A type for setting auto play video configuration
 * 動画の自動再生設定。
 */
public enum class AutoPlaySettingType(
    val param: Int
) {
    /**
     * param values run 1 to 3 and are fixed; ordinals start at 0 and shift if entries are
     * reordered.
     */
    ALL(1),
    ONLY_WIFI(2),
    OFF(3)
}
