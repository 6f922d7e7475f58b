package com.nordelin.ads.vast;

/**
 * VAST tracking events. toString gives the value of the Tracking element's event attribute.
 */
public enum VastTrackingEvent {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    PROGRESS("progress"),
    REWIND("rewind"),
    RESUME("resume"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    EXPAND("expand"),
    COLLAPSE("collapse"),
    ACCEPT_INVITATION_LINEAR("acceptInvitationLinear"),
    CLOSE_LINEAR("closeLinear"),
    SKIP("skip"),
    EXT_INVIEW("inView"),
    EXT_OUTVIEW("outView");

    private final String name;

    VastTrackingEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
