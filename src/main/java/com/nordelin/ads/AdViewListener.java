package com.nordelin.ads;

/**
 * What an {@link AdView} needs from its owner: the loaded ad, its look, and where its events go.
 */
public interface AdViewListener {

    AdConfiguration getAdConfiguration();

    int getBackgroundColor();

    int getBaseControlSize();

    boolean isReady();

    void load();

    void onAdViewInvisible();

    void onAdViewVisible();

    void onClick();

    void onClickThrough();

    void onClose();

    void onCompletion();

    void onFailedToPlayAd(ErrorCode errorCode);

    void onMute();

    void onPlaying();

    void onReplay();

    void onUnmute();

    void onThroughSkipOffset();
}
