/*
 * Wraps a single, possibly null, live stream status for passing on its own.
 */
package com.branodex.android.entity

data class LiveVideoStatus(val status: LiveVideoStreamResponse.LiveVideoStreamData.Status?)
