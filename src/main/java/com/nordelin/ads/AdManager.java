package com.nordelin.ads;

/**
 * Receives the player and screen events of one ad, as forwarded by
 * {@link AdManagerBroadcastReceiver} and {@link ScreenStateBroadcastReceiver}.
 */
public interface AdManager {

    void onReadyToPlayAd();

    void onPlaying();

    void onCompletion();

    void onClick();

    void onClickThrough();

    void onMute();

    void onUnmute();

    void onClose();

    void onReplay();

    void onFailedToPlayAd(ErrorCode errorCode);

    void onScreenOff();

    void onScreenOn();
}
