/*
 * Maps the view layer's video StartPattern onto the logging schema's StartVideo.StartPattern;
 * JvmName fixes the Java-facing class name.
 */
@file:JvmName("ContentListCallbackKt")

package com.branodex.android.feature.contentlist.view

import com.branodex.client.schema.log.StartVideo

internal fun ContentListCallback.StartPattern.convertToLogStartPattern(): StartVideo.StartPattern {
    return when (this) {
        ContentListCallback.StartPattern.Auto -> StartVideo.StartPattern.AutoPlay
        ContentListCallback.StartPattern.Click -> StartVideo.StartPattern.Click
    }
}
