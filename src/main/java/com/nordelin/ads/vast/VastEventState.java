package com.nordelin.ads.vast;

/**
 * Playback progress of a VAST ad, in the order the events are reported.
 * {@link VastAd#compareStateNext} relies on this declaration order.
 */
public enum VastEventState {
    NONE,
    IMPRESSION,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE
}
