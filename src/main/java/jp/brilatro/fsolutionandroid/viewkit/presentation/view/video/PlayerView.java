/*
 * Hosts video playback in a frame that switches between an ExoPlayer-backed view and a web-based
 * player, with a control overlay laid on top of the aspect-ratio frame. Load calls such as playHls
 * or playPlaylist record the source in currentSource. prepare recreates the player from that
 * source when needed, and startPlayback and stopPlayback drive the controls and the self-reposting
 * runnables. Player state changes arrive through a reflective proxy into ComponentListener, and
 * web player events arrive through WebEventListener; both fan out to the one PlayerCallback held
 * here. playedTime, bufferedTime and lastPosition are shared millisecond counters, updated by
 * polling, seeks and attachPlayer and reported to the callback in seconds.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.VideoPlayException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.FitAspectRatioFrameLayout;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

/**
 * Implements the control view's playback and mute listeners and the ExoPlayerView callback, so the
 * child views created in the constructor report back into this class, which registers itself on
 * each of them.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
final class PlayerView extends FrameLayout implements ControlView.PlaybackListener, ControlView.MuteListener, ExoPlayerView.ExoPlayerViewCallback {

    /**
     * Receives playback, progress, ad, volume and error events. The Double values built here from
     * the millisecond counters are divided by 1000, so they are seconds. onPlay and onLoading have
     * empty defaults, so implementers may leave them out.
     */
    interface PlayerCallback {

        void onComplete();

        void onAdPlayed();

        void onAdOpenUrl(Uri clickUrl, boolean isAuto);

        void onPplClick(Uri clickUrl);

        default void onPlay() {
        }

        default void onLoading() {
        }

        void onVolumeChanged(float volume, boolean isUserAction, boolean isMuteButton);

        void onSeekForward();

        void onBuffer();

        void onPause();

        void onReady();

        void onProgressReport(Double played, Double buffer, Double cursor);

        void onProgress(long value);

        void onStatus(Double progress, Double buffer, Double errorcode);

        void onStart();

        void onEnd(Double progress, Double buffer, Double errorcode);

        void onVideoSize(PlayerView view, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onError(Throwable throwable);
    }

    /**
     * Turns a finished pinch into a frame aspect-ratio change and into seek-forward or buffer
     * callbacks.
     */
    private static class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Both flags must be true for a pinch to change the frame's ratio. updateLayout sets them
         * so that this happens only in fullscreen on a phone: on a tablet zoomedOut is false, and
         * outside fullscreen allowZoom is false on phones.
         */
        private boolean allowZoom = false;
        private boolean zoomedOut = false;
        /**
         * The view and the frame are held weakly, and each is checked for null before use.
         */
        private WeakReference<PlayerView> viewRef;
        private WeakReference<FitAspectRatioFrameLayout> layoutRef;
        private PlayerCallback callback;

        ZoomListener(PlayerView view, FitAspectRatioFrameLayout layout, PlayerCallback callback) {
            viewRef = new WeakReference<>(view);
            layoutRef = new WeakReference<>(layout);
            this.callback = callback;
        }

        /**
         * Acts once per pinch, at its end, using the whole pinch's scale factor. Spreading the
         * fingers (factor above 1) fits the frame to fallbackAspectRatio with width changes off.
         * Pinching in (factor below 1) sets ratio 0 with width changes on. The callback is handled
         * separately: onSeekForward fires below 0.8 and onBuffer above 1.2. For example, 0.9 can
         * only change the ratio, 1.5 can change the ratio and also fires onBuffer, and 1.0 does
         * nothing.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (allowZoom && zoomedOut && layoutRef.get() != null && viewRef.get() != null) {
                if (detector.getScaleFactor() > 1f) {
                    if (layoutRef.get().isAllowChangeWidth()) {
                        layoutRef.get().setAllowChangeWidth(false);
                    }
                    layoutRef.get().setAspectRatio(viewRef.get().fallbackAspectRatio);
                } else if (detector.getScaleFactor() < 1f) {
                    if (!layoutRef.get().isAllowChangeWidth()) {
                        layoutRef.get().setAllowChangeWidth(true);
                    }
                    layoutRef.get().setAspectRatio(0.f);
                }
            }
            if (callback != null) {
                if (detector.getScaleFactor() < 0.8d) {
                    callback.onSeekForward();
                } else if (detector.getScaleFactor() > 1.2d) {
                    callback.onBuffer();
                }
            }
            super.onScaleEnd(detector);
        }

        /**
         * Returning false marks the event as unhandled. The detector then keeps accumulating from
         * the gesture start, so getScaleFactor in onScaleEnd measures the whole pinch rather than
         * the last step.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }
    }

    /**
     * Field initialisers run before the constructor body, so this exists by the time the
     * constructor wraps it in eventProxy.
     */
    private final ComponentListener componentListener = new ComponentListener();
    /**
     * Dynamic proxy implementing the player event listener interface; attachPlayer adds it to and
     * removes it from players.
     */
    private final Object eventProxy;
    private final ExoPlayerView exoPlayerView;
    private final FitAspectRatioFrameLayout aspectFrame;
    private final ControlView controlView;
    private final ExternWebPlayerView webPlayerView;

    private PlayerCallback callback;
    private ZoomListener zoomListener;

    /**
     * When false (ad mode, set through setTouchToggle), taps no longer show the controls and
     * setVisibility skips its control animation.
     */
    private boolean touchToggleEnabled = true;
    /**
     * Set by startPlayback and cleared by stopPlayback. When true, the next ready state tries to
     * resume playback, subject to the control view's advertise check.
     */
    private boolean resumeOnReady;
    private boolean resumeRequested;
    private boolean started = false;
    /**
     * Set when a player error is an HTTP connect failure. The next startPlayback then reloads
     * currentSource from the current position. Every load method clears it.
     */
    private boolean needsReload = false;

    /**
     * Number of error dialogs currently open. Web player errors are ignored while it is above
     * zero, so one failure does not stack dialogs.
     */
    private int dialogCount = 0;
    /**
     * aspectRatio is applied to the frame outside fullscreen. fallbackAspectRatio is used by the
     * video views and by the frame after a spreading pinch. Both default to 16:9, about 1.78.
     */
    private float aspectRatio = 16.f / 9.f;
    private float fallbackAspectRatio = 16.f / 9.f;
    private boolean fullscreen = false;
    /**
     * Frame width in pixels, used only on a tablet in landscape outside fullscreen, and only when
     * positive.
     */
    private int widthOverride;
    /**
     * Holds the last HLS or playlist source. first is the URI, second.first the start position in
     * ms, and second.second the subtitle items, or null for plain HLS. Web and ad loads set it to
     * null, so no reload or re-prepare is attempted for them.
     */
    private @Nullable Pair<Uri, Pair<Long, List<Pair<Uri, String>>>> currentSource;
    /**
     * Last positive seek-bar preview position seen while a player exists. prepare prefers it over
     * the source's start position when recreating the player, and each load clears it.
     */
    private @Nullable Long seekPosition = null;
    /**
     * Period in ms of hideRunnable, which re-posts itself and reports status on every run. The
     * default is one minute.
     */
    private long hideDelay = 60000L;

    /**
     * Polling period in ms. lastPosition is the position seen by the previous poll, playedTime the
     * sum of forward movement between polls, and bufferedTime the latest buffered amount. All
     * three are in ms and are reset by attachPlayer.
     */
    private long pollInterval = 500L;
    private long lastPosition = 0L;
    private long playedTime = 0L;
    private long bufferedTime = 0L;

    /**
     * pollRunnable and hideRunnable re-post themselves, so they keep running until stopPlayback or
     * releasePlayer removes them. resumeRunnable retries the resume once for each time it is
     * posted.
     */
    private final Runnable pollRunnable = () -> { pollPlayback(); };
    private final Runnable hideRunnable = () -> { restartHideTimer(); };
    private final Runnable resumeRunnable = this::resumeIfPending;

    /**
     * Guards started, inCall and resumable, which startPlayback and resumeIfPending read and write
     * inside synchronized blocks.
     */
    private final Object lock = new Object();
    private boolean inCall = false;
    private boolean resumable = false;

    /**
     * Delegates with a zero default style attribute.
     */
    PlayerView(Context context, AttributeSet attrs, boolean isLive, boolean enableCrop) {
        this(context, attrs, 0, isLive, enableCrop);
    }

    // Method names are looked up reflectively by EventListenerInvocator
    public final class ComponentListener {
        // Event Listener
        public void onLoadingChanged(boolean isLoading) {
        }

        public void onPlaybackParametersChanged(Object playbackParameters) {
        }

        public void onPositionDiscontinuity(int reason) {
        }

        public void onSeekProcessed() {
        }

        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /**
         * Only three states act. Ended stops the timers and then either reports totals to the
         * callback, with duration 0 when unknown, or, without a callback, shows the controls. For
         * example, 95000 ms played, 120000 ms buffered and a 120000 ms duration give onEnd(95.0,
         * 120.0, 120.0). Ready reports ready and current status, then resumes if resumeOnReady is
         * set. Buffering is reported as onPlay.
         */
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == PlaybackStates.getInstance().ended) {
                stopPlayback();
                if (callback != null) {
                    long duration = exoPlayerView.getDuration();
                    callback.onEnd(Double.valueOf(playedTime / 1000.d),
                            Double.valueOf(bufferedTime / 1000.d),
                            Double.valueOf(duration != C.TIME_UNSET ? duration / 1000.d : 0));
                } else {
                    controlView.show(0, false);
                }
            } else if (playbackState == PlaybackStates.getInstance().ready) {
                if (callback != null) {
                    callback.onReady();
                }
                notifyProgress();
                if (resumeOnReady) {
                    // resumeOnReady is replaced by resumeRequested before resuming, so a later
                    // ready state resumes again only if resumeRequested is set. resumePlayback is
                    // skipped when passAdvertise(false) returns false.
                    resumeOnReady = resumeRequested;
                    if (controlView.passAdvertise(false)) {
                        resumePlayback();
                    }
                }
            } else if (playbackState == PlaybackStates.getInstance().buffering) {
                if (callback != null) {
                    callback.onPlay();
                }
            }
        }

        public void onRepeatModeChanged(int repeatMode) {
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        /**
         * Returns early when the view has no context or no controls. The wrapped cause is
         * unwrapped by error type so that needsReload can test it; other types keep the outer
         * exception.
         */
        public void onPlayerError(ExoPlaybackException error) {
            if (getContext() == null || controlView == null) {
                return;
            }
            if (error != null) {
                Exception ex = error;
                switch (error.type) {
                    case ExoPlaybackException.TYPE_RENDERER:
                        ex = error.getRendererException();
                        break;
                    case ExoPlaybackException.TYPE_SOURCE:
                        ex = error.getSourceException();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        ex = error.getUnexpectedException();
                        break;
                }
                // Only an HTTP data source failure whose message begins with the connect text
                // marks the source for reload; any other error clears the flag.
                needsReload = ex instanceof HttpDataSource.HttpDataSourceException &&
                        ex.getMessage().startsWith("Unable to connect");
                Logger.getInstance().error(PlayerView.class.getSimpleName(), ex);
            }
            // Stopping and showing the error are posted to the control view's queue instead of
            // running inside the player's listener call.
            controlView.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        stopPlayback();
                        showError(getContext().getString(R.string.brilatro___error_video_play), false);
                    }
                }
            });
        }
    }

    /**
     * The orientation argument is not read; the layout is recomputed from the current
     * configuration.
     */
    private void onOrientation(int orientation) {
        updateLayout();
    }

    /**
     * Removes any pending copy first so only one is queued, reports status, then re-posts itself.
     * Once started, it fires every hideDelay ms until it is removed.
     */
    private void restartHideTimer() {
        removeCallbacks(hideRunnable);
        notifyProgress();
        postDelayed(hideRunnable, hideDelay);
    }

    /**
     * Removes its own pending copy so only one poll is queued. With no player, duration, position
     * and buffer all count as 0.
     */
    private void pollPlayback() {
        removeCallbacks(pollRunnable);
        Player player = exoPlayerView.getPlayer();
        long duration = player == null ? 0 : player.getDuration();
        long playbackPosition = player == null ? 0 : player.getCurrentPosition();
        // getBufferedPercentage is a whole percentage of the duration; the result is rounded up to
        // ms. For example, 40 percent of 120000 ms gives 48000.
        bufferedTime = (long) Math.ceil((player == null ? 0 : player.getBufferedPercentage()) / 100.f * duration);
        // Only forward movement between polls counts, and none while the user drags the seek bar.
        // Going from 10000 to 10500 adds 500, and a jump back to 3000 adds 0. lastPosition is
        // updated either way, so the next delta starts from here.
        if (!controlView.isSeeking()) {
            playedTime += Math.max(0, playbackPosition - lastPosition);
        }
        lastPosition = playbackPosition;
        if (callback != null) {
            long playedMilliSec = playedTime;
            long bufferMilliSec = bufferedTime;
            // The third reported value is the current playback position, read again from the
            // player.
            long duratinMillisec = player == null ? 0 : player.getCurrentPosition();
            callback.onProgressReport(Double.valueOf(playedMilliSec / 1000.d),
                    Double.valueOf(bufferMilliSec / 1000.d),
                    Double.valueOf(duratinMillisec / 1000.d));
        }
        Logger.getInstance().debug("polling play: " + playedTime + ", buffer: " + bufferedTime + ", last: " + lastPosition);
        postDelayed(pollRunnable, pollInterval);
    }

    /**
     * Sets the same volume on both players, so switching between them keeps it. The mute state on
     * the controls follows any volume at or below 0.
     */
    private void applyVolume(float newVolume, boolean isUserAction, boolean isMuteButton) {
        exoPlayerView.setVolume(newVolume);
        webPlayerView.setVolume(newVolume);
        controlView.setMuted(newVolume <= 0.f);
        if (callback != null) {
            callback.onVolumeChanged(newVolume, isUserAction, isMuteButton);
        }
    }

    /**
     * prepare runs first, so a released player is recreated and seeked to its stored position
     * before any reload or play.
     */
    private void startPlayback(boolean userAction) {
        prepare(false);

        // After a connect failure the source is reloaded from the current position, but only when
        // the device is online. When offline it reports the error and returns without playing.
        if (needsReload) {
            if (!NetworkUtil.isOnline(getContext())) {
                showError(getContext().getString(R.string.brilatro___error_video_play), false);
                return;
            }
            needsReload = false;
            if (currentSource != null) {
                if (currentSource.second.second != null) {
                    playPlaylist(currentSource.first, currentSource.second.second, getCurrentPositionMs());
                } else {
                    playHls(currentSource.first, getCurrentPositionMs());
                }
            }
        }

        // The web player handles its own playback; the timers and the resume flag apply only to
        // the ExoPlayer path.
        if (isWebPlayerShown()) {
            webPlayerView.playVideo();
            if (callback != null) {
                callback.onStart();
            }
        } else {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            synchronized (lock) {
                // Marks playback as started, lets the next ready state resume, starts the
                // controls, and schedules the first poll and the first status report; both
                // runnables re-post themselves after that.
                started = true;
                setResumeOnReady(true);
                controlView.play();
                postDelayed(pollRunnable, pollInterval);
                postDelayed(hideRunnable, hideDelay);
                if (callback != null) {
                    callback.onStart();
                }
                if (userAction && !inCall && !started) {
                    controlView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() != null) {
                                showError(getContext().getString(R.string.brilatro___error_video_play_in_call), true);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * With a callback and no forced dialog, the error goes to onError and no dialog is counted.
     * Otherwise a dialog is shown and dialogCount is raised. It is lowered on dismiss through a
     * weak reference, so the dismiss listener holds no strong reference to this view.
     */
    private void showError(String text, boolean forceDialog) {
        if (callback != null && !forceDialog) {
            callback.onError(new VideoPlayException(text));
        } else {
            dialogCount++;
            WeakReference<PlayerView> viewRef = new WeakReference<>(this);
            MessageAlertDialog.create(getContext(), text, null, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (viewRef.get() != null) {
                        viewRef.get().dialogCount--;
                    }
                }
            });
        }
    }

    void setAdvertiseMap(List<ContentAdvertiseMap> value) {
        controlView.setAdvertises(value);
    }

    boolean isControlsShown() {
        return controlView.isShowing();
    }

    void setQualities(VideoQuality current, List<VideoQuality> qualities) {
        controlView.setQualities(current, qualities);
    }

    boolean isPlaying() {
        if (isWebPlayerShown()) {
            return webPlayerView.isPlaying();
        } else {
            return exoPlayerView.isPlaybackActive();
        }
    }

    void setAdvertiseListener(ControlView.AdvertiseListener value) {
        controlView.setAdvertiseListener(value);
    }

    /**
     * Visibility of the web player is the switch between the two playback paths that the methods
     * here branch on.
     */
    boolean isWebPlayerShown() {
        return webPlayerView.getVisibility() == VISIBLE;
    }

    void setLockListener(ControlView.LockListener value) {
        controlView.setLockListener(value);
    }

    /**
     * Pauses the hosting views only. Unlike stopPlayback, it leaves the timers, controls and
     * callback untouched.
     */
    void onPausePlayer() {
        exoPlayerView.onPause();
        if (isWebPlayerShown()) {
            webPlayerView.pauseWebView();
        }
    }

    void setQualityListener(ControlView.QualityListener value) {
        controlView.setQualityListener(value);
    }

    void onResumePlayer() {
        exoPlayerView.onResume();
        if (isWebPlayerShown()) {
            webPlayerView.resumeWebView();
        }
    }

    void setScreenModeListener(ControlView.ScreenModeListener value) {
        controlView.setScreenModeListener(value);
    }

    /**
     * Removes all three runnables first, so no poll, status report or resume retry runs after
     * stopping.
     */
    void stopPlayback() {
        removeCallbacks(hideRunnable);
        removeCallbacks(pollRunnable);
        removeCallbacks(resumeRunnable);
        if (isWebPlayerShown()) {
            webPlayerView.pauseVideo();
            if (callback != null) {
                callback.onPause();
            }
        } else {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Clears resumeOnReady so a later ready state does not restart playback. It then
            // restarts the status timer, which keeps reporting every hideDelay ms while paused.
            setResumeOnReady(false);
            controlView.pauseAndHide();
            restartHideTimer();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    void setVisibilityListener(ControlView.VisibilityListener listener) {
        controlView.setVisibilityListener(listener);
    }

    /**
     * Counts as a user action when starting.
     */
    void resumePlayback() {
        startPlayback(true);
    }

    /**
     * Rebuilds the gesture listener, because ZoomListener keeps its own copy of the callback. The
     * new listener starts with both zoom flags off until updateLayout runs again.
     */
    void setCallback(PlayerCallback value) {
        callback = value;
        setupGestures();
    }

    /**
     * Reads resumable under the lock but starts playback outside it. On the ExoPlayer path it
     * re-posts itself after one second while not in a call and not started.
     */
    void resumeIfPending() {
        boolean pending;
        synchronized (lock) {
            pending = resumable;
        }
        if (pending) {
            startPlayback(false);
            if (!isWebPlayerShown()) {
                synchronized (lock) {
                    if (!inCall && !started) {
                        controlView.postDelayed(resumeRunnable, 1000L);
                    }
                }
            }
        }
    }

    /**
     * Screen coordinates of the video frame, taken from getLocationOnScreen plus the frame's
     * current size; before layout that size is 0.
     */
    @NonNull
    Rect getVideoRect() {
        int[] pos = new int[2];
        aspectFrame.getLocationOnScreen(pos);
        return new Rect(pos[0], pos[1], pos[0] + aspectFrame.getWidth(), pos[1] + aspectFrame.getHeight());
    }

    /**
     * The frame takes the primary ratio and the ExoPlayer view takes the fallback. In fullscreen
     * the web player gets ratio 0 with a fixed width. Otherwise it uses the fallback ratio and
     * allows width changes only when isRiverAd is true.
     */
    public void setAspectRatios(boolean isRiverAd, float aspectRatio, float fallbackAspectRatio) {
        this.aspectRatio = aspectRatio;
        this.fallbackAspectRatio = fallbackAspectRatio;
        // 現在のアスペクト比を設定
        aspectFrame.setAspectRatio(aspectRatio);
        exoPlayerView.setAspectRatio(fallbackAspectRatio);
        if (fullscreen) {
            webPlayerView.setAspectRatio(0.0f);
            webPlayerView.setAllowChangeWidth(false);
        } else {
            webPlayerView.setAspectRatio(fallbackAspectRatio);
            webPlayerView.setAllowChangeWidth(isRiverAd);
        }
        aspectFrame.invalidate();
    }

    /**
     * Both sets of layout params are edited in place, and addRule with 0 removes a rule.
     * Fullscreen centres the frame, stretches the controls over the parent and sets ratio 0.
     * Otherwise the controls are pinned to the frame's edges and the stored ratio returns.
     * zoomListener must already exist, which is why the constructor runs setupGestures before
     * onOrientation.
     */
    public void updateLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aspectFrame.getLayoutParams();
        RelativeLayout.LayoutParams controllerLayoutParams = (RelativeLayout.LayoutParams) controlView.getLayoutParams();
        if (fullscreen) {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            controllerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            aspectFrame.setAllowChangeWidth(false);
            aspectFrame.setAspectRatio(0);
            // Pinch zoom is enabled in fullscreen, but a ratio change also needs zoomedOut, which
            // is true only on phones.
            zoomListener.allowZoom = true;
            zoomListener.zoomedOut = !ScreenUtil.isTablet(getContext());
        } else {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin);
            controllerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin_minus);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.brilatro___video_aspect_ratio_frame_layout);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.brilatro___video_aspect_ratio_frame_layout);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            aspectFrame.setAllowChangeWidth(false);
            aspectFrame.setAspectRatio(aspectRatio);
            exoPlayerView.setScalingMode(true);
            // Outside fullscreen a phone has allowZoom false and a tablet has zoomedOut false, so
            // a pinch never changes the ratio here; only its seek and buffer callbacks can fire.
            zoomListener.allowZoom = ScreenUtil.isTablet(getContext());
            zoomListener.zoomedOut = !ScreenUtil.isTablet(getContext());
            // A positive width override applies only to a tablet in landscape; otherwise the width
            // is MATCH_PARENT.
            if (ScreenUtil.isTablet(getContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && widthOverride > 0) {
                layoutParams.width = widthOverride;
                aspectFrame.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Updates the control flags before the layout, so both use the new mode.
     */
    public void setFullscreen(boolean immersive, boolean isFullscreen) {
        fullscreen = isFullscreen;
        controlView.setLayoutFlags(immersive, fullscreen);
        updateLayout();
    }

    /**
     * Only touches with two or more pointers reach the scale detector. A single-finger touch
     * returns false, so onTouchEvent handles it as a tap.
     */
    public void setupGestures() {
        zoomListener = new ZoomListener(this, aspectFrame, callback);
        ScaleGestureDetector detector = new ScaleGestureDetector(getContext(), zoomListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getPointerCount() > 1) {
                    return detector.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * Skipped while either web view is showing, because the counters track only the ExoPlayer
     * path. Reports played and buffered seconds and the position, or 0 when the position is unset.
     * For example, 95000, 120000 and 30000 ms give 95.0, 120.0 and 30.0.
     */
    void notifyProgress() {
        if (callback != null && !exoPlayerView.isWebPlayerVisible() && !isWebPlayerShown()) {
            long position = exoPlayerView.getCurrentPosition();
            callback.onStatus(Double.valueOf((double) playedTime / 1000d),
                    Double.valueOf((double) bufferedTime / 1000d),
                    Double.valueOf(position != C.TIME_UNSET ? (double) position / 1000d : 0));
        }
    }

    /**
     * Reports status first, while the player can still give its position. Then it releases the
     * player, disables and hides the controls, stops the poll and status timers, and pauses the
     * web view.
     */
    void releasePlayer() {
        notifyProgress();
        exoPlayerView.releasePlayer();
        controlView.pauseAndHide();
        setControlsEnabled(false);
        removeCallbacks(hideRunnable);
        removeCallbacks(pollRunnable);
        webPlayerView.pauseWebView();
    }

    public void setWidthOverride(int value) {
        widthOverride = value;
        updateLayout();
    }

    /**
     * Web player state is saved only while that player is shown; restoreState applies the same
     * condition.
     */
    void saveState(Bundle bundle) {
        exoPlayerView.saveState(bundle);
        if (isWebPlayerShown()) {
            webPlayerView.saveState(bundle);
        }
    }

    void removeLayoutListener(View.OnLayoutChangeListener listener) {
        aspectFrame.removeOnLayoutChangeListener(listener);
    }

    void setMosaicData(List<ContentMosaicData> data) {
        controlView.setMosaicData(data);
    }

    /**
     * Does nothing while a player exists. Otherwise it creates one, attaches the event proxy,
     * resets the counters and, unless preloadOnly is set, reloads currentSource. The start
     * position is seekPosition if positive, else the stored source position if positive, else 0.
     * For example, with seekPosition null and a source stored at 30000 ms, playback starts at
     * 30000.
     */
    void prepare(boolean preloadOnly) {
        if (exoPlayerView.getPlayer() == null) {
            Long seek = seekPosition == null || seekPosition <= 0 ? null : seekPosition;
            exoPlayerView.prepare();
            attachPlayer(exoPlayerView.getPlayer());
            Logger.getInstance().debug("prepare: " + seekPosition);
            if (!preloadOnly && currentSource != null) {
                if (seek == null) {
                    seek = currentSource.second.first != null && currentSource.second.first > 0
                            ? currentSource.second.first
                            : null;
                }
                if (seek == null) {
                    seek = 0L;
                }
                if (currentSource.second.second != null) {
                    playPlaylist(currentSource.first, currentSource.second.second, seek);
                } else {
                    playHls(currentSource.first, seek);
                }
            }
        }
    }

    /**
     * Stops playback, then restores the default arrangement: the web player is cleared and hidden,
     * and the ExoPlayer view and controls are visible.
     */
    public void reset() {
        stopPlayback();
        setControlsEnabled(false);
        exoPlayerView.clearView();
        webPlayerView.resetPlayer();
        webPlayerView.setVisibility(GONE);
        exoPlayerView.setVisibility(VISIBLE);
        controlView.setVisibility(VISIBLE);
    }

    public void setPlayerBackground(@ColorInt int backgroundColor) {
        exoPlayerView.setBackgroundColor(backgroundColor);
    }

    void setPplData(List<ContentPPLData> data) {
        controlView.setPplData(data);
    }

    /**
     * Maps to the control view's ad-playing flag; releasePlayer and reset pass false.
     */
    void setControlsEnabled(boolean enabled) {
        controlView.setAdPlaying(enabled);
    }

    @Override
    public void onPlayRequested(ControlView view) {
        resumePlayback();
    }

    /**
     * Also clears currentSource, so a later prepare creates a player but loads nothing until a new
     * load call.
     */
    void releaseAll() {
        releasePlayer();
        webPlayerView.resetPlayer();
        exoPlayerView.releaseResources();
        currentSource = null;
    }

    @Override
    public void onPauseRequested(ControlView view) {
        stopPlayback();
    }

    /**
     * Keeps only positive positions, and only while a player exists, for prepare to use if the
     * player is recreated. Every preview, including 0, is passed to onProgress.
     */
    @Override
    public void onSeekPreview(ControlView view, long currentPosition) {
        if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
            if (currentPosition > 0) {
                seekPosition = currentPosition;
            }
        }
        if (callback != null) {
            callback.onProgress(currentPosition);
        }
    }

    void setUploadFiles(List<UploadFileAdditionalData> data) {
        controlView.setSubtitleData(data);
    }

    /**
     * Moves lastPosition to the target, so the next poll does not count the jump as played time.
     * For example, seeking from 10000 to 60000 would otherwise add 50000 ms.
     */
    @Override
    public void onSeekCommitted(ControlView controlView, long currentPosition) {
        lastPosition = currentPosition;
    }

    /**
     * Ad mode on the controls is always the inverse of the touch toggle.
     */
    void setTouchToggle(boolean enabled) {
        if (enabled) {
            touchToggleEnabled = true;
            controlView.setAdMode(false);
        } else {
            controlView.setAdMode(true);
            touchToggleEnabled = false;
        }
    }

    /**
     * Every key event goes to the control view only.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return controlView.dispatchKeyEvent(event);
    }

    /**
     * Resets lastPosition to 0 for the restart, then tells the callback playback is complete.
     */
    @Override
    public void onReplayRequested(ControlView view) {
        onSeekCommitted(view, 0);
        if (callback != null) {
            callback.onComplete();
        }
    }

    long getBufferedTime() {
        return bufferedTime;
    }

    void setResumeOnReady(boolean ready) {
        resumeOnReady = ready;
    }

    /**
     * Returns 0 instead of C.TIME_UNSET when the position is unknown; getDurationMs does the same
     * for the duration.
     */
    long getCurrentPositionMs() {
        long position = exoPlayerView.getCurrentPosition();
        return position != C.TIME_UNSET ? position : 0;
    }

    @Nullable
    Bitmap captureFrame() {
        return exoPlayerView.captureVideoFrame();
    }

    void setControlsVisible(boolean visible) {
        controlView.setFullscreenMode(visible);
    }

    long getDurationMs() {
        long duration = exoPlayerView.getDuration();
        return duration != C.TIME_UNSET ? duration : 0;
    }

    void setVolume(float volume, boolean isUserAction) {
        applyVolume(volume, isUserAction, false);
    }

    void setFullscreenMode(boolean value) {
        controlView.setLocked(value);
        webPlayerView.setIsFullscreen(value);
    }

    long getPlayedTime() {
        return playedTime;
    }

    /**
     * The margins mirror updateLayout's non-fullscreen values: zero when the controls are gone,
     * the offset pair otherwise. setLayoutParams is called on both views so the change is laid
     * out.
     */
    void setControlsVisibility(int visibility) {
        controlView.setVisibility(visibility);
        RelativeLayout.LayoutParams controllerLayoutParams = (RelativeLayout.LayoutParams) controlView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aspectFrame.getLayoutParams();
        if (visibility == GONE) {
            controllerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___space_none);
        } else {
            controllerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin_minus);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin);
        }
        controlView.setLayoutParams(controllerLayoutParams);
        aspectFrame.setLayoutParams(layoutParams);
    }

    void setHideDelay(long value) {
        hideDelay = value;
    }

    void setControlIcon(@NonNull Drawable drawable) {
        controlView.applyProgressDrawable(drawable);
    }

    @Nullable
    VideoQuality getCurrentQuality() {
        return controlView.getSelectedQuality();
    }

    /**
     * Cancels any pending resume retry, loads and seeks, then records the source with its start
     * position for a reload or re-prepare. The null playlist marks it as plain HLS.
     */
    void playHls(Uri value, long position) {
        needsReload = false;
        removeCallbacks(resumeRunnable);
        exoPlayerView.setHlsMediaUri(value);
        exoPlayerView.seekTo(position);
        // Aligns lastPosition with the seek, so the first poll does not count the start position
        // as played.
        lastPosition = position;
        currentSource = Pair.create(value, Pair.create(position, null));
        seekPosition = null;
    }

    int getVideoHeight() {
        return isWebPlayerShown() ? webPlayerView.getVideoHeight() : exoPlayerView.getVideoHeight();
    }

    /**
     * Recomputes the layout on every configuration change, not only on rotation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientation(newConfig.orientation);
    }

    @Override
    public void onPPLClick(ExoPlayerView playerView, Uri linkURl) {
        if (callback != null) {
            callback.onPplClick(linkURl);
        }
    }

    /**
     * Muting sets volume 0 and unmuting sets full volume 1, not the previous level.
     */
    @Override
    public void onPlayerMute(ExoPlayerView v, boolean isMuteButton) {
        applyVolume(isMuteButton ? 0.f : 1.f, true, true);
    }

    /**
     * Consumes every touch. On a finger down with the toggle enabled, visible controls get the
     * animated show and hidden controls are shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchToggleEnabled) {
            if (controlView.isShowing()) {
                controlView.showControlsAnimated();
            } else {
                controlView.showControls();
            }
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        controlView.showControls();
        return true;
    }

    @Override
    public void onVideoSizeChanged(ExoPlayerView view, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (callback != null) {
            callback.onVideoSize(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onWebAdvertiseOpenUrl(ExoPlayerView view, Uri clickUrl, boolean isAuto) {
        if (callback != null) {
            callback.onAdOpenUrl(clickUrl, isAuto);
        }
    }

    @Override
    public void onWebAdvertisePlayed(ExoPlayerView view) {
        if (callback != null) {
            callback.onAdPlayed();
        }
    }

    /**
     * Reports the ExoPlayer counters and the ExoPlayer view's duration, using 0 when the duration
     * is unset.
     */
    @Override
    public void onWebPlayerEnd(ExoPlayerView v) {
        if (callback != null) {
            long duration = exoPlayerView.getDuration();
            callback.onEnd(Double.valueOf((double) playedTime / 1000d),
                    Double.valueOf((double) bufferedTime / 1000d),
                    Double.valueOf(duration != C.TIME_UNSET ? (double) duration / 1000d : 0));
        }
    }

    /**
     * Ignored while an error dialog is open.
     */
    @Override
    public void onWebPlayerError(ExoPlayerView v, int errorCode, CharSequence message) {
        if (dialogCount <= 0) {
            showError(getContext().getString(R.string.brilatro___error_video_play), false);
        }
    }

    /**
     * The first play reports onStart; every later report is treated as a pause.
     */
    @Override
    public void onWebPlayerPlayed(ExoPlayerView v, boolean isFirstPlay) {
        if (callback != null) {
            if (isFirstPlay) {
                callback.onStart();
            } else {
                callback.onPause();
            }
        }
    }

    /**
     * Like playHls, but loads with subtitle items and stores them, so a reload takes the playlist
     * path.
     */
    void playPlaylist(Uri value, List<Pair<Uri, String>> stepItems, long position) {
        needsReload = false;
        removeCallbacks(resumeRunnable);
        exoPlayerView.prepareWithSubtitles(value, stepItems);
        exoPlayerView.seekTo(position);
        lastPosition = position;
        currentSource = Pair.create(value, Pair.create(position, stepItems));
        seekPosition = null;
    }

    void restoreState(Bundle bundle) {
        exoPlayerView.restoreState(bundle);
        if (isWebPlayerShown()) {
            webPlayerView.restoreState(bundle);
        }
    }

    Pair<Integer, Integer> getVideoSize() {
        return Pair.create(aspectFrame.getWidth(), aspectFrame.getHeight());
    }

    void setTitle(@Nullable Pair<String, Integer> value) {
        controlView.setThumbnailInfo(value);
    }

    void addLayoutListener(View.OnLayoutChangeListener listener) {
        aspectFrame.addOnLayoutChangeListener(listener);
    }

    int getVideoWidth() {
        return isWebPlayerShown() ? webPlayerView.getVideoWidth() : exoPlayerView.getVideoWidth();
    }

    /**
     * The ExoPlayer view follows this view's visibility only while the web player is hidden, so it
     * stays GONE during web playback.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility != View.VISIBLE && touchToggleEnabled) {
            controlView.showControlsAnimated();
        }
        if (!isWebPlayerShown()) {
            exoPlayerView.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    /**
     * Resets the three counters so totals start fresh. The proxy is removed from the player the
     * ExoPlayer view currently holds and added to the given one; a null player only detaches it.
     * The controls are pointed at the given player in every case.
     */
    void attachPlayer(SimpleExoPlayer player) {
        playedTime = 0;
        bufferedTime = 0;
        lastPosition = 0;
        if (exoPlayerView.getPlayer() != null) {
            EventListenerInvocator.removeListener(exoPlayerView.getPlayer(), eventProxy);
        }
        if (player != null) {
            EventListenerInvocator.addListener(player, eventProxy);
        }
        controlView.attachPlayer(player, exoPlayerView);
    }

    void setStartPosition(Long value) {
        controlView.setMaxPosition(value);
    }

    void setSubtitle(String value) {
        controlView.setTitle(value);
    }

    /**
     * Switches to the web player: it is shown, the ExoPlayer view and controls are hidden, and
     * currentSource is cleared so no reload targets the HLS path.
     */
    void playExternal(@NonNull String url, @NonNull Uri value, long position) {
        needsReload = false;
        removeCallbacks(resumeRunnable);
        webPlayerView.setVisibility(VISIBLE);
        exoPlayerView.setVisibility(GONE);
        controlView.setVisibility(GONE);
        webPlayerView.loadVideoWithMicroUid(url, value.toString(), true, position);
        lastPosition = position;
        currentSource = null;
        seekPosition = null;
    }

    float getVolume() {
        return exoPlayerView.getVolume();
    }

    /**
     * Same switch as playExternal, but loads with a continuation URL and a count.
     */
    void playWebAdvertise(@Nullable String playerContinueUrl, @NonNull String count, @NonNull Uri value, long position) {
        needsReload = false;
        removeCallbacks(resumeRunnable);
        webPlayerView.setVisibility(VISIBLE);
        exoPlayerView.setVisibility(GONE);
        controlView.setVisibility(GONE);
        webPlayerView.loadVideo(playerContinueUrl, count, value.toString(), position);
        lastPosition = position;
        currentSource = null;
        seekPosition = null;
    }

    /**
     * The advertisement is shown by the ExoPlayer view itself. Only the controls are hidden; the
     * web player's visibility is left as it was.
     */
    void playAdvertise(@NonNull String id, @Nullable String fileId, @Nullable String clickUrl, @NonNull Uri value, long position, @Nullable String playerContinueUrl) {
        needsReload = false;
        removeCallbacks(resumeRunnable);
        exoPlayerView.showWebAdvertise(id, fileId, clickUrl, value, position, playerContinueUrl);
        controlView.setVisibility(GONE);
        lastPosition = position;
        currentSource = null;
        seekPosition = null;
    }

    void pauseControlTimer() {
        controlView.showControlsAnimated();
    }

    /**
     * Order matters here: the event proxy is built before attachPlayer runs at the end, and
     * setupGestures runs before onOrientation because updateLayout dereferences zoomListener.
     */
    PlayerView(Context context, AttributeSet attrs, int defStyleAttr, boolean isLive, boolean enableCrop) {
        super(context, attrs, defStyleAttr);
        new Handler();
        // The proxy implements the listener interface that EventListenerInvocator supplies and
        // forwards each call to componentListener.
        eventProxy = Proxy.newProxyInstance(EventListenerInvocator.getEventListenerClass().getClassLoader(),
                new Class<?>[] { EventListenerInvocator.getEventListenerClass() },
                new EventListenerInvocator(componentListener));
        LayoutInflater.from(context).inflate(R.layout.brilatro___view_video_player, this);
        aspectFrame = findViewById(R.id.brilatro___video_aspect_ratio_frame_layout);
        aspectFrame.setAspectRatio(aspectRatio);
        controlView = new ControlView(context);
        if (isLive) {
            controlView.markInitialized();
        }
        // The controls span the frame's full width and align with its top and bottom edges. They
        // use the same bottom margin resource that updateLayout applies outside fullscreen.
        RelativeLayout.LayoutParams controllerLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        controllerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.brilatro___video_aspect_ratio_frame_layout);
        controllerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.brilatro___video_aspect_ratio_frame_layout);
        // The start and end rules exist only from API 17, so they are added only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        controllerLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin_minus);
        ((ViewGroup) findViewById(R.id.brilatro___root)).addView(controlView, controllerLayoutParams);
        controlView.setPlaybackListener(this);
        controlView.setMuteListener(this);
        exoPlayerView = new ExoPlayerView(getContext(), isLive);
        exoPlayerView.setExoPlayerViewCallback(this);
        FrameLayout.LayoutParams texLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        texLayoutParams.gravity = Gravity.CENTER;
        // The ExoPlayer view and the web player share the aspect frame, each centred and filling
        // it. The web player starts hidden, so the ExoPlayer path is active first.
        aspectFrame.addView(exoPlayerView, texLayoutParams);
        webPlayerView = new ExternWebPlayerView(context, attrs);
        FrameLayout.LayoutParams webLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webLayoutParams.gravity = Gravity.CENTER;
        aspectFrame.addView(webPlayerView, webLayoutParams);
        webPlayerView.setVisibility(GONE);
        webPlayerView.setEventListener(new WebEventListener());
        setupGestures();
        onOrientation(getResources().getConfiguration().orientation);
        // Attaches whatever player the ExoPlayer view already has, which may be null.
        attachPlayer(exoPlayerView.getPlayer());
    }

    /**
     * Same mapping as onPlayerMute: 0 when muted, 1 otherwise.
     */
    @Override
    public void onMuteChanged(boolean mute) {
        applyVolume(mute ? 0.f : 1.f, true, true);
    }

    /**
     * Translates web player events into PlayerCallback calls; the ExoPlayer counters are not used
     * on this path.
     */
    private class WebEventListener extends ExternWebPlayerView.PlayerEventListener {

        @Override
        protected void onError(ExternWebPlayerView view, int errorCode, CharSequence message) {
            if (PlayerView.this.dialogCount <= 0) {
                showError(getContext().getString(R.string.brilatro___error_video_play), false);
            }
        }

        @Override
        protected void onOpenUrl(ExternWebPlayerView view, @NonNull Uri value) {
            if (callback != null) {
                callback.onPplClick(value);
            }
        }

        @Override
        protected void onSpinnerChanged(ExternWebPlayerView view, boolean active) {
            if (PlayerView.this.callback != null) {
                if (active) {
                    PlayerView.this.callback.onPlay();
                } else {
                    PlayerView.this.callback.onReady();
                }
            }
        }

        @Override
        protected void onTimeUpdate(ExternWebPlayerView view, float value) {
            if (PlayerView.this.callback != null) {
                PlayerView.this.callback.onProgressReport(Double.valueOf(0), Double.valueOf(0), Double.valueOf(value));
            }
        }

        @Override
        protected void onVideoEnd(ExternWebPlayerView view) {
            if (PlayerView.this.callback != null) {
                // The end is reported with all three values set to 0.
                PlayerView.this.callback.onEnd(Double.valueOf(0), Double.valueOf(0), Double.valueOf(0));
            }
        }

        @Override
        protected void onVideoSizeChanged(ExternWebPlayerView view, int width, int height) {
            if (PlayerView.this.callback != null) {
                // Web sizes are reported with no rotation and square pixels.
                PlayerView.this.callback.onVideoSize(PlayerView.this, width, height, 0, 1.f);
            }
        }

        @Override
        protected void onFullscreen(ExternWebPlayerView view) {
            boolean enabled;
            if (ScreenUtil.isTablet(getContext())) {
                enabled = PlayerView.this.controlView.isScreenModeOn();
                PlayerView.this.controlView.setFullscreenMode(!enabled);
                ControlView.ScreenModeListener listener = PlayerView.this.controlView.getScreenModeListener();
                if (listener != null) {
                    enabled = PlayerView.this.controlView.isScreenModeOn();
                    if (enabled) {
                        listener.onScreenModeEntered(PlayerView.this.controlView);
                    } else {
                        listener.onScreenModeExited(PlayerView.this.controlView);
                    }
                }
            } else {
                enabled = PlayerView.this.controlView.isLocked();
                ControlView.LockListener listener = PlayerView.this.controlView.getLockListener();
                PlayerView.this.controlView.setLocked(!enabled);
                if (listener != null) {
                    if (enabled) {
                        listener.onLockReleased(PlayerView.this.controlView);
                    } else {
                        listener.onLockEngaged(PlayerView.this.controlView);
                    }
                }
            }
        }
    }

    @Nullable
    private BrilatroVideoPlayerView videoPlayerView;
    private boolean webAdvertiseMode = false;

    void setEventListener(PlayerCallback callback) {
        setCallback(callback);
    }

    void setPlayerCallback(PlayerCallback callback) {
        setCallback(callback);
    }

    void setControlVisibilityListener(ControlView.VisibilityListener listener) {
        setVisibilityListener(listener);
    }

    void setVideoPlayerView(@Nullable BrilatroVideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    /**
     * Autoplay means the next ready state resumes playback.
     */
    void setAutoPlay(boolean autoPlay) {
        setResumeOnReady(autoPlay);
    }

    /**
     * The controls can't be used while the video is being prepared.
     */
    void setPreparing(boolean preparing) {
        // Enabled state on the controls is the inverse of preparing.
        setControlsEnabled(!preparing);
    }

    void setActive(boolean active) {
        setControlsEnabled(active);
    }

    void setControllerVisibility(boolean visible, boolean animated) {
        setControlsVisible(visible);
    }

    void setProgressDrawable(Drawable drawable) {
        controlView.setProgressDrawable(drawable);
    }

    void setAspectRatio(boolean isRiverAd, float aspectRatio, float fallbackAspectRatio) {
        setAspectRatios(isRiverAd, aspectRatio, fallbackAspectRatio);
    }

    /**
     * Widens the int position to long for playHls.
     */
    void load(Uri uri, int positionMs) {
        playHls(uri, positionMs);
    }

    void loadWebAdvertise(@NonNull String id, @Nullable String fileId, @Nullable String clickUrl, @NonNull Uri uri, int positionMs, @Nullable String title) {
        playAdvertise(id, fileId, clickUrl, uri, positionMs, null);
    }

    void setWebAdvertiseMode(boolean webAdvertiseMode) {
        this.webAdvertiseMode = webAdvertiseMode;
    }

    void startWebAdvertise() {
        resumePlayback();
    }

    void play() {
        resumePlayback();
    }

    /**
     * Pauses the hosting views only; stop runs the full stopPlayback.
     */
    void pause() {
        onPausePlayer();
    }

    void stop() {
        stopPlayback();
    }

    void onPause() {
        onPausePlayer();
    }

    void onResume() {
        onResumePlayer();
    }

    /**
     * Releases the player and its resources and drops the stored source.
     */
    void destroy() {
        releaseAll();
    }
}
