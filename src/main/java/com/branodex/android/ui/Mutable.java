/*
 * Lets callers check mute availability and state, and toggle muting.
 */
package com.branodex.android.ui;

public interface Mutable {

    boolean canMute();

    boolean isVideoAdMuted();

    void toggleMute();

}
