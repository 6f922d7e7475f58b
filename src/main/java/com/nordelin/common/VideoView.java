package com.nordelin.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Video surface of the ad view. It reports preparation, completion and errors to one listener and
 * keeps the media player so the volume can be changed.
 */
public class VideoView extends android.widget.VideoView {

    public interface VideoViewListener {

        void onAvailable();

        void onCompletion();

        void onError();

        void onPrepared();
    }

    private VideoViewListener listener;

    private MediaPlayer mediaPlayer;

    public VideoView(Context context) {
        super(context);

        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError();
                }
                return true;
            }
        });
    }

    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts preparing the video at the given URL; the listener hears onAvailable first.
     */
    public void setVideoURL(String url) {
        if (listener != null) {
            listener.onAvailable();
        }
        setVideoURI(Uri.parse(url));
    }

    /**
     * Changes the volume of the prepared player; before preparation there is nothing to change.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            } catch (IllegalStateException e) {
                Log.w("setVolume in a wrong player state", e);
            }
        }
    }

    @Override
    public void stopPlayback() {
        mediaPlayer = null;
        super.stopPlayback();
    }
}
