package com.branodex.android.ui;

/**
 * A view that plays one video and reports its playback to a {@link VideoCallback}. Times are in
 * milliseconds.
 */
public interface VideoViewType {
    long getCurrent();

    long getDuration();

    void pauseVideo();

    void releasePlayer();

    void seekTo(long position);

    void setMute(boolean isMute);

    void setVideoSource(String videoUrl, VideoCallback callback, boolean isReleaseOnDetached);

    void startVideo(long startAt);

    void stopVideo();
}
