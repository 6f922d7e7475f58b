package com.branodex.android.extension

/** How a loaded image is fitted into its view. */
enum class ScaleType {
    CenterCrop,
    FitCenter,
    CenterInside
}
