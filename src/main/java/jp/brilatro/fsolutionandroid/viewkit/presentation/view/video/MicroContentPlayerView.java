/*
 * Hosts a video view that plays main content, inserts ads at marked times, and can switch to an
 * embedded web player. Three child players share one wrapper, and their visibility decides which
 * one gets play, pause, seek and isPlaying: the ad player first, then the web player, then the
 * main player. A presenter injected from the app component loads sources and ads, and it calls
 * back into loadSource, showAd, showWebAd, setAdvertises and setMicroContent. While main content
 * plays, a main-looper handler runs three timers. One polls position every 500 ms to track played
 * time and fetch ads on 15-second boundaries. One sends play logs every 15 s. One checks due ad
 * mappings every second.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.MinimumMicroVersionException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.VideoPlayException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;

/**
 * Only one child player is active at a time, and its View visibility is the mode flag. The view
 * itself reacts only to onAttachedToWindow, so the host must forward its lifecycle through the
 * public onPause, onResume, onDestroy, saveState and restoreState methods.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public final class MicroContentPlayerView extends FrameLayout {
    /**
     * Handler bound to the main looper, so every posted timer and every UI update from a player
     * callback runs on the UI thread. onDestroy removes all of its callbacks at once.
     */
    private final Handler handler;
    /**
     * Period in ms of pollingRunnable, which sends a play log through updatePollingTime and then
     * re-posts itself.
     */
    private long adPollingDelay;
    /**
     * Period in ms of pollPlayback while the main video is playing; each second of position is
     * therefore sampled about twice.
     */
    private long tickIntervalMs;
    /**
     * Main content player. It is active whenever neither the ad player nor the web player is
     * visible.
     */
    private ExoPlayerView exoPlayerView;
    /**
     * Ad player. isAdVisible tests only its visibility, so setting it VISIBLE (showAd) or GONE
     * (resetAdUi) is what switches the view in and out of ad mode.
     */
    private PlayerView playerView;

    /**
     * Injected from the app component and null when the component cannot be extracted. It is also
     * set to null after onDestroy and after a temporary attach in updatePollingTime.
     */
    @Inject
    MicroContentPresenter presenter;
    /**
     * Set by onPlayerError only for an HTTP data source error whose message starts with "Unable to
     * connect". The next startPlayback then reloads currentSource at the current position, if the
     * device is online.
     */
    private boolean needsReload;
    /**
     * When true, the READY player state reports onVideoLoaded and starts playback unless
     * checkAdvertise shows an ad. Pausing the main video and onPause clear it; startPlayback,
     * playVideo and clear set it.
     */
    private boolean autoPlay;
    /**
     * Receives player events for the host; every call site checks it for null first.
     */
    @Nullable
    EventListener eventListener;
    /**
     * When true, the main player's size reports no longer change the view's aspect ratio.
     */
    private boolean hasControlView;
    /**
     * Width-to-height ratio applied to the web and main players; the default 1.778 matches 16:9.
     */
    private float aspectRatio;
    /**
     * Recorded in onPause as "ad visible or playing" so that onResume can restart playback.
     * startPlayback and clear reset it.
     */
    private boolean playOnResume;
    /**
     * Last loaded source: the URI, then a pair of start time in ms and an optional local resource
     * list. prepareSource uses it to rebuild the media source on a newly created player. showWebAd
     * and clear set it to null.
     */
    @Nullable
    private Pair<Uri, Pair<Long, List<Pair<Uri, String>>>> currentSource;

    /**
     * When false, buffering and errors leave the progress bar alone and only notify the event
     * listener.
     */
    private boolean useInternalSpinner;

    /**
     * 再生開始の場合は null
     * <p>
     * 再生再開の場合は最終秒数
     */
    @Nullable
    private Long pendingSeekMs;

    /**
     * 最終広告チェック秒数
     */
    @Nullable
    private Integer lastAdCheckSecond;

    /**
     * Content set by setMicroContent. Ad fetching in pollPlayback, play logs and openContent do
     * nothing while it is null.
     */
    private MicroContent microContent;

    /**
     * Receives delayed messages that retry setAdvertises until the player is ready to place ad
     * markers.
     */
    private final AdvertiseHandler adHandler;
    private ExternWebPlayerView externWebPlayerView;
    /**
     * Overlay above all players that holds the error text. showError makes it visible and clear
     * hides it.
     */
    private FrameLayout adContainer;
    private TextView errorText;
    private TextView titleText;
    private Button skipAdButton;
    private Button detailAdButton;
    private ImageButton muteButton;
    private ProgressBar progressBar;
    private ImageButton adPlayButton;
    /**
     * Ad mapping currently being shown. While it is non-null, checkAdvertise refuses to start
     * another ad; resetAdUi clears it.
     */
    @Nullable
    private AdvertiseMapping currentAdvertise;

    /**
     * Runs checkAdvertise in seek mode. It is posted after seeks and discontinuities, and it
     * re-posts itself every second while an ad position is pending.
     */
    private final Runnable adCheckRunnable;
    /**
     * Guards the scan of adPair and the update of currentAdvertise inside checkAdvertise.
     */
    private final Object lock;

    /**
     * 左に表示済み広告のUID、右に広告リスト
     */
    private final Pair<Set<String>, List<AdvertiseMapping>> adPair;

    /**
     * 再生中の動画側の広告
     */
    @Nullable
    private AdvertiseDTO currentAdDto;

    /**
     * スキップの有効化の秒数
     */
    private int skipCount;

    /**
     * Non-null while a skip countdown is running. onProgress posts it, and each run decrements
     * skipCount by one until the button is enabled.
     */
    private Runnable skipCountdownRunnable;

    /**
     * Ad position in ms at which the countdown last ticked. onProgress posts the next tick only
     * after the position has moved at least 500 ms from it.
     */
    private long lastSkipCheckPosition;

    /**
     * Receives ad marker and ad lifecycle events; may be null.
     */
    @Nullable
    AdEventListener adListener;
    /**
     * Position in ms from the previous poll, used as the baseline for counting played time. seekTo
     * and setLastPosition move it so that a jump is not counted as played.
     */
    private long lastPosition;
    /**
     * Accumulated ms of forward playback measured by pollPlayback; it is not advanced while the
     * host reports the time slider is being dragged.
     */
    private long playedTime;
    /**
     * Estimated buffered ms, equal to the duration scaled by the player's buffered percentage at
     * the last poll.
     */
    private long bufferedTime;
    /**
     * Last volume pushed to all three players and to the presenter. The mute button is shown
     * selected while it is above 0.
     */
    private float volume;

    /**
     * Tick that runs pollPlayback.
     */
    private final Runnable pollRunnable;
    /**
     * Tick that runs restartPolling, which sends a play log every adPollingDelay.
     */
    private final Runnable pollingRunnable;
    /**
     * Runs resumeOnTimer. loadSource, showWebAd, pause and clear remove it from the handler.
     */
    private final Runnable resumeRunnable;

    /**
     * Receives main-player events through the dynamic proxy created in setupPlayer. It holds the
     * view only weakly, so the player cannot keep the view alive, and each callback re-reads the
     * reference and does nothing once the view is gone.
     */
    public static final class ComponentListener {
        private final WeakReference<MicroContentPlayerView> viewRef;

        ComponentListener(MicroContentPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        public void onLoadingChanged(boolean isLoading) {
        }

        /**
         * Playback states are compared with the constants from PlaybackStates, which gives three
         * branches: ended, ready and buffering.
         */
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == PlaybackStates.getInstance().stateEnded) {
                // 動画再生終了

                if (viewRef.get() != null) {
                    // Played and buffered totals are converted from ms to seconds for the final
                    // play log and for onVideoEnded.
                    double currentSeconds = viewRef.get().playedTime / 1000d;
                    double bufferSeconds = viewRef.get().bufferedTime / 1000d;
                    final double lastCheckSeconds = viewRef.get().getCurrentTimeInMs() / 1000d;
                    double durationInSeconds = 0d;
                    if (viewRef.get().exoPlayerView.getPlayer() != null) {
                        durationInSeconds = viewRef.get().exoPlayerView.getPlayer().getDuration() / 1000d;
                    }
                    final MicroContent publicMicroContent = viewRef.get().microContent;
                    if (viewRef.get().presenter != null && publicMicroContent != null) {
                        // microと広告を記録
                        viewRef.get().presenter.sendPlayLog(publicMicroContent,
                                currentSeconds, bufferSeconds, lastCheckSeconds, true);
                        // Resetting the last checked second lets the next loop fetch ads again at
                        // second 0.
                        viewRef.get().lastAdCheckSecond = null;
                        viewRef.get().presenter.onPlayEnded(publicMicroContent);
                    }
                    if (viewRef.get().eventListener != null) {
                        viewRef.get().eventListener.onVideoEnded(viewRef.get(),
                                currentSeconds, bufferSeconds, durationInSeconds);
                    }
                    // The per-second ad check is cancelled before replay, which re-installs the ad
                    // mappings and posts a fresh check.
                    viewRef.get().handler.removeCallbacks(viewRef.get().adCheckRunnable);
                    // replay seeks to 0 and restarts playback, so a finished main video loops.
                    viewRef.get().replay();
                }
            } else if (playbackState == PlaybackStates.getInstance().stateReady) {
                // 準備完了
                if (viewRef.get() != null) {
                    // Reaching READY always ends the buffering display, even when autoPlay is off.
                    viewRef.get().onBufferingEnd();

                    if (viewRef.get().eventListener != null && viewRef.get().autoPlay) {
                        viewRef.get().eventListener.onVideoLoaded(viewRef.get());
                    }
                    // checkAdvertise returns false when an ad is already showing or has just been
                    // shown; in that case the main video is not started under the ad.
                    if (viewRef.get().autoPlay && viewRef.get().checkAdvertise(false)) {
                        viewRef.get().play();
                    }
                }
            } else if (playbackState == PlaybackStates.getInstance().stateBuffering) {
                // バッファ
                if (viewRef.get() != null) {
                    // BUFFERING only shows the spinner and notifies the listener; it does not
                    // pause the polling timers.
                    viewRef.get().onBufferingStart();
                }
            }
        }

        public void onRepeatModeChanged(int repeatMode) {
            // NOP
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            // NOP
        }

        /**
         * Extracts the typed cause from the playback error, records whether a reconnect is needed,
         * then pauses and shows a generic play error.
         */
        public void onPlayerError(ExoPlaybackException error) {
            if (viewRef.get() != null) {
                Exception exception = new Exception();

                // For error types not listed, the cause stays a blank Exception, so needsReload
                // ends up false.
                switch (error.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        exception = error.getSourceException();
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                        exception = error.getRendererException();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        exception = error.getUnexpectedException();
                        break;
                    default:
                        break;
                }
                // 接続エラーの場合のみ
                viewRef.get().needsReload = exception instanceof HttpDataSource.HttpDataSourceException
                        && exception.getMessage().startsWith("Unable to connect");

                Logger.getInstance().error(MicroContentPlayerView.class.getSimpleName(), exception);

                // The pause and the error overlay are posted to the main-looper handler, so they
                // run there whatever thread delivers the error.
                viewRef.get().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewRef.get() != null) {
                            viewRef.get().pause();
                            Logger.getInstance().error(MicroContentPlayerView.class.getSimpleName(), error);
                            viewRef.get().showError(new VideoPlayException(viewRef.get().getContext()));
                        }
                    }
                });
            }
        }

        /**
         * A seek or other position jump posts an immediate ad check. Ads whose marker was passed
         * are shown, and checkAdvertise then seeks back to the marker position.
         */
        public void onPositionDiscontinuity(int reason) {
            if (viewRef.get() != null) {
                viewRef.get().post(viewRef.get().adCheckRunnable);
            }
        }

        public void onPlaybackParametersChanged(Object playbackParameter) {
            // NOP
        }

        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // NOP
        }

        public void onSeekProcessed() {
            // NOP
        }

        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
            // NOP
        }
    }

    /**
     * Callbacks for the ad markers on the host's seek bar and for ad lifecycle. setAdvertises
     * clears all markers and adds one marker per mapping. checkAdvertise removes a marker when its
     * ad starts.
     */
    public interface AdEventListener {
        void onClearAdvertiseTags(@NonNull MicroContentPlayerView view);

        void removeAdBar(@NonNull MicroContentPlayerView view, @NonNull String adId);

        /**
         * 広告タグの追加を行う
         *
         * @param duration ミリ秒
         */
        void addAdBar(@NonNull MicroContentPlayerView view, @NonNull AdvertiseMapping adMapping, long duration);

        void onAdStarted(@NonNull MicroContentPlayerView view);

        void onAdEnded(@NonNull MicroContentPlayerView view);

        void onAdSkipped(@NonNull MicroContentPlayerView view);
    }

    /**
     * イベントリスナークラスです。
     */
    public interface EventListener {
        /**
         * タイムトラッカーの{@link MicroContentPlayerView}とのドラッグ状態をチェック
         *
         * @return ドラッグ中ならtrue
         */
        boolean isTimeSliderDragging(@NonNull MicroContentPlayerView view);

        /**
         * Called from showError, which also covers the presenter's playable checks, web player
         * errors and ad player errors.
         */
        void onPlayerError(MicroContentPlayerView view, Throwable throwable);

        /**
         * The web player reports its size with rotation 0 and a pixel ratio of 1.
         */
        void onVideoSizeChanged(MicroContentPlayerView view, int width, int height,
                                int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onVideoVolumeChanged(MicroContentPlayerView view, float currentVolume);

        void onViewUIVisibilityChange(MicroContentPlayerView view, boolean isVisible);

        /**
         * Fired on READY when autoPlay is set, or one second after the web player finishes
         * loading.
         */
        void onVideoLoaded(MicroContentPlayerView view);

        void onVideoDidPause(MicroContentPlayerView view);

        void onVideoDidPlay(MicroContentPlayerView view);

        /**
         * @param playedSeconds   再生した秒数
         * @param bufferSeconds   バッファ分
         * @param durationSeconds チェック時の動画長
         */
        void onVideoEnded(MicroContentPlayerView view, Double playedSeconds, Double bufferSeconds, Double durationSeconds);

        /**
         * @param playedSeconds  再生した秒数
         * @param bufferSeconds  バッファ分
         * @param currentSeconds 現在の再生位置
         */
        void onPollingTimer(MicroContentPlayerView view,
                            Double playedSeconds, Double bufferSeconds, Double currentSeconds);

        void onVideoSeekingByUser(MicroContentPlayerView view);

        void onStartBuffering(MicroContentPlayerView view);

        void onEndBuffering(MicroContentPlayerView view);

        /**
         * Main-video times come from pollPlayback in ms; web player times are whole seconds
         * multiplied by 1000.
         */
        void onTimeChanged(MicroContentPlayerView view, long currentTimeInMs);

        /**
         * マイクロコンテンツの取得が完了した際
         */
        void onMicroContentFetched(MicroContentPlayerView view, @NonNull MicroContent microContent);

    }

    /**
     * Creates the view from code with no attributes; this delegates to the three-argument
     * constructor.
     */
    public MicroContentPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from XML attributes with no default style attribute.
     */
    public MicroContentPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets every field to its default, then builds the child views. The four-argument constructor
     * sets the same defaults, so any change here must be made there as well.
     */
    public MicroContentPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.handler = new Handler(Looper.getMainLooper());
        this.adPollingDelay = 15000L;
        this.tickIntervalMs = 500L;
        this.needsReload = false;
        this.autoPlay = true;
        this.hasControlView = false;
        this.aspectRatio = 1.778F;
        this.playOnResume = false;
        this.useInternalSpinner = true;
        this.pendingSeekMs = null;
        this.lastAdCheckSecond = null;
        this.microContent = null;
        // The ad handler is created here on the constructing thread and holds the view weakly.
        this.adHandler = new AdvertiseHandler(this);
        this.adPair = Pair.create(new HashSet<>(), new ArrayList<>());
        // Method references are created once so that removeCallbacks can match the same Runnable
        // instances later.
        this.adCheckRunnable = this::checkAdvertiseOnSeek;
        this.lock = new Object();
        this.skipCountdownRunnable = null;
        this.lastSkipCheckPosition = 0L;
        this.lastPosition = 0L;
        this.playedTime = 0L;
        this.bufferedTime = 0L;
        this.volume = 0F;

        this.pollRunnable = this::pollPlayback;

        this.pollingRunnable = this::restartPolling;

        this.resumeRunnable = this::resumeOnTimer;

        // Views are built last, after every field has a value, because initViews attaches the
        // presenter and applies the volume.
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MicroContentPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.handler = new Handler(Looper.getMainLooper());
        this.adPollingDelay = 15000L;
        this.tickIntervalMs = 500L;
        this.needsReload = false;
        this.autoPlay = true;
        this.hasControlView = false;
        this.aspectRatio = 1.778F;
        this.playOnResume = false;
        this.useInternalSpinner = true;
        this.pendingSeekMs = null;
        this.lastAdCheckSecond = null;
        this.microContent = null;
        this.adHandler = new AdvertiseHandler(this);
        this.adPair = Pair.create(new HashSet<>(), new ArrayList<>());
        this.adCheckRunnable = this::checkAdvertiseOnSeek;
        this.lock = new Object();
        this.skipCountdownRunnable = null;
        this.lastSkipCheckPosition = 0L;
        this.lastPosition = 0L;
        this.playedTime = 0L;
        this.bufferedTime = 0L;
        this.volume = 0F;

        this.pollRunnable = this::pollPlayback;

        this.pollingRunnable = this::restartPolling;

        this.resumeRunnable = this::resumeOnTimer;

        initViews(context);
    }

    /**
     * Runs one poll of the main player. It updates played and buffered totals, stores the position
     * for a later rebuild, reports the time, and fetches ads on 15-second boundaries or after a
     * jump of 15 s or more.
     */
    private void pollPlayback() {
        // Removes any queued copy first so that direct calls and timer runs never leave two ticks
        // scheduled.
        handler.removeCallbacks(pollRunnable);

        final ExoPlayer player = getPlayer();
        final long duration = player == null ? 0 : player.getDuration();
        long position = player == null ? 0 : player.getCurrentPosition();
        final int bufferPercent = player == null ? 0 : player.getBufferedPercentage();
        // For example, a duration of 60000 ms with 25 percent buffered gives ceil(60000 × 0.25) =
        // 15000 ms.
        bufferedTime = (long) Math.ceil(duration * (bufferPercent / 100F));
        if (this.eventListener != null && !this.eventListener.isTimeSliderDragging(this)) {
            // Only forward movement counts. For example, going from 10000 to 10500 adds 500, while
            // a backward jump adds 0 because of max.
            playedTime += Math.max(0, position - this.lastPosition);
        }
        this.lastPosition = position;
        // Keeps the latest position so that prepareSource can resume there if the player has to be
        // recreated.
        pendingSeekMs = position;

        if (this.eventListener != null) {
            this.eventListener.onTimeChanged(this, getCurrentTimeInMs());
        }

        // adチェック
        if (microContent != null && presenter != null) {
            // For example, at 30200 ms the current second is 30, a multiple of 15, so the
            // presenter fetches ads and 30 is stored. The next tick at 30700 also gives 30, which
            // equals the stored second, so nothing is fetched.
            int currentSeconds = (int) (position / 1000);
            if (currentSeconds % 15 == 0
                    && (lastAdCheckSecond == null || lastAdCheckSecond != currentSeconds)) {
                // 15秒ごとに実行
                lastAdCheckSecond = currentSeconds / 15 * 15;
                presenter.fetchAdvertise(microContent, currentSeconds);
            } else if (lastAdCheckSecond != null && Math.abs(lastAdCheckSecond - currentSeconds) >= 15) {
                // 15秒の倍数でなくても気づかず飛ばされている場合あり
                // 手動シークなどで15秒がとび越えられている場合は call
                lastAdCheckSecond = currentSeconds / 15 * 15;
                presenter.fetchAdvertise(microContent, currentSeconds);
            }
        }

        Logger.getInstance().debug("polling play: " + playedTime + ", buffer: " + bufferedTime + ", last: " + lastPosition);

        // The poll only re-arms itself while something is playing. pause removes it, and
        // startPlayback posts it again.
        if (isPlaying()) {
            handler.postDelayed(pollRunnable, tickIntervalMs);
        }
    }

    /**
     * Injects the presenter, inflates the layout, stacks the three players and the error overlay
     * in the wrapper, and wires the buttons.
     */
    private void initViews(Context context) {
        if (this.presenter == null && !isInEditMode()) {
            BrilatroComponent component = BrilatroComponent.extract(context);

            // When no component is available, initialisation stops before the layout is inflated,
            // so none of the child views are created.
            if (component == null) {
                // コンポーネントがnullの場合はSDK無効
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                return;
            }

            component.getAppComponent().inject(this);
        }

        // The inflated layout supplies the wrapper, title, skip, detail, mute and ad play buttons,
        // and the progress bar.
        LayoutInflater.from(context).inflate(R.layout.brilatro___view_micro_content_player, this);

        ViewGroup playerWrapper = (ViewGroup) findViewById(R.id.brilatro___video_player_wrapper);

        // 動画プレイヤーview
        this.exoPlayerView = new ExoPlayerView(context);
        // Children are added in order: main player, ad player, web player, then the error overlay.
        // Later children draw above earlier ones, so the overlay covers everything.
        playerWrapper.addView(this.exoPlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.playerView = new PlayerView(context, null, true, false);
        playerWrapper.addView(this.playerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The ad player starts hidden, which means ad mode is off until showAd makes it visible.
        this.playerView.setVisibility(GONE);
        this.playerView.setClickable(false);
        // 再生バーの設定
        this.playerView.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___seekbar_video_progress_ad));
        this.playerView.setPlayerCallback(new AdPlayerListener());
        this.playerView.setControllerVisibility(false, true);

        // 外部Webプレイヤー
        this.externWebPlayerView = new ExternWebPlayerView(context);
        playerWrapper.addView(this.externWebPlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.externWebPlayerView.setVisibility(GONE);
        // The web player starts hidden; showWebAd reveals it and then routes playback to it.
        this.externWebPlayerView.setEventListener(new WebPlayerListener());

        this.adContainer = new FrameLayout(context);
        playerWrapper.addView(this.adContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.adContainer.setVisibility(GONE);

        this.errorText = new TextView(context, null, R.style.BrilatroTheme_Text);
        this.errorText.setTextColor(ContextCompat.getColor(context, R.color.brilatro___color_text_title));
        this.errorText.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
        this.errorText.setPadding(padding, padding, padding, padding);
        this.adContainer.addView(this.errorText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // タップを無効化
        this.adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setBackgroundColor(ContextCompat.getColor(context, R.color.brilatro___color_base_background));

        this.titleText = (TextView) findViewById(R.id.brilatro___video_player_title);

        this.skipAdButton = (Button) findViewById(R.id.brilatro___skip_ad_button);
        this.skipAdButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
        this.skipAdButton.setVisibility(GONE);

        this.detailAdButton = (Button) findViewById(R.id.brilatro___detail_ad_button);
        this.detailAdButton.setVisibility(GONE);

        this.muteButton = (ImageButton) findViewById(R.id.brilatro___video_mute_button);
        this.muteButton.setVisibility(GONE);
        this.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is selected while volume is above 0. Tapping it while selected sets 0
                // (mute); tapping it while unselected sets 1.
                final float newVolume = muteButton.isSelected() ? 0F : 1F;
                MicroContentPlayerView.this.setVolume(newVolume);
                if (eventListener != null) {
                    eventListener.onVideoVolumeChanged(MicroContentPlayerView.this, newVolume);
                }
            }
        });

        this.progressBar = (ProgressBar) findViewById(R.id.brilatro___progress_bar);

        this.adPlayButton = (ImageButton) findViewById(R.id.brilatro___ad_play_button);
        this.adPlayButton.setVisibility(GONE);
        this.adPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only resumes playback while in ad mode; the ad player's onPause is
                // what shows it.
                if (isAdVisible()) {
                    play();
                }
            }
        });

        this.skipAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // スキップボタン
                if (currentAdDto != null) {
                    // 動画広告ログを記録
                    presenter.sendAdPlayLog(currentAdDto,
                            playerView.getPlayedTime() / 1000d,
                            playerView.getBufferedTime() / 1000d,
                            playerView.getCurrentPositionMs() / 1000d,
                            false,
                            true,
                            microContent != null ? microContent.getContentUID() : null,
                            microContent != null ? microContent.getUid() : null
                    );
                    presenter.sendAdEvent(currentAdDto.getUid(), 3,
                            microContent != null ? microContent.getContentUID() : null,
                            microContent != null ? microContent.getUid() : null,
                            playerView.getCurrentPositionMs() / 1000d);
                }
                MicroContentPlayerView.this.resetAdUi();
                MicroContentPlayerView.this.play();
                if (MicroContentPlayerView.this.adListener != null) {
                    MicroContentPlayerView.this.adListener.onAdSkipped(MicroContentPlayerView.this);
                }
            }
        });

        setWidthHeightAspectRatio(aspectRatio);
        this.setPadding(0, 0, 0, 0);

        // With a presenter, the view attaches to it and takes its stored volume. Without one, the
        // default volume of 0 is applied below.
        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.resume();

            volume = this.presenter.getVolume();
        }
        setVolume(volume);
    }

    /**
     * Ad check used by the timer and by position jumps; when an ad is due, it also seeks back to
     * the ad position.
     */
    private void checkAdvertiseOnSeek() {
        checkAdvertise(true);
    }

    /**
     * @return 広告を表示した場合はfalse、しなかった場合はtrue。
     */
    private boolean checkAdvertise(boolean onSeek) {
        // Any queued check is dropped first, so at most one check is pending after this call.
        handler.removeCallbacks(adCheckRunnable);

        // With no presenter or no mappings there is nothing to show, and the caller may start the
        // main video.
        if (this.presenter == null || adPair.second.size() <= 0) {
            return true;
        }

        synchronized (lock) {
            // An ad that is already active blocks a new one, and false tells callers not to start
            // the main video.
            if (currentAdvertise != null) {
                // ダイアログ表示中や再生中の場合は広告表示できない
                return false;
            }

            long fetchingTime = getCurrentTimeInMs();

            // An unknown position is treated as 0, which makes mappings at time 0 eligible.
            if (fetchingTime == C.TIME_UNSET) {
                fetchingTime = 0L;
            }

            // The view tag holds the position of the next ad. setAdvertises sets it from the first
            // mapping, and each shown ad replaces it with the next mapping's time × 1000. When the
            // tag is not a Long, no scan happens and the check is not re-armed.
            if (getTag() instanceof Long) {
                Long currentAdPosition = (Long) getTag();
                Logger.getInstance().debug("currentAdPosition:" + currentAdPosition + " when " + fetchingTime);
                if (currentAdPosition != null && (currentAdPosition == 0L || currentAdPosition < fetchingTime)) {
                    Iterator<AdvertiseMapping> iterator = adPair.second.iterator();
                    while (iterator.hasNext()) {
                        AdvertiseMapping advertiseMapping = iterator.next();
                        boolean shown = adPair.first.contains(advertiseMapping.getUid());
                        // 表示済みでなく、表示可能な広告である
                        if (!shown && (advertiseMapping.getTime() == 0 || advertiseMapping.getTime() < fetchingTime)) {
                            // Peeking at the following mapping advances the iterator, so that
                            // mapping is not examined in this same pass.
                            Long next = iterator.hasNext()
                                    ? Long.valueOf((long) Math.floor(iterator.next().getTime() * 1000.0)) : null;
                            // The main video is paused before the ad; in seek mode it is also
                            // moved back to the ad position so content resumes from the marker.
                            pause();

                            if (onSeek) {
                                seekTo(currentAdPosition);
                            }

                            // 動画広告の場合
                            if (presenter.showAdvertise(advertiseMapping, microContent)) {
                                // The tag moves to the next ad position, or to null after the last
                                // mapping, which stops further checks.
                                setTag(next);

                                adPair.first.add(advertiseMapping.getUid());

                                if (this.adListener != null) this.adListener.removeAdBar(this, advertiseMapping.getUid());

                                currentAdvertise = advertiseMapping;
                                progressBar.setVisibility(VISIBLE);
                                if (this.adListener != null) {
                                    this.adListener.onAdStarted(this);
                                }
                                return false;
                            }
                        }
                    }
                }

                // No ad was due yet, so the check is retried one second later.
                handler.postDelayed(adCheckRunnable, TimeUnit.SECONDS.toMillis(1L));
            }
        }

        return true;
    }

    /**
     * 再生時のコールチェーンです。
     */
    private void startPlayback(boolean callFromUI) {
        // An explicit play cancels any play-on-resume request recorded by onPause.
        playOnResume = false;
        // Playing the main video again is a no-op. In ad mode playback always continues, so a
        // paused ad can be resumed.
        if ((!isAdVisible() && isPlaying())) {
            // 再生中の場合は何もしない
            return;
        }

        // Recreates the main player and reloads currentSource when no player exists, for example
        // after it was released.
        prepareSource(false);

        // After a connection error, playback reloads the last source at the current position. When
        // offline, it shows the play error and stops there.
        if (needsReload) {
            if (!NetworkUtil.isOnline(getContext())) {
                showError(new VideoPlayException(getContext()));
                return;
            }
            needsReload = false;

            if (currentSource != null) {
                loadSource(currentSource.first, getCurrentTimeInMs(),
                        currentSource.second != null ? currentSource.second.second : null);
            }
        }

        // In ad mode only the ad player is started; the content timers stay stopped until the ad
        // ends.
        if (isAdVisible()) {
            // 広告を再生
            playerView.play();
            if (eventListener != null) {
                eventListener.onVideoDidPlay(this);
            }
            return;
        }

        if (isWebPlayerVisible()) {
            // 外部Webドメインの場合
            externWebPlayerView.playVideo();
            if (eventListener != null) {
                eventListener.onVideoDidPlay(this);
            }
            return;
        }

        // Starting the main video arms three timers: the poll after 500 ms, the play log after 15
        // s and the ad check after 1 s.
        autoPlay = true;
        exoPlayerView.playIfPossible();
        handler.postDelayed(pollRunnable, tickIntervalMs);
        handler.postDelayed(pollingRunnable, adPollingDelay);
        handler.postDelayed(adCheckRunnable, TimeUnit.SECONDS.toMillis(1L));

        if (eventListener != null) {
            eventListener.onVideoDidPlay(this);
        }
    }

    /**
     * Ensures a main player exists. With true (new content), an existing player is only re-set up
     * and the old source is not reloaded.
     */
    private void prepareSource(boolean releaseAndCreateNew) {
        if (exoPlayerView.getPlayer() == null) {
            // The resume position is chosen in this order: pendingSeekMs when above 0, then the
            // source's start time when above 0, then 0. For example, pendingSeekMs of 42000
            // resumes at 42000; with pendingSeekMs null and a start time of 10000, playback
            // resumes at 10000.
            Long seekToMs = pendingSeekMs != null && pendingSeekMs > 0L ? pendingSeekMs : null;

            exoPlayerView.prepare();
            setupPlayer();

            Logger.getInstance().debug("prepare: " + pendingSeekMs);

            // 既存のsrcが存在する場合は作り直す
            if (!releaseAndCreateNew && currentSource != null) {
                if (seekToMs == null && currentSource.second != null
                        && currentSource.second.first != null
                        && currentSource.second.first > 0L) {
                    seekToMs = currentSource.second.first;
                }
                if (seekToMs == null) {
                    seekToMs = 0L;
                }
                loadSource(currentSource.first, seekToMs,
                        currentSource.second != null ? currentSource.second.second : null);
            }
        } else if (releaseAndCreateNew) {
            setupPlayer();
        }

        // FLAG_SECURE blocks screenshots while content is prepared or playing, and pause clears it
        // again. Any failure to reach the activity is ignored so that playback still proceeds.
        try {
            Activity activity = ContextCompat.getActivity(getContext());
            if (activity != null && activity.getWindow() != null) {
                // スクリーンショットの無効化
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pauses and clears the main player, prepares it again, applies the volume, and installs fresh
     * view and event callbacks.
     */
    private void setupPlayer() {
        pause();
        exoPlayerView.clear();
        // The posted padding reset holds the view weakly, so a pending run cannot keep a detached
        // view alive.
        final WeakReference<MicroContentPlayerView> viewRef = new WeakReference<>(MicroContentPlayerView.this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (viewRef.get() != null) viewRef.get().setPadding(0, 0, 0, 0);
            }
        });

        exoPlayerView.prepare();
        exoPlayerView.setVolume(volume);

        exoPlayerView.setExoPlayerViewCallback(new ExoPlayerView.ExoPlayerViewCallback() {
            @Override
            public void onPPLClick(ExoPlayerView v, Uri pplUri) {
                if (pplUri != null && presenter != null) {
                    presenter.openUrl(pplUri);
                }
            }

            @Override
            public void onVideoSizeChanged(ExoPlayerView v, int width, int height,
                                           int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (!hasControlView) {
                    // The ratio is width × pixel ratio / height. For example, 1920×1080 with a
                    // pixel ratio of 1 gives about 1.778. A height of 0 falls back to 16:9 scaled
                    // by the pixel ratio.
                    float aspectRatioAsPlayParameter = height == 0 ? 16F * pixelWidthHeightRatio / 9F
                            : width * pixelWidthHeightRatio / height;
                    setWidthHeightAspectRatio(aspectRatioAsPlayParameter);
                }

                if (eventListener != null) {
                    eventListener.onVideoSizeChanged(MicroContentPlayerView.this,
                            width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }

            @Override
            public void onWebAdvertiseOpenUrl(ExoPlayerView v, Uri url, boolean isDirectMode) {
                // Web広告のリンク先が開かれた
            }

            @Override
            public void onWebAdvertisePlayed(ExoPlayerView v) {
                // Impressions from the main player's web ad are only sent while an ad mapping is
                // active.
                if (MicroContentPlayerView.this.currentAdvertise == null) {
                    return;
                }

                if (presenter != null) {
                    presenter.sendAdImpression(currentAdvertise.getUid());
                }
            }

            @Override
            public void onWebPlayerEnd(ExoPlayerView v) {
            }

            @Override
            public void onWebPlayerError(ExoPlayerView v, int errorCode, CharSequence message) {
            }

            @Override
            public void onWebPlayerPlayed(ExoPlayerView v, boolean isAutoPlayed) {
            }

            @Override
            public void onPlayerMute(ExoPlayerView v, boolean isMuted) {
                // Maps the main player's mute toggle to volume 0 or 1, applies it to every player
                // and reports it.
                final float newVolume = isMuted ? 0F : 1F;
                MicroContentPlayerView.this.setVolume(newVolume);

                if (eventListener != null) {
                    eventListener.onVideoVolumeChanged(MicroContentPlayerView.this, newVolume);
                }
            }
        });

        // 新しいリスナーを追加
        final Class pluginClass = EventListenerInvocator.getEventListenerClass();
        Object proxy = Proxy.newProxyInstance(pluginClass.getClassLoader(),
                new Class[]{pluginClass}, new EventListenerInvocator(new ComponentListener(this)));
        exoPlayerView.addEventInvocationListener(proxy);
    }

    /**
     * Lets package code move the played-time baseline so that the next poll does not count a jump.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Loads a main-video source, choosing local resources when given and HLS otherwise. It seeks
     * to time when time is above 0 and records the source for later rebuilds.
     */
    void loadSource(Uri sourceUri, long time, @Nullable List<Pair<Uri, String>> localResources) {
        this.needsReload = false;
        handler.removeCallbacks(resumeRunnable);

        // When the presenter reports the content as not playable, the error overlay is shown,
        // nothing is loaded and currentSource keeps its previous value.
        if (presenter != null) {
            try {
                presenter.checkPlayable();
            } catch (MessageException e) {
                showError(e);
                return;
            }
        }

        if (localResources != null && localResources.size() > 0) {
            // ローカルファイルを指定
            this.exoPlayerView.setMediaUri(sourceUri, localResources);
        } else {
            this.exoPlayerView.setHlsMediaUri(sourceUri);
        }

        if (time > 0L) {
            this.exoPlayerView.seekTo(time);
        }

        if (eventListener != null) {
            eventListener.onViewUIVisibilityChange(this, isAdVisible());
        }

        // The stored start time is used by prepareSource when the player is rebuilt. pendingSeekMs
        // is cleared because the new source carries its own start time.
        currentSource = Pair.create(sourceUri,
                Pair.create(time,
                        localResources
                )
        );
        pendingSeekMs = null;
    }

    /**
     * Switches to ad mode: pauses and hides the main player, loads the ad as a web ad or a video,
     * and shows the ad controls. Any playable failure shows the error and stops before the ad
     * player is made visible.
     */
    void showAd(@NonNull Uri videoUrl, @NonNull AdvertiseDTO ad, boolean showWebView) {
        // 広告を表示

        currentAdDto = ad;

        exoPlayerView.pauseIfPossible();
        exoPlayerView.setVisibility(GONE);

        String advertiseTitle = microContent != null ? microContent.getCompanyName() : null;

        if (showWebView) {
            this.playerView.prepare(true);
            if (this.presenter != null) {
                try {
                    this.presenter.checkPlayable();
                } catch (MessageException e) {
                    showError(e);
                    return;
                }
            }

            // Web広告再生
            this.playerView.loadWebAdvertise(ad.getUid(), null, microContent != null ? microContent.getUid() : null, videoUrl, 0, advertiseTitle);
        } else {
            this.playerView.prepare(true);
            if (this.presenter != null) {
                try {
                    this.presenter.checkPlayable();
                } catch (MessageException e) {
                    showError(e);
                    return;
                }
            }

            progressBar.setVisibility(VISIBLE);
            playerView.load(videoUrl, 0);
        }
        // Making the ad player visible turns on ad mode, so play, pause and isPlaying now go to
        // it.
        playerView.setActive(true);
        playerView.setVisibility(VISIBLE);
        skipAdButton.setVisibility(VISIBLE);
        detailAdButton.setVisibility(VISIBLE);
        skipAdButton.bringToFront();

        adPlayButton.setVisibility(GONE);

        muteButton.setVisibility(VISIBLE);
        // Web ads hide the skip, detail, mute and ad play controls. Video ads show the company
        // title when the content has one.
        if (showWebView) {
            skipAdButton.setVisibility(GONE);
            detailAdButton.setVisibility(GONE);
            adPlayButton.setVisibility(GONE);
            muteButton.setVisibility(GONE);

            playerView.setWebAdvertiseMode(true);
            playerView.startWebAdvertise();
        } else {
            if (advertiseTitle != null) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(getContext().getString(R.string.brilatro___title_advertise_company, advertiseTitle));
            }

            playerView.setWebAdvertiseMode(false);
        }

        // The skip button starts disabled with the countdown label. The countdown itself starts
        // when the ad player reports onReady.
        skipAdButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, skipCount));
        skipAdButton.setEnabled(false);
    }

    @Nullable
    List<AdvertiseMapping> getAdvertiseMaps() {
        // Returns the live internal list, so changes made by a caller affect later ad checks.
        return this.adPair.second;
    }

    /**
     * Returns 0 when no main player exists.
     */
    public long getCurrentTimeInMs() {
        ExoPlayer player = exoPlayerView.getPlayer();
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * Returns 0 when no main player exists; otherwise it is whatever the player reports, including
     * C.TIME_UNSET.
     */
    public long getDurationInMs() {
        ExoPlayer player = exoPlayerView.getPlayer();
        return player != null ? player.getDuration() : 0;
    }

    boolean getHasControlView() {
        return this.hasControlView;
    }

    @Nullable
    MicroContent getMicroContent() {
        return this.microContent;
    }

    @Nullable
    ExoPlayer getPlayer() {
        return this.exoPlayerView.getPlayer();
    }

    public float getVolume() {
        return this.volume;
    }

    /**
     * 外部Webプレイヤーで再生
     */
    void showWebAd(@NonNull String url, @NonNull Uri fallbackUrl, long fallbackSeconds) {
        // Switches to the embedded web player. The web player is made visible before the playable
        // check, so on failure it stays visible under the error overlay.
        needsReload = false;
        handler.removeCallbacks(resumeRunnable);

        externWebPlayerView.setVisibility(VISIBLE);
        exoPlayerView.setVisibility(GONE);

        if (presenter != null) {
            try {
                presenter.checkPlayable();
            } catch (MessageException e) {
                showError(e);
                return;
            }
        }

        externWebPlayerView.load(url, fallbackUrl.toString(), false, fallbackSeconds);

        if (eventListener != null) {
            eventListener.onViewUIVisibilityChange(this, true);
        }

        // Without a source, prepareSource will not rebuild the main player's media. The fallback
        // time becomes the played-time baseline.
        currentSource = null;
        pendingSeekMs = null;
        this.lastPosition = fallbackSeconds;
    }

    /**
     * Hides the internal spinner when the view owns it, shows the overlay with the throwable's
     * message and reports the error; playback is not paused here.
     */
    void showError(Throwable exception) {
        if (this.useInternalSpinner) {
            this.progressBar.setVisibility(GONE);
        }

        this.adContainer.setVisibility(VISIBLE);
        errorText.setText(exception.getMessage());

        if (eventListener != null) {
            eventListener.onPlayerError(this, exception);
        }
    }

    /**
     * Follows the same order as the controls: ad player first, then web player, then the main
     * player.
     */
    public boolean isPlaying() {
        if (isAdVisible()) {
            return playerView.isPlaying();
        }

        if (isWebPlayerVisible()) {
            return externWebPlayerView.isPlaying();
        }

        return exoPlayerView.isPlaying();
    }

    boolean isWebPlayerVisible() {
        return externWebPlayerView.getVisibility() == VISIBLE;
    }

    /**
     * Hides the internal spinner, if used, and reports the end of buffering.
     */
    void onBufferingEnd() {
        if (this.useInternalSpinner) {
            this.progressBar.setVisibility(GONE);
        }

        if (eventListener != null) {
            eventListener.onEndBuffering(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to a window injects the presenter if needed and attaches the view to it.
        attachPresenter();
    }

    /**
     * Cancels every handler callback, detaches and drops the presenter, and releases all three
     * players. A later onResume or attachPresenter injects a new presenter.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }

        this.exoPlayerView.release();
        this.playerView.destroy();
        this.externWebPlayerView.release();
    }

    /**
     * 再生のタイムトラッキングを停止させたり、動画を停止させます。
     */
    public void onPause() {
        // The presenter is paused first, before any play logs are sent.
        if (this.presenter != null) this.presenter.pause();

        // 画面遷移の有無を判定するために必要な格納変数
        playOnResume = isAdVisible() || isPlaying();
        // playOnResume is computed before this pause, because pausing changes isPlaying. A pause
        // of the main video also sends a play log through updatePollingTime.
        pause();
        // Turning off autoPlay keeps a READY state after resume from starting playback on its own;
        // onResume decides instead.
        autoPlay = false;
        exoPlayerView.stop();
        exoPlayerView.onPause();
        playerView.releasePlayer();
        playerView.onPause();
        if (isWebPlayerVisible()) {
            this.externWebPlayerView.onPause();
        }
    }

    /**
     * Webプレイヤーの再生、コンテンツの再読み込み、タイムトラッキングを再開させます。
     */
    public void onResume() {
        // Re-injects the presenter when onDestroy or a temporary attach left it null, resumes the
        // players, and plays again if onPause recorded playback.
        if (this.presenter == null && !isInEditMode()) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());

            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }

        exoPlayerView.onResume();
        playerView.onResume();

        if (isWebPlayerVisible()) {
            this.externWebPlayerView.onResume();
        }

        if (this.presenter != null) {
            this.presenter.attachView(this);
            this.presenter.resume();
        }

        if (playOnResume) {
            playOnResume = false;
            this.play();
        }
    }

    public void openContent(Activity activity, boolean isDirectMode) {
        // Opens the full content with no request code.
        openContent(activity, isDirectMode, null);
    }

    public void pause() {
        // When nothing is playing, this returns at once and leaves the secure flag and any queued
        // timers as they are.
        if (!isPlaying()) return;

        try {
            Activity activity = ContextCompat.getActivity(getContext());
            if (activity != null && activity.getWindow() != null) {
                // スクリーンショットの有効化
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception ignored) {
        }

        // All content timers and the pending resume are cancelled before the active player is
        // paused.
        handler.removeCallbacks(pollRunnable);
        handler.removeCallbacks(pollingRunnable);
        handler.removeCallbacks(resumeRunnable);
        handler.removeCallbacks(adCheckRunnable);

        if (isAdVisible()) {
            playerView.pause();

            if (eventListener != null) {
                eventListener.onVideoDidPause(this);
            }
        } else if (isWebPlayerVisible()) {
            this.externWebPlayerView.pause();

            if (eventListener != null) {
                eventListener.onVideoDidPause(this);
            }
        } else {
            // For the main video, autoPlay is cleared and a play log with the totals so far is
            // sent before pausing.
            autoPlay = false;
            updatePollingTime(false);
            this.exoPlayerView.pauseIfPossible();

            if (eventListener != null) {
                eventListener.onVideoDidPause(this);
            }
        }
    }

    /**
     * 再生が準備できている前提のものです。もし動画の再生が準備できていない場合、動画を再読み込みします。
     */
    public void play() {
        // Delegates to startPlayback as a UI-initiated play.
        this.startPlayback(true);
    }

    /**
     * Starts new content: on API below 21 it shows the minimum-version error. Otherwise it re-sets
     * up the player without reloading the old source and asks the presenter to play from
     * startPosition.
     */
    public void playVideo(@NonNull MicroContent microContent, @Nullable Long startPosition) {
        attachPresenter();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showError(new MinimumMicroVersionException(getContext()));
            return;
        }

        prepareSource(true);
        this.autoPlay = true;
        this.lastAdCheckSecond = null;

        if (this.presenter != null) {
            this.presenter.playContent(microContent, startPosition);
        }
    }

    /**
     * Starts content by UID through the presenter, which may fetch the content first; the player
     * is not prepared here.
     */
    public void playVideo(@NonNull String microUid, @Nullable Long startPosition, boolean fetchContent) {
        attachPresenter();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showError(new MinimumMicroVersionException(getContext()));
            return;
        }

        this.lastAdCheckSecond = null;

        if (this.presenter != null) {
            this.presenter.playContentByUid(microUid, startPosition, fetchContent);
        }
    }

    /**
     * Shows the internal spinner, if used, and reports the start of buffering.
     */
    void onBufferingStart() {
        if (this.useInternalSpinner) {
            this.progressBar.setVisibility(VISIBLE);
        }

        if (eventListener != null) {
            eventListener.onStartBuffering(this);
        }
    }

    /**
     * Restarts from the beginning. For the main video, the ad mappings are re-installed, which
     * empties the shown set so every ad can play again.
     */
    public void replay() {
        if (isWebPlayerVisible()) {
            this.externWebPlayerView.replay();
        } else {
            this.seekTo(0L);

            if (microContent != null && microContent.getAdvertiseMaps() != null) {
                setAdvertises(microContent.getAdvertiseMaps().toList());
            }

            startPlayback(true);
        }
    }

    public void restoreState(Bundle state) {
        exoPlayerView.restoreState(state);
        playerView.restoreState(state);
        // The web player's state is only saved or restored while it is the visible player.
        if (isWebPlayerVisible()) {
            externWebPlayerView.restoreState(state);
        }
    }

    public void saveState(Bundle outState) {
        exoPlayerView.saveState(outState);
        playerView.saveState(outState);
        if (isWebPlayerVisible()) {
            externWebPlayerView.saveState(outState);
        }
    }

    /**
     * The baseline moves with the seek, so the jump is not counted as played time. The web player
     * takes seconds, so 12500 ms becomes 12.5.
     */
    public void seekTo(long timeInMs) {
        lastPosition = timeInMs;

        if (isWebPlayerVisible()) {
            externWebPlayerView.setCurrentTime(timeInMs / 1000F);
        } else {
            exoPlayerView.seekTo(timeInMs);
        }
    }

    /**
     * 広告を再生する秒数
     *
     * @param sec スキップ時間
     */
    void setAdDuration(int sec) {
        skipCount = sec;
    }

    public void setAdEventListener(@Nullable AdEventListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Replaces the ad mappings. It clears the shown set, the list, the tag and the markers; an
     * empty list stops there, which is how clear removes ads.
     */
    void setAdvertises(List<AdvertiseMapping> advertises) {
        this.adPair.first.clear();
        this.adPair.second.clear();

        this.setTag(null);
        if (this.adListener != null) {
            this.adListener.onClearAdvertiseTags(this);
        }

        if (advertises.size() == 0) {
            return;
        }

        long durationInMs = getDurationInMs();

        // When the main player is not yet sized, created or timed, the same list is sent to
        // adHandler 500 ms later, which calls this method again. This repeats until the player is
        // ready.
        if (exoPlayerView.getWidth() <= 0 || getPlayer() == null || durationInMs == C.TIME_UNSET) {
            final Message message = AdvertiseHandler.createAdvertiseMessage(advertises);
            final WeakReference<MicroContentPlayerView> owner = new WeakReference<>(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MicroContentPlayerView.this.adHandler.sendMessage(message);
                }
            }, 500);
        } else {
            Logger.getInstance().debug("Building advertise...");
            // Each mapping gets a marker and is appended. The first mapping's time sets the
            // next-ad tag in ms; for example, mappings at 10 and 40 give a tag of 10000.
            for (AdvertiseMapping advertiseMapping : advertises) {
                if (this.adListener != null) this.adListener.addAdBar(this, advertiseMapping, durationInMs);

                long n = TimeUnit.SECONDS.toMillis((long) advertiseMapping.getTime());
                this.adPair.second.add(advertiseMapping);

                if (this.adPair.second.size() == 1) {
                    setTag(n);
                }
            }
            // An immediate check shows any ad that is already due.
            handler.post(adCheckRunnable);
        }
    }

    /**
     * Shows the detail button only when a detail target exists. A tap sends an ad event for the
     * current ad and asks the presenter to open the detail.
     */
    void setDetailAdLink(@Nullable ContentAdvertiseMap cam) {
        this.detailAdButton.setVisibility(cam != null ? VISIBLE : GONE);

        if (cam != null) {
            final ContentAdvertiseMap advertise = cam;

            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        if (currentAdDto != null) {
                            presenter.sendAdEvent(currentAdDto.getUid(), 2,
                                    microContent != null ? microContent.getContentUID() : null,
                                    microContent != null ? microContent.getUid() : null,
                                    playerView.getCurrentPositionMs() / 1000d);
                        }
                        if (getContext() != null) {
                            presenter.openAdvertiseDetail(advertise, getContext());
                        }
                    }
                }
            };

            this.detailAdButton.setOnClickListener(onClickListener);
        } else {
            this.detailAdButton.setOnClickListener(null);
        }
    }

    public void setEventListener(@Nullable EventListener eventListener) {
        this.eventListener = eventListener;
    }

    void setHasControlView(boolean hasControlView) {
        this.hasControlView = hasControlView;
    }

    void setMicroContent(MicroContent microContent) {
        // Stores the content and reports it to the listener as fetched.
        this.microContent = microContent;

        if (this.eventListener != null) {
            this.eventListener.onMicroContentFetched(this, this.microContent);
        }
    }

    public void setUseInternalSpinner(boolean useIt) {
        this.useInternalSpinner = useIt;
    }

    /**
     * Pushes the volume to all three players and to the presenter. For example, 0 leaves the mute
     * button unselected and 1 selects it.
     */
    public void setVolume(float value) {
        this.volume = value;

        exoPlayerView.setVolume(value);
        externWebPlayerView.setVolume(value);
        playerView.setVolume(value, false);

        muteButton.setSelected(value > 0);

        if (this.presenter != null) this.presenter.setVolume(value);
    }

    /**
     * Stores the ratio and applies it to the web and main players; the ad player sets its own
     * ratio in onVideoSize.
     */
    public void setWidthHeightAspectRatio(float aspectRatioAsPlayParameter) {
        this.aspectRatio = aspectRatioAsPlayParameter;
        externWebPlayerView.setAspectRatio(aspectRatioAsPlayParameter);
        exoPlayerView.setAspectRatio(aspectRatioAsPlayParameter);
    }

    /**
     * Sends a play log with the current totals for main-video content and always reports the
     * totals to the listener.
     */
    public void updatePollingTime(boolean attachTemporarily) {
        if (this.microContent != null && !isWebPlayerVisible()) {
            // microと広告を記録
            boolean attached = attachTemporarily && this.presenter == null;

            // With attachTemporarily and no presenter, onResume injects one just for this log.
            // That call also resumes the players and replays when playOnResume is set; the
            // presenter is detached and dropped again afterwards.
            if (attached) {
                onResume();
            }

            if (this.presenter != null) {
                this.presenter.sendPlayLog(this.microContent, playedTime / 1000d, bufferedTime / 1000d,
                        getCurrentTimeInMs() / 1000d, Boolean.FALSE);

                if (attached) {
                    this.presenter.detach();
                    this.presenter = null;
                }
            }
        }

        if (eventListener != null) {
            ExoPlayer player = exoPlayerView.getPlayer();
            this.eventListener.onPollingTimer(this,
                    playedTime / 1000d, bufferedTime / 1000d,
                    player != null ? player.getCurrentPosition() / 1000d : 0d);
        }
    }

    /**
     * Does nothing without content. Otherwise it logs the open at the current second, collects
     * viewed IDs from the presenter, and launches the content at the current ms with the optional
     * request code.
     */
    public void openContent(Activity activity, boolean isDirectMode, @Nullable Integer requestCode) {
        if (this.microContent != null) {
            Set<String> viewedIdList = null;

            // ログを書き込む
            if (this.presenter != null) {
                this.presenter.sendOpenContentLog(this.microContent.getUid(), microContent.getContentUID(),
                        this.microContent.getEncodedImageUID(), getCurrentTimeInMs() / 1000d);

                viewedIdList = this.presenter.getViewedIds();
            }

            IntentUtil.openMicroContent(this.microContent, isDirectMode,
                    viewedIdList, activity,
                    getCurrentTimeInMs(), requestCode);
        }
    }

    /**
     * Ad mode is defined only by the ad player's visibility.
     */
    private boolean isAdVisible() {
        return playerView.getVisibility() == VISIBLE;
    }

    private void resumeOnTimer() {
        // Resumes playback as a non-UI start.
        startPlayback(false);

        isWebPlayerVisible();
    }

    private void enableSkipButton() {
        skipAdButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
        skipAdButton.setEnabled(true);
    }

    /**
     * Starts the skip countdown once per ad. A skip count of 0 enables skipping at once; otherwise
     * the label shows the count and a tick runnable is created for onProgress to post.
     */
    private void startSkipCountdown() {
        if (skipCountdownRunnable != null) {
            return;
        }

        if (skipCount == 0) {
            // スキップボタンを有効化する
            enableSkipButton();
        } else {
            skipAdButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, skipCount));
            skipAdButton.setEnabled(false);

            lastSkipCheckPosition = 0L;
            skipCountdownRunnable = new Runnable() {
                @Override
                public void run() {
                    countdownSkip();
                }
            };
        }
    }

    /**
     * Sends a play log, then re-arms itself after adPollingDelay; pause and clear remove it.
     */
    private void restartPolling() {
        handler.removeCallbacks(pollingRunnable);
        updatePollingTime(false);
        handler.postDelayed(pollingRunnable, adPollingDelay);
    }

    /**
     * Shows the remaining time rounded to whole seconds. For example, 2499 ms shows 2 and 2500 ms
     * shows 3.
     */
    private void setSkipButtonWithTime(long progress) {
        if (skipCount == 0) {
            enableSkipButton();
        } else {
            skipAdButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count_duration, Math.round(progress / 1000D)));
            skipAdButton.setEnabled(false);
        }
    }

    /**
     * Injects the presenter when missing, logging when the component is unavailable, and then
     * attaches to and resumes whichever presenter exists.
     */
    private void attachPresenter() {
        if (presenter == null && !isInEditMode()) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());

            if (component != null) {
                component.getAppComponent().inject(this);
            } else {
                // コンポーネントがnullの場合はSDK無効
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
            }
        }
        if (presenter != null) {
            this.presenter.attachView(this);
            this.presenter.resume();
        }
    }

    /**
     * Leaves ad mode: hides and releases the ad player, clears the current ad so the next check
     * can show another, hides ad controls, and reveals the web or main player.
     */
    private void resetAdUi() {
        playerView.setVisibility(GONE);
        playerView.setActive(false);
        playerView.stop();
        playerView.releasePlayer();
        currentAdDto = null;
        currentAdvertise = null;
        skipAdButton.setVisibility(GONE);
        detailAdButton.setVisibility(GONE);
        muteButton.setVisibility(GONE);
        adPlayButton.setVisibility(GONE);
        detailAdButton.setOnClickListener(null);
        titleText.setVisibility(GONE);
        titleText.setText(null);

        if (isWebPlayerVisible()) {
            externWebPlayerView.setVisibility(VISIBLE);
        } else {
            exoPlayerView.setVisibility(VISIBLE);
        }
    }

    /**
     * One countdown tick. For example, with skipCount 3, three ticks reach 0, which clears the
     * runnable and enables the skip button.
     */
    private void countdownSkip() {
        if (presenter == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        skipCount -= 1;

        skipAdButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, skipCount));
        if (skipCount <= 0) {
            skipCountdownRunnable = null;
            lastSkipCheckPosition = 0L;
            // スキップボタンを有効化する
            skipAdButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
            skipAdButton.setEnabled(true);
        }
    }

    /**
     * Returns the view to an idle main-player state: it drops the source, hides the error and web
     * player, stops the main player, leaves ad mode, cancels all timers and removes all ads.
     */
    public void clear() {
        currentSource = null;
        lastAdCheckSecond = null;

        autoPlay = true;
        playOnResume = false;

        adContainer.setVisibility(GONE);

        pause();
        externWebPlayerView.setVisibility(GONE);

        exoPlayerView.setVisibility(VISIBLE);
        exoPlayerView.stop();

        externWebPlayerView.clear();

        resetAdUi();

        progressBar.setVisibility(GONE);

        this.handler.removeCallbacks(pollingRunnable);
        this.handler.removeCallbacks(pollRunnable);
        this.handler.removeCallbacks(resumeRunnable);
        this.handler.removeCallbacks(adCheckRunnable);
        setAdvertises(new ArrayList<AdvertiseMapping>());
    }

    /**
     * Handler that holds the view weakly, so queued ad-retry messages cannot keep it alive. It
     * uses the looper of the thread that constructed the view.
     */
    private static class AdvertiseHandler extends Handler {

        private WeakReference<MicroContentPlayerView> viewRef;

        private AdvertiseHandler(MicroContentPlayerView viewD) {
            attachView(viewD);
        }

        private void attachView(MicroContentPlayerView viewD) {
            if (viewRef != null) viewRef.clear();
            viewRef = new WeakReference<>(viewD);
        }

        /**
         * Wraps the list in a message with the code that handleMessage checks.
         */
        private static Message createAdvertiseMessage(List<AdvertiseMapping> advertises) {
            Message message = new Message();
            message.what = 0x100;
            message.obj = advertises;
            return message;
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                removeCallbacksAndMessages(null);
            } else {
                MicroContentPlayerView view = viewRef.get();
                if (view == null) {
                    removeCallbacksAndMessages(null);
                } else if (msg.what == 0x100) {
                    view.setAdvertises((List<AdvertiseMapping>) msg.obj);
                }
            }
        }
    }

    /**
     * Callbacks from the ad player. Most are gated on ad mode, so events arriving after resetAdUi
     * are ignored.
     */
    private class AdPlayerListener implements PlayerView.PlayerCallback {
        @Override
        public void onLoading() {
            if (isAdVisible()) {
                progressBar.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onProgressReport(Double playedSeconds, Double bufferedSeconds, Double currentSeconds) {

        }

        @Override
        public void onStatus(Double playedSeconds, Double bufferedSeconds, Double currentSeconds) {
            if (isAdVisible()) {
                if (presenter != null && currentAdDto != null) {
                    presenter.sendAdPlayLog(currentAdDto, playedSeconds, bufferedSeconds, currentSeconds,
                            false, false,
                            microContent != null ? microContent.getContentUID() : null,
                            microContent != null ? microContent.getUid() : null
                    );
                }
            }
        }

        @Override
        public void onEnd(Double playedSeconds, Double bufferedSeconds, Double currentSeconds) {
            if (presenter != null && currentAdDto != null) {
                // 広告終了のログ
                presenter.sendAdPlayLog(currentAdDto, playedSeconds, bufferedSeconds, currentSeconds,
                        true, false,
                        microContent != null ? microContent.getContentUID() : null,
                        microContent != null ? microContent.getUid() : null);
            }
            // 動画再生
            resetAdUi();
            play();

            if (adListener != null) {
                adListener.onAdEnded(MicroContentPlayerView.this);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onAdOpenUrl(Uri url, boolean isDirectMode) {
            if (url != null && presenter != null && getContext() != null) {
                if (isDirectMode) {
                    IntentUtil.startDirectLink(getContext(), url, null, null);
                } else {
                    presenter.openUrl(url);
                }
            }

        }

        @Override
        public void onVolumeChanged(float currentVolume, boolean doMute, boolean mute) {
            if (isAdVisible() && currentVolume != volume) {
                setVolume(currentVolume);
                if (eventListener != null) {
                    eventListener.onVideoVolumeChanged(MicroContentPlayerView.this, currentVolume);
                }
            }
        }

        @Override
        public void onPplClick(Uri url) {
            if (url != null && presenter != null) {
                presenter.openUrl(url);
            }
        }

        @Override
        public void onPause() {

            if (isAdVisible()) {
                adPlayButton.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            }
        }

        @Override
        public void onReady() {
            if (isAdVisible()) {
                progressBar.setVisibility(GONE);
                // スキップ秒数をセット
                if (playerView.getDurationMs() < skipCount * 1000L) {
                    setAdDuration((int) Math.floor(playerView.getDurationMs() / 1000D));
                    startSkipCountdown();
                } else {
                    startSkipCountdown();
                }
            }
        }

        @Override
        public void onStart() {
            if (isAdVisible()) {
                adPlayButton.setVisibility(GONE);
            }
        }

        @Override
        public void onProgress(long currentPosition) {
            if (isAdVisible()) {
                if (skipCountdownRunnable != null && Math.abs(currentPosition - lastSkipCheckPosition) >= 500L) {
                    lastSkipCheckPosition = currentPosition;
                    handler.post(skipCountdownRunnable);
                }

                if (currentAdvertise == null || currentPosition < 1000L) {
                    return;
                }

                if (presenter != null) {
                    presenter.sendAdImpression(currentAdvertise.getUid());
                }
            }
        }

        @Override
        public void onSeekForward() {

        }

        @Override
        public void onAdPlayed() {
            if (isAdVisible()) {
                if (presenter != null && currentAdvertise != null) {
                    // 広告表示ログ
                    presenter.sendAdImpression(currentAdvertise.getUid());
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (isAdVisible()) {
                showError(throwable);
            }
        }

        @Override
        public void onBuffer() {

        }

        @Override
        public void onVideoSize(PlayerView videoLayoutView, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            float aspectRatioAsPlayParameter = height == 0 ? 16F * pixelWidthHeightRatio / 9F
                    : width * pixelWidthHeightRatio / height;

            Logger.getInstance().debug("ad size changed: " + width + "," + height + " -> "
                    + aspectRatioAsPlayParameter);

            videoLayoutView.setAspectRatio(true, 0F, aspectRatioAsPlayParameter);
        }
    }

    /**
     * Callbacks from the embedded web player, forwarded to the event listener in main-player
     * terms.
     */
    private class WebPlayerListener extends ExternWebPlayerView.PlayerEventListener {

        @Override
        protected void onFullscreen(ExternWebPlayerView v) {

        }

        @Override
        protected void onOpenUrl(ExternWebPlayerView v, @NonNull Uri url) {
            pause();
            IntentUtil.startWebViewActivity(getContext(), url);
        }

        @Override
        protected void onTimeUpdate(ExternWebPlayerView v, float currentTimeInSeconds) {
            if (eventListener != null) {
                eventListener.onTimeChanged(MicroContentPlayerView.this, ((long) currentTimeInSeconds) * 1000L);
            }
        }

        @Override
        protected void onError(ExternWebPlayerView v, int errorCode, CharSequence msg) {
            Logger.getInstance().error(MicroContentPlayerView.class.getSimpleName(),
                    new MessageException(errorCode + ": " + (msg != null ? msg : "")));
            showError(new VideoPlayException(getContext()));
        }

        @Override
        protected void onVideoEnd(ExternWebPlayerView v) {
            if (eventListener != null) {
                eventListener.onVideoEnded(MicroContentPlayerView.this, 0d, 0d, 0d);
            }
        }

        @Override
        protected void onSeeking(ExternWebPlayerView v) {
            super.onSeeking(v);

            if (eventListener != null) {
                eventListener.onVideoSeekingByUser(MicroContentPlayerView.this);
            }
        }

        @Override
        protected void onVideoLoaded(ExternWebPlayerView v) {
            super.onVideoLoaded(v);

            // 読み込み完了の通知を1秒遅らせる
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onVideoLoaded(MicroContentPlayerView.this);
                    }
                }
            }, 1000L);

        }

        @Override
        protected void onVideoSizeChanged(ExternWebPlayerView v, int width, int height) {
            if (eventListener != null) {
                eventListener.onVideoSizeChanged(MicroContentPlayerView.this, width, height, 0, 1F);
            }
        }

        @Override
        protected void onSpinnerChanged(ExternWebPlayerView v, boolean isBuffering) {
            if (eventListener != null) {
                if (isBuffering) {
                    eventListener.onStartBuffering(MicroContentPlayerView.this);
                } else {
                    eventListener.onEndBuffering(MicroContentPlayerView.this);
                }
            }
        }
    }
}
