/*
 * Builds the on-screen controller that sits over a video player: play, seek, lock, screen-mode,
 * mute, subtitle and quality controls, plus ad markers on the seek bar, product-placement cards
 * and mosaic regions. Player events reach the inner ComponentListener through a dynamic proxy
 * registered by attachPlayer, and clicks and seek-bar touches go to the same listener.
 * updateProgress is the central timer: it refreshes the time labels and seek bar, then reposts
 * itself and the ad-check, PPL and mosaic runnables. Show and hide run through show and
 * animateControls, and the animator listeners settle the final view state when a fade ends. The
 * view's own tag holds the position in milliseconds of the next pending ad; both passAdvertise and
 * the buffered-bar cap read it.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.PatchedTextView;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
final class ControlView extends FrameLayout {
    /**
     * Receives an ad the playhead has reached; the ad is only marked as passed and its marker
     * removed once adEndListener.actionEnd is called.
     */
    interface AdvertiseListener {
        void onPassAdvertise(ContentAdvertiseMap advertise, @NonNull ActionEndListener adEndListener);
    }

    /**
     * Notified after the lock button has already flipped the locked flag, so isLocked inside the
     * callback returns the new state.
     */
    interface LockListener {
        void onLockEngaged(ControlView view);

        void onLockReleased(ControlView view);
    }

    /**
     * Receives the entry the user tapped in the quality dialog; this view does not change
     * selectedQuality itself.
     */
    interface QualityListener {
        void onQualitySelected(@NonNull VideoQuality quality);
    }

    /**
     * Called with the full subtitle list each time the subtitle dialog opens, before the user
     * picks anything.
     */
    interface SubtitleListener {
        void onSubtitlesSelected(@NonNull List<UploadFileAdditionalData> subtitles);
    }

    /**
     * Play and pause taps are only forwarded here and never applied directly, so without a
     * listener the play button does nothing; onSeekPreview also fires on every progress tick, not
     * only while dragging.
     */
    interface PlaybackListener {
        void onPlayRequested(ControlView view);

        void onPauseRequested(ControlView view);

        void onSeekPreview(ControlView view, long time);

        void onSeekCommitted(ControlView view, long time);

        void onReplayRequested(ControlView view);
    }

    /**
     * Receives the new mute state; true means mute.
     */
    interface MuteListener {
        void onMuteChanged(boolean mute);
    }

    /**
     * onVisibilityStart fires when a fade begins, with the target visibility; onVisibilityEnd
     * fires after the state is applied, with the button container's actual visibility.
     */
    interface VisibilityListener {
        void onVisibilityStart(int nextVisibility);

        void onVisibilityEnd(int currentVisibility);
    }

    /**
     * Notified after screenModeOn has been toggled and the layout re-applied.
     */
    interface ScreenModeListener {
        void onScreenModeEntered(ControlView view);

        void onScreenModeExited(ControlView view);
    }

    /**
     * Delivers deferred ad lists back to setAdvertises on the main looper, holding the view only
     * weakly so a queued message cannot keep a detached view alive.
     */
    private static class ControlHandler extends Handler {
        private WeakReference<ControlView> viewRef;

        /**
         * Wraps an ad list in a message with what = 16, the only code handleMessage acts on.
         */
        private static Message createMessage(final List<ContentAdvertiseMap> list) {
            Message message = new Message();
            message.what = 16;
            message.obj = list;
            return message;
        }

        /**
         * Clears any earlier reference first, so the handler points to exactly one view at a time.
         */
        void attachView(ControlView view) {
            if (viewRef != null)
                viewRef.clear();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // With no view to deliver to, every pending message is dropped instead of being kept
            // in the queue.
            if (viewRef == null) {
                removeCallbacksAndMessages(null);
                return;
            }

            ControlView view = viewRef.get();
            if (view == null) {
                removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case 16:
                    view.setAdvertises((List<ContentAdvertiseMap>) msg.obj);
                    break;
            }
        }

        private ControlHandler(ControlView view) {
            attachView(view);
        }
    }

    /**
     * Single sink for player events (through the proxy built in the constructor), seek-bar touches
     * and every button click, so all control input runs through the methods below.
     */
    public final class ComponentListener implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayButtons();
            updateProgress();
            // When ready, the duration is known, so ad markers can be placed by the current bar
            // width; when ended, controls stay up with show(0, false) (zero delay, so no
            // auto-hide) and every periodic task stops.
            if (playbackState == PlaybackStates.getInstance().ready) {
                updateAdPositions(progressBar.getWidth());
            } else if (playbackState == PlaybackStates.getInstance().ended) {
                show(0, false);
                removeCallbacks(adCheckTask);
                removeCallbacks(pplTask);
                removeCallbacks(mosaicTask);
                removeCallbacks(updateProgressTask);
                removeCallbacks(autoHideTask);

                // In ad mode the replay state is skipped, so the normal buttons are not replaced
                // mid-ad.
                if (!adMode) {
                    replayButton.setVisibility(VISIBLE);
                    playButton.setVisibility(GONE);
                    prevButton.setVisibility(GONE);
                    nextButton.setVisibility(GONE);
                    // The thumb drawable is mutated before its alpha changes so the change does
                    // not leak into other users of the same drawable.
                    progressBar.getThumb().mutate().setAlpha(255);
                    progressBar.setEnabled(true);
                }
            }
        }

        /**
         * A seek or jump may land past an ad, so the ad check is posted right away instead of
         * waiting for the next 500 ms poll.
         */
        public void onPositionDiscontinuity(int reason) {
            updateSeekEnabled();
            updateProgress();
            post(adCheckTask);
        }

        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateSeekEnabled();
            updateProgress();
        }

        public void onLoadingChanged(boolean isLoading) {
        }

        public void onRepeatModeChanged(int repeatMode) {
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        public void onPlayerError(ExoPlaybackException e) {
        }

        public void onPlaybackParametersChanged(Object object) {
        }

        public void onSeekProcessed() {
        }

        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Auto-hide is cancelled while dragging, and the seeking flag stops updateProgress
            // from overwriting the bar and current-time label under the user's finger.
            removeCallbacks(autoHideTask);
            seeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            // Only user drags are handled; updateProgress also moves the bar through setProgress,
            // and without this check that would reopen the thumbnail popup.
            if (fromUser) {
                final long position = toPositionMs(progress);
                currentTimeText.setText(formatTime(position));

                if (playbackListener != null)
                    playbackListener.onSeekPreview(ControlView.this, position);

                // いま開いてるポップアップの位置移動、新規開く
                if (thumbnailInfo != null && thumbnailView != null) {
                    // まず表示・非表示
                    if (thumbnailView.getVisibility() == GONE) {
                        thumbnailView.setVisibility(VISIBLE);
                        thumbnailView.fadeIn();
                    }
                    // サムネイルポップアップの位置調整
                    int[] xy = new int[2];
                    seekBar.getLocationOnScreen(xy);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();
                    // The popup is centred over the thumb and clamped at 0: with the bar at screen
                    // x 0, width 1000 and progress 500 of 1000, the left margin is 500 minus half
                    // the popup width.
                    int marginLeft = Math.max(0, Math.round((xy[0] + (float) seekBar.getWidth() * ((float) progress / seekBar.getMax())) - getResources().getDimensionPixelSize(R.dimen.brilatro___video_thumbnail_view_width) / 2f));
                    // Outside landscape the right edge is clamped too, so the popup cannot extend
                    // past the bar's width.
                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        marginLeft = Math.min(marginLeft, seekBar.getWidth() - getResources().getDimensionPixelSize(R.dimen.brilatro___video_thumbnail_view_width));
                    }
                    layoutParams.leftMargin = marginLeft;

                    thumbnailView.setLayoutParams(layoutParams);
                    // [通信] サムネイル画像変更
                    double secMilli = Math.round(position / 1000d);
                    int div = (int) Math.floor(secMilli / thumbnailInfo.second) + 1;
                    // The tag caches the last image index, so the image is only reloaded when the
                    // drag crosses into a new interval.
                    if (thumbnailView.getTag() == null || (((Integer) thumbnailView.getTag()) != div)) {
                        Uri uri = Uri.parse(thumbnailInfo.first.replace("{count}", String.format(Locale.getDefault(), "%05d", div)));
                        thumbnailView.setImage(uri);
                        thumbnailView.setTag(div);
                        thumbnailView.setTime(secMilli);
                    }
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            long position = toPositionMs(seekBar.getProgress());
            if (playbackListener != null) {
                playbackListener.onSeekCommitted(ControlView.this, position);
            }
            if (playerView != null)
                playerView.seekTo(position);

            replayButton.setVisibility(GONE);
            hideDelayMs = 3000;

            scheduleAutoHide();
            thumbnailView.fadeOut();
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while the whole control view is not visible, and nothing runs until
            // a player view is attached.
            if (getVisibility() != VISIBLE) {
                return;
            }
            if (playerView == null)
                return;
            Timeline timeline = playerView.getCurrentTimeline();
            if (nextButton == view) {
                fastForward();
            } else if (prevButton == view && timeline != null) {
                rewind();
            } else if (playButton == view) {
                if (playbackListener != null) {
                    if (playerView.getPlayWhenReady()) {
                        playbackListener.onPauseRequested(ControlView.this);
                    } else {
                        playbackListener.onPlayRequested(ControlView.this);
                    }
                }
            } else if (lockButton == view) {
                // The lock flag is flipped first so the listener sees the new state.
                setLocked(!locked);
                if (lockListener != null) {
                    if (locked) {
                        lockListener.onLockEngaged(ControlView.this);
                    } else {
                        lockListener.onLockReleased(ControlView.this);
                    }
                }
            } else if (screenModeButton == view) {
                // setFullscreenMode updates screenModeOn before the listener check, so
                // isScreenModeOn here gives the new mode.
                setFullscreenMode(!isScreenModeOn());
                if (screenModeListener != null) {
                    if (isScreenModeOn()) {
                        screenModeListener.onScreenModeEntered(ControlView.this);
                    } else {
                        screenModeListener.onScreenModeExited(ControlView.this);
                    }
                }
            } else if (subtitleButton == view) {
                showSubtitleDialog();
            } else if (replayButton == view) {
                replayButton.setVisibility(GONE);
                if (playbackListener != null) {
                    playbackListener.onReplayRequested(ControlView.this);
                }
                // Replay restores the 3000 ms hide delay that the ended state had set to 0.
                hideDelayMs = 3000;
            } else if (qualityLayout == view) {
                showQualityDialog();
            } else if (muteButton == view && muteButton.getVisibility() == VISIBLE) {
                // A selected button means sound is on, so tapping it while selected asks for mute
                // = true; setMuted then clears the selection.
                boolean nextMute = muteButton.isSelected();
                if (muteListener != null) {
                    muteListener.onMuteChanged(nextMute);
                }
                setMuted(nextMute);
            }
            // Each handled tap restarts the auto-hide countdown.
            scheduleAutoHide();
        }
    }

    /**
     * Sentinel for an unknown time; every duration and position read from the player is checked
     * against it.
     */
    private static final long TIME_UNSET = C.TIME_UNSET;
    private final Logger.ILogger logger = Logger.getInstance();
    /**
     * The five runnables are created once so removeCallbacks can cancel exactly the instance that
     * postDelayed scheduled.
     */
    private final Runnable updateProgressTask;
    private final Runnable autoHideTask;
    private final Runnable adCheckTask;
    private final Runnable pplTask;
    private final Runnable mosaicTask;
    /**
     * Receives deferred ad lists from the TextWatcher registered in setAdvertises.
     */
    private final ControlHandler handler;
    @Nullable
    private ExoPlayer player;
    @Nullable
    private ExoPlayerView playerView;
    private final Timeline.Window window;
    private final StringBuilder formatBuilder;
    private final Formatter formatter;
    private final ComponentListener componentListener;
    /**
     * Dynamic proxy handed to the player by attachPlayer; it forwards to componentListener and
     * must be the same object for removal to match.
     */
    private final Object eventListenerProxy;
    private VisibilityListener visibilityListener;
    private LockListener lockListener;
    private ScreenModeListener screenModeListener;
    private PlaybackListener playbackListener;
    private QualityListener qualityListener;
    private SubtitleListener subtitleListener;
    private MuteListener muteListener;
    private AdvertiseListener advertiseListener;
    /**
     * first holds the uids of ads already passed; second holds the current ads in the order they
     * were given, which passAdvertise walks in sequence.
     */
    private final Pair<Set<String>, List<ContentAdvertiseMap>> adState;
    private final ViewGroup adButtonContainer;
    private final ViewGroup buttonContainer;
    private final TextView titleView;
    private final ImageButton playButton;
    private final ImageButton prevButton;
    private final ImageButton nextButton;
    private final ImageButton lockButton;
    private final ImageButton screenModeButton;
    private final ImageButton muteButton;
    private final View mutePositionView;
    private final ViewGroup bottomRightContainer;
    private final ImageButton subtitleButton;
    private final ImageButton replayButton;
    private final PatchedTextView totalTimeText;
    private final PatchedTextView currentTimeText;
    private final SeekBar progressBar;
    private final PatchedTextView lockStatusText;
    private final ViewGroup progressContainer;
    /**
     * Index of the seek bar inside progressContainer; the children after it are ad markers, which
     * setAdvertises removes by this index.
     */
    private final int progressIndex;
    private View.OnLayoutChangeListener layoutChangeListener;
    private final ViewGroup qualityLayout;
    private final TextView qualityText;
    private final ViewGroup timeContainer;
    private final View bottomPosition;
    /**
     * 0 disables auto-hide; scheduleAutoHide only posts when it is positive.
     */
    private int hideDelayMs;
    private int rewindStepMs;
    private int forwardStepMs;
    @Nullable
    private Long maxPosition = null;
    private int fadeDurationMs;
    /**
     * Interval of the mosaic task in ms; setMosaicData derives it from the video frame rate, and
     * attachPlayer resets it to 33 when replacing a player.
     */
    private int progressUpdateMs;
    private boolean seeking;
    private boolean adPlaying;
    /**
     * Guards the adPlaying check and the dispatch in passAdvertise, so one ad cannot be started
     * twice.
     */
    private final Object adLock = new Object();
    @Nullable
    private Pair<String, Integer> thumbnailInfo;
    private VideoThumbnailView thumbnailView;
    private View portraitBackground;
    private ViewGroup landscapeBackground;
    /**
     * Non-null only while the lock-status message animation runs; its end callback nulls it again.
     */
    private AnimatorSet textFadeAnimator = null;
    private List<UploadFileAdditionalData> subtitleData;
    private List<ContentPPLData> pplData;
    private List<VideoQuality> qualities;
    @Nullable
    private VideoQuality selectedQuality;
    private List<ContentMosaicData> mosaicData;
    private boolean adMode;
    private boolean fullscreen;
    private boolean largeMode;
    private boolean screenModeOn;
    private boolean locked;
    /**
     * Set after the first play (or by markInitialized), so the mobile-network message is shown
     * once.
     */
    private boolean initialized;

    private final ShowAnimatorListener showListener = new ShowAnimatorListener();
    /**
     * Restores fully opaque controls and an enabled seek bar when a show animation ends or is
     * cancelled, then starts the auto-hide countdown.
     */
    private class ShowAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            applyShownState();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            applyShownState();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        private void applyShownState() {
            if (getContext() == null)
                return;
            buttonContainer.setAlpha(1);
            progressBar.getThumb().mutate().setAlpha(255);
            progressBar.setEnabled(true);
            totalTimeText.setAlpha(1);
            currentTimeText.setAlpha(1);
            muteButton.setAlpha(1);
            // Tablets use the screen-mode toggle and phones the lock button, so only the one in
            // use gets its alpha back.
            if (ScreenUtil.isTablet((getContext()))) {
                screenModeButton.setAlpha(1);
            } else {
                lockButton.setAlpha(1);
            }
            progressContainer.setVisibility(VISIBLE);
            progressContainer.setAlpha(1);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityEnd(buttonContainer.getVisibility());
            }
            scheduleAutoHide();
        }
    }

    private final HideAnimatorListener hideListener = new HideAnimatorListener();
    /**
     * Applies the hidden state when the fade-out ends; a cancelled fade leaves the views as they
     * are.
     */
    private class HideAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            applyHiddenState();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            applyHiddenState();
        }

        private void applyHiddenState() {
            if (getContext() == null)
                return;
            // Alphas go back to 1 after the views are made invisible, so the next show starts from
            // full opacity.
            buttonContainer.setVisibility(View.INVISIBLE);
            buttonContainer.setAlpha(1);
            totalTimeText.setVisibility(View.INVISIBLE);
            totalTimeText.setAlpha(1);
            // In ad mode the current-time label stays on screen as the ad countdown.
            currentTimeText.setVisibility(adMode ? VISIBLE : INVISIBLE);
            currentTimeText.setAlpha(1);
            // When muted (button not selected) outside ad mode, the mute button stays visible as
            // an indicator while everything else hides.
            if (adMode || muteButton.isSelected()) {
                muteButton.setVisibility(View.INVISIBLE);
            }
            muteButton.setAlpha(1);
            lockButton.setVisibility(View.INVISIBLE);
            lockButton.setAlpha(1);
            screenModeButton.setVisibility(View.INVISIBLE);
            screenModeButton.setAlpha(1);
            // The progress row only hides in screen mode or large mode; in the small inline layout
            // it stays as a thin bar.
            if (isScreenModeOn() || isLargeMode()) {
                progressContainer.setVisibility(INVISIBLE);
                progressContainer.setAlpha(1);
            }
            progressBar.getThumb().mutate().setAlpha(0);
            progressBar.setEnabled(false);
            thumbnailView.setVisibility(GONE);
            thumbnailView.setAlpha(1);

            // Cancelling the message animator ends it, and its end callback hides the text and
            // clears the field; with no animator the text is hidden directly.
            if (textFadeAnimator != null) {
                textFadeAnimator.cancel();
                textFadeAnimator = null;
            } else {
                lockStatusText.setVisibility(INVISIBLE);
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityEnd(buttonContainer.getVisibility());
            }
        }
    }

    /**
     * The defaults below are 10 s skip steps, a 3 s auto-hide, 300 ms fades and a 33 ms mosaic
     * interval.
     */
    ControlView(Context context) {
        this(context, null);
    }

    ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rewindStepMs = 10000;
        forwardStepMs = 10000;
        hideDelayMs = 3000;
        fadeDurationMs = 300;
        progressUpdateMs = 33;
        updateProgressTask = () -> updateProgress();
        // The auto-hide task runs animateControls(true), the fade-out path.
        autoHideTask = this::showControlsAnimated;
        adCheckTask = () -> checkAdPassing();
        pplTask = () -> updatePplCards();
        mosaicTask = () -> updateMosaic();
        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        componentListener = new ComponentListener();

        // The player event interface is fetched at runtime through EventListenerInvocator, and a
        // proxy implementing it forwards calls to componentListener.
        Class<?> listenerClass = EventListenerInvocator.getEventListenerClass();
        eventListenerProxy = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                new Class[] {listenerClass}, new EventListenerInvocator(componentListener));

        adState = Pair.create(new HashSet<>(), new ArrayList<>());
        LayoutInflater.from(context).inflate(R.layout.brilatro___view_video_control, this);
        adButtonContainer = findViewById(R.id.brilatro___ad_control_button_container);
        buttonContainer = findViewById(R.id.brilatro___control_button_container);
        ViewGroup controlLayout = findViewById(R.id.brilatro___control_layout);
        titleView = findViewById(R.id.brilatro___control_title);
        playButton = findViewById(R.id.brilatro___control_play_button);
        playButton.setOnClickListener(componentListener);
        prevButton = findViewById(R.id.brilatro___control_prev_button);
        prevButton.setOnClickListener(componentListener);
        nextButton = findViewById(R.id.brilatro___control_next_button);
        nextButton.setOnClickListener(componentListener);
        lockButton = findViewById(R.id.brilatro___control_screen_lock_button);
        lockButton.setOnClickListener(componentListener);
        screenModeButton = findViewById(R.id.brilatro___control_screen_mode_toggle);
        screenModeButton.setOnClickListener(componentListener);
        // Tablets get the screen-mode toggle and phones the lock button, in the same slot.
        if (ScreenUtil.isTablet((getContext()))) {
            lockButton.setVisibility(INVISIBLE);
            screenModeButton.setVisibility(VISIBLE);
        } else {
            lockButton.setVisibility(VISIBLE);
            screenModeButton.setVisibility(INVISIBLE);
        }
        muteButton = findViewById(R.id.brilatro___control_mute_button);
        muteButton.setOnClickListener(componentListener);
        mutePositionView = findViewById(R.id.brilatro___control_mute_button_position);
        bottomRightContainer = findViewById(R.id.brilatro___control_bottom_right);
        subtitleButton = findViewById(R.id.brilatro___control_subtitle_button);
        subtitleButton.setOnClickListener(componentListener);
        replayButton = findViewById(R.id.brilatro___control_replay_button);
        replayButton.setOnClickListener(componentListener);
        qualityLayout = findViewById(R.id.brilatro___control_quality_button_layout);
        qualityText = findViewById(R.id.brilatro___control_quality_button);
        qualityLayout.setOnClickListener(componentListener);
        // Whenever the mute button changes size, its placeholder copies the same size and padding
        // so the layout around it keeps its spacing.
        layoutChangeListener = new View.OnLayoutChangeListener(){

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)){
                    ViewGroup.LayoutParams viewLayoutParams = mutePositionView.getLayoutParams();
                    viewLayoutParams.width = muteButton.getWidth();
                    viewLayoutParams.height = muteButton.getHeight();
                    mutePositionView.setLayoutParams(viewLayoutParams);
                    mutePositionView.setPadding(muteButton.getPaddingLeft(), muteButton.getPaddingTop(), muteButton.getPaddingRight(), muteButton.getPaddingBottom());
                }
            }
        };
        muteButton.addOnLayoutChangeListener(layoutChangeListener);

        portraitBackground = findViewById(R.id.brilatro___background_portrait);
        landscapeBackground = findViewById(R.id.brilatro___background_landscape);
        thumbnailView = findViewById(R.id.brilatro___video_thumbnail);
        timeContainer = findViewById(R.id.brilatro___time_container);
        bottomPosition = findViewById(R.id.brilatro___control_bottom_position);
        totalTimeText = findViewById(R.id.brilatro___time);
        currentTimeText = findViewById(R.id.brilatro___time_current);
        progressBar = findViewById(R.id.brilatro___mediacontroller_progress);
        // Progress is kept in permille (0 to 1000), which toProgress and toPositionMs convert to
        // and from milliseconds.
        progressBar.setMax(1000);
        lockStatusText = findViewById(R.id.brilatro___controll_lock_status);

        SparseIntArray colorSetting = new SparseIntArray();
        colorSetting.put(2, Color.WHITE);
        ContextCompat.setPrimaryColorStroke(progressBar.getProgressDrawable(),
                context, context.getResources().getDimensionPixelSize(R.dimen.brilatro___mediacontroller_progress_container_stroke),
                colorSetting);

        SparseIntArray colorBgSetting = new SparseIntArray();
        colorBgSetting.put(1, Color.WHITE);
        ContextCompat.setPrimaryColorBg(progressBar.getThumb(), context, colorBgSetting);

        progressContainer = findViewById(R.id.brilatro___mediacontroller_progress_container);
        progressIndex = progressContainer.indexOfChild(progressBar);
        // Ad markers are found by their position after the seek bar, so a layout without the seek
        // bar inside progressContainer cannot work and fails at construction.
        if (progressIndex < 0) {
            throw new AssertionError("Current control view's layout is invalid");
        }
        progressBar.setOnSeekBarChangeListener(componentListener);

        handler = new ControlHandler(ControlView.this);
        // In the layout editor, player-dependent setup is skipped.
        if (isInEditMode()) {
            return;
        }
        applyConfiguration(getResources().getConfiguration());
        refreshAll();
    }

    /**
     * Markers are tagged with the ad uid in addAdView, so the uid finds its marker.
     */
    private View findAdView(Object tag) {
        return progressContainer.findViewWithTag(tag);
    }

    /**
     * The marker is positioned before it is added, so it first appears at its final place.
     */
    private View addAdView(ContentAdvertiseMap ad, long duration) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___view_video_player_adbar, progressContainer, false);
        positionAdView(view, progressBar.getWidth(), ad, duration);
        view.setTag(ad.getUid());
        progressContainer.addView(view);
        return view;
    }

    private View removeAdView(Object tag) {
        View view = findAdView(tag);
        if (view != null)
            progressContainer.removeView(view);
        return view;
    }

    /**
     * Layout is driven by the largeMode, fullscreen, adMode and screenModeOn fields; addRule with
     * 0 removes a rule, which is how each branch undoes the other's rules.
     */
    private void applyConfiguration(Configuration configuration) {
        if (largeMode) {
            // 大きいボタン
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___btn_video_play_large));

            prevButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_rewind_large));
            nextButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_forward_large));
            replayButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_replay_large));
            titleView.setVisibility(VISIBLE);

            int subtitleButtonHorizontalPadding = getResources().getDimensionPixelSize(R.dimen.brilatro___space_smedium);
            int subtitleButtonVerticalPadding = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_big_margin);
            subtitleButton.setPadding(subtitleButtonHorizontalPadding,
                    subtitleButtonVerticalPadding,
                    getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                    subtitleButtonVerticalPadding);
            // The quality button's padding depends on whether the subtitle button beside it is
            // visible, so setSubtitleData should be called before this runs.
            if (subtitleButton.getVisibility() == VISIBLE) {
                qualityLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                        0, subtitleButtonHorizontalPadding, 0);
            } else {
                qualityLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                        subtitleButtonVerticalPadding, getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium),
                        subtitleButtonVerticalPadding);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.bottomRightContainer.getLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium) - getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_margin);
            layoutParams = (RelativeLayout.LayoutParams)this.bottomRightContainer.getLayoutParams();
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_tiny);
            layoutParams = (RelativeLayout.LayoutParams)this.totalTimeText.getLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_tiny);
            muteButton.setPadding(subtitleButtonVerticalPadding, subtitleButtonVerticalPadding - (int)ScreenUtil.convertDp2Px(3f, getContext()), (int)ScreenUtil.convertDp2Px(9f, getContext()), (int)ScreenUtil.convertDp2Px(6f, getContext()));
            layoutParams = (RelativeLayout.LayoutParams)muteButton.getLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_tiny);

            int buttonMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_control_big_button_margin);
            layoutParams = (RelativeLayout.LayoutParams)prevButton.getLayoutParams();
            layoutParams.rightMargin = buttonMargin;
            layoutParams = (RelativeLayout.LayoutParams)nextButton.getLayoutParams();
            layoutParams.leftMargin = buttonMargin;
            layoutParams = (RelativeLayout.LayoutParams) this.lockStatusText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.brilatro___control_bottom_right);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.brilatro___control_bottom_right);
            }
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.brilatro___control_bottom_right);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_ssmedium) - getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_margin);

            this.lockStatusText.setLayoutParams(layoutParams);

            if (fullscreen) {
                layoutParams = (RelativeLayout.LayoutParams)this.adButtonContainer.getLayoutParams();
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams = (RelativeLayout.LayoutParams)this.adButtonContainer.getLayoutParams();
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_background_bottom_margin);
            }
            // Outside ad mode in large layout, the seek bar sits between the current-time and
            // total-time labels and hides along with the controls.
            if (!adMode) {
                RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
                progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                progressLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.brilatro___time_current);
                progressLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.brilatro___time);
                progressLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.brilatro___time);
                progressLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
                progressLayoutParams.bottomMargin = -getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
                progressLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_mlarge);
                progressLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_mlarge);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    progressLayoutParams.addRule(RelativeLayout.END_OF, R.id.brilatro___time_current);
                    progressLayoutParams.addRule(RelativeLayout.START_OF, R.id.brilatro___time);
                }
                progressContainer.setLayoutParams(progressLayoutParams);
                if (!isShowing()) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                // In ad mode the bar is anchored full-width at the bottom with no margins and
                // stays visible.
                RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
                progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                progressLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                progressLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                progressLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                progressContainer.setPadding(0, 0, 0, 0);
                progressLayoutParams.leftMargin = 0;
                progressLayoutParams.rightMargin = 0;
                progressLayoutParams.topMargin = 0;
                progressLayoutParams.bottomMargin = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    progressLayoutParams.addRule(RelativeLayout.END_OF, 0);
                    progressLayoutParams.addRule(RelativeLayout.START_OF, 0);
                }
                progressContainer.setLayoutParams(progressLayoutParams);
                progressContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // 小さいボタン
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___btn_video_play));

            prevButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_rewind));
            nextButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_forward));
            subtitleButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_subtitle));
            replayButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_replay));
            titleView.setVisibility(GONE);
            int padding = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_margin);
            int spaceSmall = getResources().getDimensionPixelSize(R.dimen.brilatro___space_small);
            subtitleButton.setPadding(spaceSmall, padding, padding, padding);
            if (subtitleButton.getVisibility() == VISIBLE) {
                qualityLayout.setPadding(padding, 0, spaceSmall, 0);
            } else {
                qualityLayout.setPadding(padding, padding, padding, padding);
            }
            ((RelativeLayout.LayoutParams) bottomRightContainer.getLayoutParams()).rightMargin = 0;
            ((RelativeLayout.LayoutParams)this.bottomRightContainer.getLayoutParams()).leftMargin = 0;
            ((RelativeLayout.LayoutParams) this.totalTimeText.getLayoutParams()).rightMargin = 0;
            muteButton.setPadding(padding, padding, (int)ScreenUtil.convertDp2Px(9f, getContext()), (int)ScreenUtil.convertDp2Px(6f, getContext()));

            int buttonMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_control_button_margin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)prevButton.getLayoutParams();
            layoutParams.rightMargin = buttonMargin;
            layoutParams = (RelativeLayout.LayoutParams)nextButton.getLayoutParams();
            layoutParams.leftMargin = buttonMargin;

            layoutParams = (RelativeLayout.LayoutParams) this.lockStatusText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.brilatro___control_bottom_right);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_END, 0);
            }
            layoutParams.addRule(RelativeLayout.ABOVE, 0);
            layoutParams.bottomMargin = (int)ScreenUtil.convertDp2Px(8f, getContext());

            this.lockStatusText.setLayoutParams(layoutParams);

            if (fullscreen) {
                layoutParams = (RelativeLayout.LayoutParams)this.adButtonContainer.getLayoutParams();
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams = (RelativeLayout.LayoutParams)this.adButtonContainer.getLayoutParams();
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_background_bottom_margin);
            }
            // In the small layout the bar is always full-width at the bottom, and it is only
            // hidden when screen mode is on outside ad mode while controls are hidden.
            RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
            progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            progressLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            progressLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            progressLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            progressContainer.setPadding(0, 0, 0, 0);
            progressLayoutParams.leftMargin = 0;
            progressLayoutParams.rightMargin = 0;
            progressLayoutParams.topMargin = 0;
            progressLayoutParams.bottomMargin = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                progressLayoutParams.addRule(RelativeLayout.END_OF, 0);
                progressLayoutParams.addRule(RelativeLayout.START_OF, 0);
            }
            progressContainer.setLayoutParams(progressLayoutParams);
            if (isScreenModeOn() && !adMode) {
                if (!isShowing()) {
                    progressContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                progressContainer.setVisibility(View.VISIBLE);
            }
        }

        // Fullscreen swaps to the landscape background; in ad mode it also raises the time labels
        // and reserves bottom space for the ad buttons.
        if (fullscreen) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.currentTimeText.getLayoutParams();
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_big_margin);
            this.portraitBackground.setVisibility(GONE);
            this.landscapeBackground.setVisibility(VISIBLE);
            if (adMode) {
                int height = (int) getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin);
                layoutParams = (RelativeLayout.LayoutParams)this.timeContainer.getLayoutParams();
                layoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin_minus) + (int)ScreenUtil.convertDp2Px(-11f, getContext());
                layoutParams = (RelativeLayout.LayoutParams)this.bottomPosition.getLayoutParams();
                layoutParams.height = height;
            } else {
                layoutParams = (RelativeLayout.LayoutParams)this.timeContainer.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams = (RelativeLayout.LayoutParams)this.bottomPosition.getLayoutParams();
                layoutParams.height = 0;
            }
        } else {
            int height = getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_timeview_margin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.timeContainer.getLayoutParams();
            layoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.brilatro___video_player_timeview_margin_minus);
            layoutParams = (RelativeLayout.LayoutParams)this.bottomPosition.getLayoutParams();
            layoutParams.height = height;
            layoutParams = (RelativeLayout.LayoutParams)this.currentTimeText.getLayoutParams();
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
            this.portraitBackground.setVisibility(VISIBLE);
            this.landscapeBackground.setVisibility(GONE);
        }
    }

    /**
     * Centres the marker vertically in the taller container and places it at the ad's share of the
     * duration: an ad at 30 s in a 120,000 ms video on an 800 px bar gets a 200 px left margin.
     */
    private void positionAdView(View view, int progressWidth, final ContentAdvertiseMap advertise, long duration) {
        int adMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___mediacontroller_progress_container_height) -
                getResources().getDimensionPixelSize(R.dimen.brilatro___video_playlist_progress_height);
        adMargin /= 2;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        long time = TimeUnit.SECONDS.toMillis((long)advertise.getTime());
        double ratio = (double)time / (double)duration;
        logger.debug("ad.getTime() (msec) = " + time + " / brilatro_shimmer_duration (msec) " + duration + " / ratio = " + ratio);
        layoutParams.topMargin = adMargin;
        layoutParams.bottomMargin = adMargin + 1;
        layoutParams.leftMargin = (int) (progressWidth * ratio);
        view.setLayoutParams(layoutParams);
        logger.debug("progressWidth = " + progressWidth + " / left margin will be " + layoutParams.leftMargin);
    }

    /**
     * Runs only when NetworkUtil reports a mobile connection; the message is delayed 300 ms and
     * holds this view weakly so a detached view is not touched.
     */
    private void showOnline3gMessage() {
        if (this.getContext() == null)
            return;
        initialized = true;
        if (NetworkUtil.isOnlineWith3G(getContext())) {
            WeakReference<ControlView> activity = new WeakReference<>(this);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.get() == null)
                        return;
                    activity.get().lockStatusText.setText(R.string.brilatro___message_online_3g);
                    activity.get().fadeLockStatus();
                }
            }, 300L);
        }
    }

    /**
     * Counts every child of the progress container, the seek bar and anything before it included,
     * not just ad markers.
     */
    private int getAdViewCount() {
        return progressContainer.getChildCount();
    }

    private boolean checkAdPassing() {
        return passAdvertise(true);
    }

    /**
     * The dialog lists "off" first, then each subtitle language named in its own language (for
     * example "fr" gives "français"), so every list index is the track index plus one.
     */
    private void showSubtitleDialog() {
        if (subtitleListener != null)
            subtitleListener.onSubtitlesSelected(subtitleData);

        CharSequence[] items = new CharSequence[subtitleData.size() + 1];
        items[0] = getContext().getString(R.string.brilatro___title_off);
        for (int i = 0; i < subtitleData.size(); i++) {
            Locale locale = new Locale(subtitleData.get(i).getLanguage());
            items[i+1] = locale.getDisplayLanguage(locale);
        }

        // A caption index of -1 means none is selected and maps to the "off" row 0; index 2 maps
        // to row 3.
        int selectedIndex = -1;
        if (playerView != null) {
            selectedIndex = playerView.getSelectedCaptionIndex();
        }

        // The context must be a FragmentActivity to show the dialog; any other context is logged
        // and no dialog appears.
        try {
            FragmentActivity activity = (FragmentActivity)getContext();
            SubtitleDialogFragment fragment = SubtitleDialogFragment.newInstance(items, selectedIndex >= 0 ? selectedIndex + 1 : 0, activity.getWindow().getDecorView().getSystemUiVisibility(), null, new SubtitleDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, @Nullable Bundle args) {
                    if (which == 0) {
                        playerView.selectCaptionTrack(-1);
                    } else {
                        playerView.selectCaptionTrack(which - 1);
                    }
                }

                @Override
                public void onCancel(SubtitleDialogFragment dialogFragment) {

                }
            });
            fragment.show(activity.getSupportFragmentManager(), "subtitle_choice");
        } catch (ClassCastException ex) {
            Logger.getInstance().error("Can't get the fragment manager with this", ex);
        }
    }

    /**
     * The target is capped by the limited duration: at 55,000 ms with a 60,000 ms limit, the seek
     * goes to 60,000, not 65,000.
     */
    private void fastForward() {
        if (playerView == null)
            return;
        playerView.seekTo(Math.min(playerView.getCurrentPosition() + forwardStepMs, getLimitedDuration()));
    }

    private void rewind() {
        if (playerView == null)
            return;
        playerView.seekTo(Math.max(playerView.getCurrentPosition() - rewindStepMs, 0));
    }

    /**
     * On the last window it only moves when the window is dynamic, going to its default position.
     */
    private void nextWindow() {
        Timeline timeline = playerView != null ? playerView.getCurrentTimeline() : null;
        if (timeline == null) {
            return;
        }
        int windowIndex = playerView.getCurrentWindowIndex();
        if (windowIndex < timeline.getWindowCount() - 1) {
            playerView.seekToWindow(windowIndex + 1);
        } else if (timeline.getWindow(windowIndex, window, false).isDynamic) {
            playerView.seekToDefaultPosition();
        }
    }

    /**
     * Within the first 3 s (or in a dynamic, non-seekable window) it goes to the previous window;
     * otherwise it restarts the current one: at 2.5 s in window 2 it goes to window 1, at 10 s it
     * seeks to 0.
     */
    private void previousWindow() {
        Timeline timeline = playerView != null ? playerView.getCurrentTimeline() : null;
        if (timeline == null) {
            return;
        }
        int windowIndex = playerView.getCurrentWindowIndex();
        timeline.getWindow(windowIndex, window);
        if (windowIndex > 0 && (playerView.getCurrentPosition() <= 3000L
                || (window.isDynamic && !window.isSeekable))) {
            playerView.seekToWindow(windowIndex - 1);
        } else {
            playerView.seekTo(0);
        }
    }

    /**
     * With maxPosition set, the seek bar spans only up to it: a 600,000 ms video limited to 60,000
     * maps the full bar to the first minute; an unknown duration gives 0.
     */
    private long getLimitedDuration() {
        long duration = playerView != null ? playerView.getDuration() : 0;
        if (duration == TIME_UNSET) {
            return 0;
        }
        return maxPosition != null ? Math.min(maxPosition, duration) : duration;
    }

    /**
     * Converts permille to ms against the limited duration: progress 250 of a 120,000 ms duration
     * gives 30,000.
     */
    private long toPositionMs(int progress) {
        long duration = getLimitedDuration();
        return duration == TIME_UNSET || duration == 0 ? 0 : (duration * progress) / 1000L;
    }

    private int toProgress(long positionMs) {
        long duration = getLimitedDuration();
        return duration == TIME_UNSET || duration == 0 ? 0 : (int) ((positionMs * 1000L) / duration);
    }

    private int toSecondaryProgress(long bufferedMs) {
        long duration = getLimitedDuration();
        // The tag holds the next ad position, so buffered progress is drawn no further than that
        // ad; with no tag the cap is Long.MAX_VALUE.
        long maxPositionMs = getTag() != null ? (long)getTag() : Long.MAX_VALUE;
        return duration == TIME_UNSET || duration == 0 ? 0 : (int) ((Math.min(maxPositionMs, bufferedMs) * 1000L) / duration);
    }

    /**
     * Shows the lock-status text for 2,320 ms in total (160 ms in, 2000 ms hold, 160 ms out); a
     * running animation is cancelled and the new one fades in from the current alpha, so repeated
     * calls do not flicker.
     */
    private void fadeLockStatus() {
        if (textFadeAnimator != null) {
            textFadeAnimator.cancel();
        } else {
            this.lockStatusText.setAlpha(0);
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.lockStatusText, "alpha", this.lockStatusText.getAlpha(), 1f);
        ObjectAnimator hold = ObjectAnimator.ofFloat(this.lockStatusText, "alpha", 1f, 1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.lockStatusText, "alpha", 1f, 0f);
        fadeIn.setDuration(160);
        hold.setDuration(2000);
        fadeOut.setDuration(160);
        set.playSequentially(fadeIn, hold, fadeOut);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                lockStatusText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lockStatusText.setVisibility(INVISIBLE);
                textFadeAnimator = null;
            }
        });
        textFadeAnimator = set;
        set.start();
    }

    /**
     * Skipped while hidden; show calls refreshAll afterwards, so the buttons are corrected the
     * next time they appear. Selected means playback is active.
     */
    private void updatePlayButtons() {
        if (!isShowing()) {
            return;
        }
        boolean showPlay = playerView != null && playerView.isPlaybackActive();
        playButton.setSelected(showPlay);
        replayButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
    }

    /**
     * The bar is enabled only for a non-empty timeline whose current window is seekable, and never
     * in ad mode.
     */
    private void updateSeekEnabled() {
        if (!isShowing()) {
            return;
        }
        Timeline timeline = playerView != null ? playerView.getCurrentTimeline() : null;
        boolean hasTimeline = timeline != null;
        boolean seekable = hasTimeline && !timeline.isEmpty();
        if (seekable) {
            timeline.getWindow(playerView.getCurrentWindowIndex(), window);
            seekable = window.isSeekable;
        }
        progressBar.setEnabled(seekable && !adMode);
    }

    /**
     * Re-places existing markers for a new bar width; markers are only created by setAdvertises.
     */
    private void updateAdPositions(int progressWidth) {
        if (progressWidth <= 0)
            return;
        if (playerView == null || getLimitedDuration() == TIME_UNSET) {
            return;
        }
        if (adState == null)
            return;
        long duration = getLimitedDuration();
        for (ContentAdvertiseMap ad : adState.second) {
            View view = findAdView(ad.getUid());
            if (view != null) {
                positionAdView(view, progressWidth, ad, duration);
            }
        }
    }

    /**
     * Removing its own callback first keeps exactly one mosaic task queued however the method is
     * reached.
     */
    private void updateMosaic() {
        removeCallbacks(mosaicTask);
        if (mosaicData == null || mosaicData.size() <= 0 || playerView == null || playerView.getPlayer() == null) {
            if (playerView != null) {
                playerView.hideBlurLayer();
            }
            return;
        }
        // Show mosaic here
        int viewSize = getWidth();
        long position = playerView.getCurrentPosition();
        int count = 0;

        List<Rect> bounds = new ArrayList<>(mosaicData.size());
        for (ContentMosaicData mosaic : mosaicData) {
            if (mosaic.getStartTime() * 1000.0 <= position && position <= mosaic.getEndTime() * 1000.0) {
                count++;
                // Convert the rect in the original movie's size to the exact view size.
                double multiplier = viewSize / mosaic.getVideoWidth();
                int left = (int) Math.floor(multiplier * mosaic.getX());
                int top = (int) Math.floor(multiplier * mosaic.getY());
                int right = (int) Math.ceil(multiplier * mosaic.getWidth()) + left;
                int bottom = (int) Math.ceil(multiplier * mosaic.getHeight()) + top;
                bounds.add(new Rect(left, top, right, bottom));
            }
        }
        if (count == 0) {
            playerView.hideBlurLayer();
        } else {
            playerView.showBlurredRegions(bounds);
        }

        // Reposts at progressUpdateMs, one frame at the video's rate when setMosaicData has set
        // it.
        postDelayed(mosaicTask, TimeUnit.MILLISECONDS.toMillis(progressUpdateMs));
    }

    /**
     * Shows the first PPL card whose start to end window (in seconds) contains the position and
     * rechecks every second; without a player yet, it keeps polling as long as data exists.
     */
    private void updatePplCards() {
        removeCallbacks(pplTask);
        if (pplData == null || pplData.size() <= 0 || playerView == null || playerView.getPlayer() == null) {
            if (playerView != null) {
                playerView.hidePplOverlay();
            }
            if (pplData != null && pplData.size() > 0) {
                postDelayed(pplTask, TimeUnit.SECONDS.toMillis(1L));
            }
            return;
        }
        // Show ppl here
        long position = playerView.getCurrentPosition();
        for (ContentPPLData ppl : pplData) {
            if (ppl.getStartTime() * 1000.0 <= position && position <= ppl.getEndTime() * 1000.0) {
                playerView.showPplOverlay(ppl.getUid(), (ppl.getImage() != null) ? Uri.parse(ppl.getImage().getThumbnailImageURL()) : null, TextUtil.localizedString(ppl.getTitle(), ppl.getLocalizedTitle()), TextUtil.localizedString(ppl.getText(), ppl.getLocalizedText()), Uri.parse(TextUtil.localizedString(ppl.getLinkUrl(), ppl.getLocalizedLinkUrl())));
                postDelayed(pplTask, TimeUnit.SECONDS.toMillis(1L));
                return;
            }
        }

        playerView.hidePplOverlay();
        if (pplData != null && pplData.size() > 0) {
            postDelayed(pplTask, TimeUnit.SECONDS.toMillis(1L));
        }
    }

    /**
     * Refreshes labels and the bar, cancels every periodic task, then reschedules them unless the
     * limit is reached or the state is idle or ended.
     */
    private void updateProgress() {
        long duration = playerView != null ? playerView.getDuration() : 0;
        long position = playerView != null ? playerView.getCurrentPosition() : 0;
        long bufferedPosition = playerView != null ? playerView.getBufferedPosition() : 0;

        if (duration == TIME_UNSET) {
            duration = 0;
        }
        if (position == TIME_UNSET) {
            position = 0;
        }
        if (bufferedPosition == TIME_UNSET) {
            bufferedPosition = 0;
        }

        totalTimeText.setText(formatTime(duration));
        if (!seeking) {
            currentTimeText.setText(formatTime(position));
        }
        if (!seeking) {
            progressBar.setProgress(this.toProgress(position));
        }
        progressBar.setSecondaryProgress(this.toSecondaryProgress(bufferedPosition));
        if (playbackListener != null)
            playbackListener.onSeekPreview(ControlView.this, position);

        removeCallbacks(updateProgressTask);
        removeCallbacks(adCheckTask);
        removeCallbacks(pplTask);
        removeCallbacks(mosaicTask);
        // At or past maxPosition, pausing is left to the playback listener, or done here if there
        // is none, and nothing is rescheduled.
        if (maxPosition != null && maxPosition <= position) {
            if (playbackListener != null) {
                playbackListener.onPauseRequested(ControlView.this);
            } else {
                pauseAndHide();
            }
            return;
        }
        int state = playerView == null ? PlaybackStates.getInstance().idle : playerView.getPlaybackState();
        if (state == PlaybackStates.getInstance().idle || state == PlaybackStates.getInstance().ended) {
            return;
        }
        // While playing it aims just past each second boundary: at 12,300 ms the next tick is in
        // 700 ms; at 12,900 ms 100 ms is under 200, so it waits 1,100 ms.
        long delayMs = 1000;
        if (playerView.isPlaybackActive() && state == PlaybackStates.getInstance().ready) {
            delayMs = 1000 - (position % 1000);
            if (delayMs < 200) {
                delayMs += 1000;
            }
        }

        this.postDelayed(updateProgressTask, delayMs);
        postDelayed(adCheckTask, TimeUnit.MILLISECONDS.toMillis(500L));
        postDelayed(pplTask, TimeUnit.MILLISECONDS.toMillis(500L));
        postDelayed(mosaicTask, TimeUnit.MILLISECONDS.toMillis(progressUpdateMs));
    }

    /**
     * Any pending hide is cancelled first, so the delay always counts from the latest interaction.
     */
    private void scheduleAutoHide() {
        removeCallbacks(autoHideTask);
        if (hideDelayMs > 0) {
            postDelayed(autoHideTask, hideDelayMs);
        }
    }

    /**
     * Rounds to the nearest second: 59,600 ms gives "1:00" and 3,725,000 ms gives "1:02:05"; the
     * shared builder is cleared because the Formatter appends to it.
     */
    private String formatTime(long timeMs) {
        if (timeMs == TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%d:%02d", minutes, seconds).toString();
    }

    private void refreshAll() {
        updatePlayButtons();
        updateSeekEnabled();
        updateProgress();
    }

    /**
     * The proxy moves from the old player to the new one so events come from exactly one player;
     * refreshAll then redraws for the new player.
     */
    void attachPlayer(final ExoPlayer player, ExoPlayerView playerView) {
        final ExoPlayer oldPlayer = this.player;
        if (oldPlayer != null) {
            EventListenerInvocator.removeListener(oldPlayer, eventListenerProxy);
            this.progressUpdateMs = 33;
        }
        this.player = player;
        this.playerView = playerView;
        if (player != null) {
            EventListenerInvocator.addListener(player, eventListenerProxy);
        }
        refreshAll();
    }

    void setMaxPosition(@Nullable Long maxPosition) {
        this.maxPosition = maxPosition;
    }

    void setThumbnailInfo(@Nullable Pair<String, Integer> thumbnailInfo) {
        this.thumbnailInfo = thumbnailInfo;
        thumbnailView.setVisibility(GONE);
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Clears passed-ad state, the next-ad tag and the old markers, then builds markers and sets
     * the tag to the first ad's time in ms.
     */
    void setAdvertises(final List<ContentAdvertiseMap> advertises) {
        // clear variables / views
        adState.first.clear();
        adState.second.clear();
        setTag(null);
        int adViewCount = getAdViewCount();
        // Only children after the seek bar are removed.
        if (adViewCount > (progressIndex + 1)) {
            progressContainer.removeViewsInLayout(progressIndex + 1, adViewCount - progressIndex - 1);
        }

        if (advertises.size() == 0) {
            return;
        }

        // Until the bar has a width and the duration is known, markers cannot be placed; the list
        // is deferred until updateProgress next sets the total-time text, whose watcher re-sends
        // it through the handler and removes itself.
        if (progressBar.getWidth() <= 0 || playerView == null || playerView.getPlayer() == null || getLimitedDuration() <= 0) {
            final Message message = ControlHandler.createMessage(advertises);
            WeakReference<ControlView> activity = new WeakReference<>(ControlView.this);
            totalTimeText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    handler.sendMessage(message);
                    if (activity.get() != null)
                        activity.get().totalTimeText.removeTextChangedListener(this);
                }
            });
            return;
        }

        logger.debug("Building advertise...");

        long duration = getLimitedDuration();
        for (ContentAdvertiseMap advertise : advertises) {
            addAdView(advertise, duration);
            long advertiseTime = TimeUnit.SECONDS.toMillis((long)advertise.getTime());
            adState.second.add(advertise);
            if (adState.second.size() == 1) {
                setTag(advertiseTime);
            }
        }
        // An immediate check catches an ad set at or before the current position.
        post(adCheckTask);
    }

    void setQualities(VideoQuality selectedQuality, List<VideoQuality> qualities) {
        this.selectedQuality = selectedQuality;
        this.qualities = qualities != null ? qualities : new ArrayList<>();
        // The quality button only appears when there is a real choice (two or more entries) and a
        // selected entry to label it with.
        if (qualities == null || qualities.size() <= 1) {
            qualityLayout.setVisibility(GONE);
        } else {
            if (selectedQuality != null) {
                qualityLayout.setVisibility(VISIBLE);
                qualityText.setText(selectedQuality.getName());
            } else {
                qualityLayout.setVisibility(GONE);
            }
        }
    }

    void setAdvertiseListener(AdvertiseListener adPassingListener) {
        this.advertiseListener = adPassingListener;
    }

    void markInitialized() {
        initialized = true;
    }

    void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    void setMuteListener(MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    void setQualityListener(QualityListener listener) {
        this.qualityListener = listener;
    }

    void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    void setProgressDrawable(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }

    void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    void setLocked(boolean locked) {
        this.locked = locked;
        this.lockButton.setSelected(locked);
    }

    boolean isLocked() {
        return locked;
    }

    LockListener getLockListener() {
        return lockListener;
    }

    boolean isSeeking() {
        return seeking;
    }

    void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    boolean isShowing() {
        return buttonContainer.getVisibility() == VISIBLE;
    }

    /**
     * Only stores the flags; they take effect at the next applyConfiguration, for example through
     * setFullscreenMode, setAdMode or a configuration change.
     */
    public void setLayoutFlags(boolean largeMode, boolean fullscreen) {
        this.largeMode = largeMode;
        this.fullscreen = fullscreen;
    }

    /**
     * In ad mode the controls appear at once with no auto-hide and hideDelayMs unchanged;
     * otherwise hideDelayMs is replaced, and 0 keeps the controls up.
     */
    void show(int hideDelayMs, boolean animated) {
        if (adMode) {
            buttonContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            muteButton.setVisibility(adMode ? View.INVISIBLE : View.VISIBLE);
            if (ScreenUtil.isTablet(getContext())) {
                screenModeButton.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.INVISIBLE);
            } else {
                screenModeButton.setVisibility(View.INVISIBLE);
                lockButton.setVisibility(View.VISIBLE);
            }
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.getThumb().mutate().setAlpha(255);
            progressBar.setEnabled(true);
            if (visibilityListener != null)
                visibilityListener.onVisibilityEnd(buttonContainer.getVisibility());
        } else if (animated) {
            this.hideDelayMs = hideDelayMs;
            buttonContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            if (ScreenUtil.isTablet(getContext())) {
                screenModeButton.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.INVISIBLE);
            } else {
                screenModeButton.setVisibility(View.INVISIBLE);
                lockButton.setVisibility(View.VISIBLE);
            }
            muteButton.setVisibility(View.VISIBLE);
            ObjectAnimator seekBarFadeIn = ObjectAnimator.ofPropertyValuesHolder(progressBar.getThumb().mutate(), PropertyValuesHolder.ofInt("alpha", 0, 255));
            seekBarFadeIn.setDuration(fadeDurationMs);
            seekBarFadeIn.start();

            List<Animator> animators = new ArrayList<>(Arrays.asList(
                    ObjectAnimator.ofFloat(buttonContainer, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(totalTimeText, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(currentTimeText, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(lockButton, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(screenModeButton, "alpha", 0, 1)));
            // Only a selected (sound on) mute button fades in; a muted one is left as it is.
            if (muteButton.isSelected()) {
                animators.add(ObjectAnimator.ofFloat(muteButton, "alpha", 0, 1));
            }
            // The progress row only fades when it was hidden, so an already visible thin bar does
            // not blink.
            if (progressContainer.getVisibility() != View.VISIBLE) {
                progressContainer.setVisibility(View.VISIBLE);
                animators.add(ObjectAnimator.ofFloat(progressContainer, "alpha", 0, 1));
            }

            for (Animator a : animators) {
                a.setDuration(fadeDurationMs);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(showListener);
            animatorSet.playTogether(animators);
            animatorSet.start();

            if (visibilityListener != null)
                visibilityListener.onVisibilityStart(View.VISIBLE);
        } else {
            this.hideDelayMs = hideDelayMs;
            buttonContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
            if (ScreenUtil.isTablet(getContext())) {
                screenModeButton.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.INVISIBLE);
            } else {
                screenModeButton.setVisibility(View.INVISIBLE);
                lockButton.setVisibility(View.VISIBLE);
            }
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.getThumb().mutate().setAlpha(255);
            progressBar.setEnabled(true);
            if (visibilityListener != null)
                visibilityListener.onVisibilityEnd(buttonContainer.getVisibility());
            scheduleAutoHide();
        }
        refreshAll();
    }

    void showControls() {
        show(hideDelayMs, true);
    }

    /**
     * Despite the name, this runs the fade-out path.
     */
    void showControlsAnimated() {
        animateControls(true);
    }

    /**
     * Does nothing while already playing or at or past maxPosition; otherwise it starts playback,
     * fades the controls out unless an ad runs, restarts the progress loop and, on first play, may
     * show the mobile-network message.
     */
    void play() {
        if (this.playerView != null && !this.playerView.isPlaybackActive()) {
            if (maxPosition != null && maxPosition <= this.playerView.getCurrentPosition()) {
                return;
            }
            this.playerView.playIfPossible();
            if (!adMode)
                showControlsAnimated();
            updateProgress();
            if (!initialized)
                showOnline3gMessage();
        }
    }

    boolean isScreenModeOn() {
        return screenModeOn;
    }

    boolean isLargeMode() {
        return largeMode;
    }

    /**
     * While the replay button is visible (playback ended), the controls are never hidden. Outside
     * ad mode andHide fades out and hideListener applies the final state; otherwise the hidden
     * state is applied at once.
     */
    void animateControls(boolean andHide) {
        if (replayButton.getVisibility() == VISIBLE) {
            return;
        }
        if (andHide && !adMode) {
            ObjectAnimator seekBarFadeIn = ObjectAnimator.ofPropertyValuesHolder(progressBar.getThumb().mutate(), PropertyValuesHolder.ofInt("alpha", 255, 0));
            seekBarFadeIn.setDuration(fadeDurationMs);
            seekBarFadeIn.start();

            List<Animator> animators = new ArrayList<>(Arrays.asList(
                    ObjectAnimator.ofFloat(buttonContainer, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(totalTimeText, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(currentTimeText, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(lockButton, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(screenModeButton, "alpha", 1, 0)));
            if (muteButton.isSelected()) {
                animators.add(ObjectAnimator.ofFloat(muteButton, "alpha", 1, 0));
            }
            if (isScreenModeOn() || isLargeMode()) {
                animators.add(ObjectAnimator.ofFloat(progressContainer, "alpha", 1, 0));
            }
            if (thumbnailView.getVisibility() == VISIBLE) {
                animators.add(ObjectAnimator.ofFloat(thumbnailView, "alpha", 1, 0));
            }
            for (Animator a : animators) {
                a.setDuration(fadeDurationMs);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(hideListener);
            animatorSet.playTogether(animators);
            animatorSet.start();

            if (visibilityListener != null) {
                visibilityListener.onVisibilityStart(View.GONE);
            }
        } else {
            buttonContainer.setVisibility(View.INVISIBLE);
            totalTimeText.setVisibility(View.INVISIBLE);
            currentTimeText.setVisibility(adMode ? View.VISIBLE : View.INVISIBLE);
            if (adMode || muteButton.isSelected()) {
                muteButton.setVisibility(View.INVISIBLE);
            }
            lockButton.setVisibility(View.INVISIBLE);
            screenModeButton.setVisibility(INVISIBLE);
            if (isScreenModeOn() || isLargeMode()) {
                progressContainer.setVisibility(INVISIBLE);
            }
            progressBar.getThumb().mutate().setAlpha(0);
            progressBar.setEnabled(false);
            thumbnailView.setVisibility(View.GONE);
            if (textFadeAnimator == null)
                lockStatusText.setVisibility(INVISIBLE);
            if (visibilityListener != null)
                visibilityListener.onVisibilityEnd(buttonContainer.getVisibility());
        }
        removeCallbacks(autoHideTask);
    }

    /**
     * Pauses and stops every periodic task; of the controls, only the thumbnail popup is hidden.
     */
    void pauseAndHide() {
        if (playerView != null)
            playerView.pauseIfPossible();
        removeCallbacks(adCheckTask);
        removeCallbacks(pplTask);
        removeCallbacks(mosaicTask);
        removeCallbacks(updateProgressTask);
        thumbnailView.setVisibility(GONE);
    }

    void setSubtitleData(List<UploadFileAdditionalData> subtitles) {
        subtitleData = subtitles != null ? subtitles : new ArrayList<>();
        if (subtitles != null && subtitles.size() > 0) {
            subtitleButton.setVisibility(VISIBLE);
        } else {
            subtitleButton.setVisibility(GONE);
        }
    }

    /**
     * Returns false when an ad is already playing or one has just been handed to the listener, and
     * true otherwise.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    boolean passAdvertise(boolean seek) {
        removeCallbacks(adCheckTask);
        if (advertiseListener != null && adState.second.size() > 0) {
            synchronized (adLock) {
                // adPlaying is set below when an ad is dispatched and is only cleared through
                // setAdPlaying.
                if (adPlaying) return false;

                long position = playerView != null ? playerView.getCurrentPosition() : 0;
                if (position == TIME_UNSET)
                    position = 0;
                if (getTag() instanceof Long) {
                    Long currentTag = (Long) getTag();
                    Logger.getInstance().debug("currentAdPosition:" + currentTag + " when " + position);
                    // The tag holds the next ad position; a tag of 0 or one behind the playhead
                    // means an ad may be due.
                    if (currentTag != null && (currentTag == 0 || currentTag < position)) {
                        Iterator<ContentAdvertiseMap> iterator = adState.second.iterator();
                        while (iterator.hasNext()) {
                            ContentAdvertiseMap advertise = iterator.next();
                            if (!adState.first.contains(advertise.getUid())) {
                                if (advertise.getTime() == 0 || advertise.getTime() < position) {
                                    Long nextPosition = null;
                                    // Reading the following ad moves the iterator on, which is
                                    // fine because the loop returns right after dispatching.
                                    if (iterator.hasNext()) {
                                        ContentAdvertiseMap next = iterator.next();
                                        nextPosition = (long) Math.floor(next.getTime() * 1000.0);
                                    }
                                    // With seek set, playback is moved back to the ad position
                                    // before the listener runs.
                                    if (seek)
                                        playerView.seekTo(currentTag);
                                    Logger.getInstance().debug("call advertisePassingListener");
                                    adPlaying = true;
                                    final Long restoreTag = nextPosition;
                                    advertiseListener.onPassAdvertise(advertise, new ActionEndListener() {
                                        @Override
                                        public void actionEnd() {
                                            // When the ad finishes, the tag moves to the following
                                            // ad (or null after the last), its uid is marked
                                            // passed and its marker removed.
                                            ControlView.this.setTag(restoreTag);
                                            adState.first.add(advertise.getUid());
                                            removeAdView(advertise.getUid());
                                        }
                                    });
                                    return false;
                                }
                            }
                        }
                    }

                    // While an ad position is pending, the check repeats every second; with no
                    // tag, polling here stops.
                    postDelayed(adCheckTask, TimeUnit.SECONDS.toMillis(1L));
                }
            }
        }
        return true;
    }

    void applyProgressDrawable(@NonNull Drawable progressDrawable) {
        this.progressBar.setProgressDrawable(progressDrawable);
    }

    @Nullable
    VideoQuality getSelectedQuality() {
        return selectedQuality;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyConfiguration(newConfig);
    }

    /**
     * Handled key-down events show the controls and are consumed; unknown keys return false
     * without the default handling, and all key-ups go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (playerView == null || playerView.getPlayer() == null) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                fastForward();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                rewind();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                playerView.playIfPossible();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                playerView.pauseIfPossible();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (playerView.isPlaybackActive()) {
                    playerView.pauseIfPossible();
                } else {
                    playerView.playIfPossible();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                rewind();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                fastForward();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                nextWindow();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                previousWindow();
            } else {
                return false;
            }
            showControls();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    ScreenModeListener getScreenModeListener() {
        return screenModeListener;
    }

    void setMosaicData(List<ContentMosaicData> mosaic) {
        mosaicData = mosaic;
        if (mosaicData == null || mosaicData.size() <= 0) {
            if (playerView != null)
                playerView.hideBlurLayer();
            return;
        }
        // start mosaic task

        if (mosaicData.get(0).getVideoFPS() != null)
            progressUpdateMs = (int) Math.round(1000 / mosaicData.get(0).getVideoFPS());
        postDelayed(mosaicTask, TimeUnit.MILLISECONDS.toMillis(progressUpdateMs));
    }

    void setPplData(List<ContentPPLData> ppl) {
        pplData = ppl;
        if (ppl != null && ppl.size() > 0) {
            postDelayed(pplTask, TimeUnit.SECONDS.toMillis(1L));
        } else {
            if (playerView != null)
                playerView.hidePplOverlay();
        }
    }

    public void setScreenModeListener(ScreenModeListener screenModeListener) {
        this.screenModeListener = screenModeListener;
    }

    void setFullscreenMode(boolean screenMode) {
        screenModeOn = screenMode;
        if (screenModeButton != null)
            screenModeButton.setSelected(screenMode);
        applyConfiguration(getResources().getConfiguration());
    }

    /**
     * Posted so the marker update reads the seek bar width after the new layout pass.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.getInstance().debug("timeSeekbar width2 : " + progressBar.getWidth());
                updateAdPositions(progressBar.getWidth());
            }
        }, 0);
    }

    /**
     * Ad mode hides the normal controls immediately, keeps the time label as a countdown, shows
     * the ad buttons, disables seeking and re-applies the layout.
     */
    void setAdMode(boolean adMode) {
        this.adMode = adMode;
        if (adMode) {
            animateControls(false);
            buttonContainer.setVisibility(View.INVISIBLE);
            muteButton.setVisibility(View.INVISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
            screenModeButton.setVisibility(INVISIBLE);
            totalTimeText.setVisibility(View.INVISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            currentTimeText.setAlpha(1f);
            progressContainer.setVisibility(View.VISIBLE);
            adButtonContainer.setVisibility(VISIBLE);
        } else {
            buttonContainer.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
            if (ScreenUtil.isTablet((getContext()))) {
                lockButton.setVisibility(View.INVISIBLE);
                screenModeButton.setVisibility(VISIBLE);
            } else {
                lockButton.setVisibility(View.VISIBLE);
                screenModeButton.setVisibility(INVISIBLE);
            }
            totalTimeText.setVisibility(View.VISIBLE);
            currentTimeText.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            adButtonContainer.setVisibility(GONE);
        }
        progressBar.setEnabled(!adMode);
        applyConfiguration(getResources().getConfiguration());
    }

    /**
     * A selected button means sound on, so the selection is set to !mute. When the state flips
     * while the controls are hidden, unmuting runs the fade-out path, which then hides the
     * now-selected button; muting outside ad mode shows the button alone as an indicator.
     */
    void setMuted(boolean mute) {
        boolean nextMute = muteButton.isSelected();
        muteButton.setSelected(!mute);
        if (nextMute == mute && !isShowing()) {
            if (!mute) {
                showControlsAnimated();
            } else if (!adMode) {
                muteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Preselects the entry whose key matches selectedQuality, falling back to row 0, and reuses
     * the subtitle dialog class with the same fragment tag.
     */
    private void showQualityDialog() {
        if (qualities == null || qualities.size() == 0)
            return;
        CharSequence[] items = new CharSequence[qualities.size()];
        int selectedIndex = -1;

        for (int i = 0; i < qualities.size(); i++) {
            items[i] = qualities.get(i).getName();
            if (selectedQuality != null && qualities.get(i).getKey().equals(selectedQuality.getKey()))
                selectedIndex = i;
        }

        try {
            FragmentActivity activity = (FragmentActivity)getContext();
            SubtitleDialogFragment fragment = SubtitleDialogFragment.newInstance(items, selectedIndex >= 0 ? selectedIndex : 0, activity.getWindow().getDecorView().getSystemUiVisibility(), null, new SubtitleDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, @Nullable Bundle args) {
                    if (qualityListener != null)
                        qualityListener.onQualitySelected(qualities.get(which));
                }

                @Override
                public void onCancel(SubtitleDialogFragment dialogFragment) {

                }
            });
            fragment.show(activity.getSupportFragmentManager(), "subtitle_choice");
        } catch (ClassCastException ex) {
            Logger.getInstance().error("Can't get the fragment manager with this", ex);
        }
    }
}
