/*
 * Wraps a SimpleExoPlayer and an AdvertiseWebPlayerView in one aspect-ratio frame, so callers can
 * play HLS (optionally with SubRip subtitle tracks), progressive or raw media, or a web
 * advertisement through a single view. The constructor builds the shared bandwidth meter, HTTP and
 * data source factories and track selector, then prepare() creates the player. setPlayer() binds a
 * player to the TextureView, the listeners and the stored volume. ComponentListener receives video
 * size, cue and web player events and relays them to the ExoPlayerViewCallback, with web events
 * relayed only while the web player is visible. Blur and ppl overlays sit above the video and are
 * shown and cleared separately.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BlurBuilder;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ExoPlayerView extends FrameLayout {

    /**
     * Receives events from both the ExoPlayer path and the web advertisement path; each web method
     * is called only while the web player is visible.
     */
    public interface ExoPlayerViewCallback {
        /**
         * When a callback is set, the frame's aspect ratio is reset to 0 and sizing is left to the
         * implementer; without one, the view computes the ratio itself.
         */
        void onVideoSizeChanged(ExoPlayerView playerView, int width, int height,
                                int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onWebAdvertisePlayed(ExoPlayerView playerView);
        void onWebAdvertiseOpenUrl(ExoPlayerView playerView, Uri uri, boolean external);
        void onWebPlayerPlayed(ExoPlayerView playerView, boolean played);
        void onWebPlayerEnd(ExoPlayerView playerView);
        void onWebPlayerError(ExoPlayerView playerView, int errorCode, CharSequence reason);
        void onPlayerMute(ExoPlayerView playerView, boolean muted);
        void onPPLClick(ExoPlayerView playerView, Uri clickUrl);
    }

    /**
     * One instance serves as the video listener, text output and web player event listener, so all
     * of them share this view's fields.
     */
    public final class ComponentListener implements VideoListener, TextOutput, AdvertiseWebPlayerView.PlayerEventListener {
        // TextOutput implementation
        @Override
        public void onCues(List<Cue> cues) {
            // Cues are forwarded as they arrive; which subtitle track produces them is decided by
            // selectCaptionTrack.
            subtitleView.onCues(cues);
        }

        // VideoListener implementation
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // Stored before the callback check, so getVideoWidth and getVideoHeight report the
            // player's size whichever branch runs.
            videoWidth = width;
            videoHeight = height;

            if (callback != null) {
                aspectRatioFrame.setAspectRatio(0);
                callback.onVideoSizeChanged(ExoPlayerView.this, width, height,
                        unappliedRotationDegrees, pixelWidthHeightRatio);
            } else {
                // For example, 1920x1080 with a pixel ratio of 1.0 gives 1.777; a zero height
                // falls back to 16:9 scaled by the pixel ratio, which avoids dividing by zero.
                float aspectRatio = height == 0
                        ? pixelWidthHeightRatio * 16.0f / 9.0f
                        : width * pixelWidthHeightRatio / height;
                aspectRatioFrame.setAspectRatio(aspectRatio);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public void onRenderedFirstFrame() {
            // Track info exists only once media is loaded, so the caption choice is reapplied
            // here; a null index is passed as -1.
            selectCaptionTrack(selectedCaptionIndex == null ? -1 : selectedCaptionIndex);
        }

        /**
         * Each web event below is dropped unless a callback is set and the web player is visible,
         * so events from a hidden web player are not reported.
         */
        @Override
        public void onOpenUrl(AdvertiseWebPlayerView player, @NonNull Uri uri, boolean external) {
            if (callback != null && isWebPlayerVisible()) {
                callback.onWebAdvertiseOpenUrl(ExoPlayerView.this, uri, external);
            }
        }

        @Override
        public void onVideoSizeChanged(AdvertiseWebPlayerView player, int width, int height) {
            if (callback != null && isWebPlayerVisible()) {
                // The web player's size overwrites the stored video size, and it is reported with
                // no rotation and square pixels.
                videoWidth = width;
                videoHeight = height;
                callback.onVideoSizeChanged(ExoPlayerView.this, width, height, 0, 1.0f);
            }
        }

        @Override
        public void onAdvertisePlayed(AdvertiseWebPlayerView player) {
            if (callback != null && isWebPlayerVisible()) {
                callback.onWebAdvertisePlayed(ExoPlayerView.this);
            }
        }

        @Override
        public void onPlayerEnd(AdvertiseWebPlayerView player) {
            if (callback != null && isWebPlayerVisible()) {
                callback.onWebPlayerEnd(ExoPlayerView.this);
            }
            // The web video is cleared even when the event is not forwarded.
            player.clearVideo();
        }

        @Override
        public void onPlayerError(AdvertiseWebPlayerView player, int errorCode, CharSequence reason) {
            if (callback != null && isWebPlayerVisible()) {
                callback.onWebPlayerError(ExoPlayerView.this, errorCode, reason);
            }
        }

        @Override
        public void onPlayed(AdvertiseWebPlayerView player, boolean played) {
            // Recorded regardless of visibility; isPlaybackActive reads it while the web player is
            // shown.
            webPlayed = played;
            if (callback != null && isWebPlayerVisible()) {
                callback.onWebPlayerPlayed(ExoPlayerView.this, played);
            }
        }

        @Override
        public void onPlayerMute(AdvertiseWebPlayerView player, boolean muted) {
            if (callback != null && isWebPlayerVisible()) {
                callback.onPlayerMute(ExoPlayerView.this, muted);
            }
        }
    }

    private final AspectRatioFrameLayout aspectRatioFrame;
    /**
     * Not final because clearView swaps in a new TextureView.
     */
    private View videoView;
    private final SubtitleView subtitleView;
    private final ComponentListener componentListener = new ComponentListener();
    private final ViewGroup blurLayout;
    private final VideoListener videoListener;
    private final TextOutput textOutput;
    private final AdvertiseWebPlayerView webPlayerView;

    /**
     * Null before prepare(), after clear() or releasePlayer(), and in editor mode; every player
     * call below checks for null.
     */
    @Nullable
    private SimpleExoPlayer player;
    private final LoadControl loadControl;

    /**
     * These remain null in editor mode, because the constructor returns before creating them.
     */
    private DefaultBandwidthMeter bandwidthMeter;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private DataSource.Factory dataSourceFactory;
    private ExoTrackSelection.Factory trackSelectionFactory;
    private DefaultTrackSelector trackSelector;

    /**
     * Index into the subtitle list passed to prepareWithSubtitles; -1 or null means no subtitle
     * list was matched.
     */
    @Nullable
    private Integer selectedCaptionIndex = null;

    private boolean webPlayed = false;
    /**
     * Kept here so that setPlayer can apply it to each newly attached player.
     */
    private float volume = 1.0f;
    private int videoWidth = 0;
    private int videoHeight = 0;

    private ExoPlayerViewCallback callback;
    private final ViewGroup pplContainer;
    private final ImageView pplImage;
    private final TextView pplTitle;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor and the full one can enable the advertisement; the others pass false.
     */
    public ExoPlayerView(Context context, boolean isEnableAd){
        this(context, null, 0, isEnableAd);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    /**
     * Order matters: the layout is inflated and the TextureView and web player are added before
     * the factories are built, and prepare() runs last because it needs trackSelector, loadControl
     * and bandwidthMeter.
     */
    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, boolean isEnableAd) {
        super(context, attrs, defStyleAttr);

        new Handler();
        loadControl = new DefaultLoadControl();

        LayoutInflater.from(context).inflate(R.layout.brilatro___view_exoplayer_video, this);

        aspectRatioFrame = findViewById(R.id.brilatro___video_frame);
        aspectRatioFrame.setAspectRatio(0f);

        subtitleView = findViewById(R.id.brilatro___subtitles);

        videoView = new TextureView(context);
        ((TextureView) videoView).setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inserted at index 0, so it sits beneath the web player added later to the same frame.
        aspectRatioFrame.addView(videoView, 0);

        pplContainer = findViewById(R.id.brilatro___ppl_view);
        pplImage = findViewById(R.id.brilatro___ppl_image);
        pplTitle = findViewById(R.id.brilatro___ppl_title);

        blurLayout = findViewById(R.id.brilatro___blur_layout);
        blurLayout.setVisibility(GONE);

        videoListener = componentListener;
        textOutput = componentListener;
        webPlayerView = new AdvertiseWebPlayerView(context, attrs, defStyleAttr);
        aspectRatioFrame.addView(webPlayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webPlayerView.setEventListener(componentListener);
        if (isEnableAd) {
            webPlayerView.loadAdUrl();
        }
        // The web player starts hidden, even when the ad URL was loaded; showWebAdvertise makes it
        // visible.
        webPlayerView.setVisibility(GONE);

        // Don't initialize the ExoPlayer, etc... in editor mode
        if (isInEditMode()) {
            return;
        }

        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();

        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // The final true lets HTTP requests follow redirects across protocols. The request
        // properties of this one factory are what setCookie edits, so every later request shares
        // the last stored cookie.
        httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(getContext(), "jp.brilatro.fsolutionandroid.viewkit"),
                bandwidthMeter,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true);
        dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        prepare();
    }

    /**
     * Copies the WebView cookie for this URL into the shared HTTP factory. An empty or absent
     * cookie removes the previous value, so it is not sent on later requests.
     */
    private void setCookie(Uri url) {
        // For example, if the WebView holds a session cookie for the stream's host, it is sent as
        // the Cookie header; if there is none, the header is removed.
        String cookie = CookieManager.getInstance().getCookie(url.toString());
        if(cookie != null && !cookie.isEmpty()) {
            httpDataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
        } else {
            httpDataSourceFactory.getDefaultRequestProperties().remove("Cookie");
        }
    }

    /**
     * コールバックインターフェースのリスナの中継登録を行う
     * @param listener リスナ対象
     */
    public void addEventInvocationListener(@Nullable final Object listener) {
        // When no player exists, the listener is not registered and is not kept for later.
        if(player != null) {
            EventListenerInvocator.addListener(player, listener);
        }
    }

    @Nullable
    Bitmap captureVideoFrame() {
        // The frame is captured at one eighth of the view's width and height, which is why
        // showBlurredRegions divides its rectangles by 8.
        return videoView instanceof TextureView
                ? ((TextureView) videoView).getBitmap(getWidth() / 8, getHeight() / 8)
                : null;
    }

    /**
     * 動画再生をクリアします。
     */
    public void clear() {
        // The player is detached and released here; a later prepare() creates a new one. Sizes
        // and caption choice are reset so the getters report no video.
        if (player != null) {
            // The reference is kept because setPlayer(null) sets the field to null, and release
            // must run after the listeners and surface are detached.
            SimpleExoPlayer oldPlayer = player;
            setPlayWhenReady(false);
            try {
                player.clearVideoSurface();
            } catch (Exception ignored) {}
            // Detaches the listeners and surface, and also hides the ppl overlay and the web
            // player.
            setPlayer(null);
            try {
                oldPlayer.release();
            } catch (Exception ignored) {}
        }
        webPlayerView.clearVideo();
        player = null;
        selectedCaptionIndex = null;
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * 映像表示用のTextureViewを作り直す
     */
    public void clearView() {
        // The old TextureView is removed before a new one takes index 0, so the frame never holds
        // two video views.
        if (videoView != null) {
            aspectRatioFrame.removeView(videoView);
        }

        TextureView tv = new TextureView(getContext());
        videoView = tv;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(params);
        aspectRatioFrame.addView(videoView, 0);

        webPlayerView.clearVideo();
        // Passing the current player again rebinds it to the new TextureView; if there is no
        // player, nothing is bound.
        setPlayer(player);
    }

    void seekToWindow(int windowIndex) {
        if (player != null) {
            player.seekToDefaultPosition(windowIndex);
        }
    }

    /**
     * HLS動画と字幕を合わせて再生の準備をする。
     * @param videoUri 再生対象の動画のUrl
     * @param textAndLabels 字幕のUriと言語のペア
     */
    void prepareWithSubtitles(Uri videoUri, List<Pair<Uri, String>> textAndLabels) {
        // Rebinding the same player hides the ppl overlay and the web player before the new media
        // loads.
        setPlayer(player);

        setCookie(videoUri);

        MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri);

        // Index 0 is the video; subtitle i goes at position i + 1, in list order.
        List<MediaSource> mediaSources = new ArrayList<>(textAndLabels.size() + 1);
        mediaSources.add(videoSource);
        for(Pair<Uri, String> pair: textAndLabels) {
            // Each subtitle is loaded as a SubRip sample tagged with its label as the language, so
            // labels should be language codes for the locale match below.
            Format textFormat = new Format.Builder()
                    .setSampleMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage(pair.second)
                    .setSubsampleOffsetUs(Format.OFFSET_SAMPLE_RELATIVE)
                    .build();

            MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(pair.first, textFormat, C.TIME_UNSET);

            mediaSources.add(subtitleSource);
        }
        final MediaSource[] mediaSourcesArray = new MediaSource[mediaSources.size()];
        final MediaSource playMediaSource = new MergingMediaSource(mediaSources.toArray(mediaSourcesArray));

        // Without a player the sources are built but never prepared, although the caption choice
        // below is still stored.
        if(player != null) {
            player.prepare(playMediaSource);
        }

        // 端末の言語に合う字幕を選択する。なければ先頭の字幕を使う。
        selectedCaptionIndex = -1;
        // Both sides are normalised through Locale, so a device language "ja" with labels ["en",
        // "ja"] picks index 1. If nothing matches, index 0 is used, and an empty list leaves -1.
        String locale = Locale.getDefault().getLanguage();
        {
            int idx = 0;
            for (Pair<Uri, String> pair : textAndLabels) {
                String language = new Locale(pair.second).getLanguage();
                if (language.equals(locale)) {
                    selectedCaptionIndex = idx;
                    break;
                }
                idx++;
            }
            if (selectedCaptionIndex == -1 && textAndLabels.size() > 0) {
                selectedCaptionIndex = 0;
            }
        }
        // If track info is not ready yet, this returns early; the stored index is retried from
        // onRenderedFirstFrame.
        selectCaptionTrack(selectedCaptionIndex);
    }

    void showPplOverlay(Object webview, @Nullable Uri thumbUrl, String label, @Nullable String openUid, Uri clickUri){
        // The tag is compared by identity, so calling again for the same object while the overlay
        // is shown changes nothing, even if the label or URLs differ.
        if (pplContainer.getVisibility()==VISIBLE && pplContainer.getTag()==webview){
            return;
        }else{
            // The subtitles are raised above the banner by its height plus their usual margin;
            // hidePplOverlay restores the usual margin alone.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) subtitleView.getLayoutParams();
            lp.bottomMargin =
                    (int) getResources().getDimension(R.dimen.brilatro___video_ppl_height)
                            +
                    (int) getResources().getDimension(R.dimen.brilatro___video_subtitle_item_bottom_margin);

            pplContainer.setTag(webview);
            if (thumbUrl!=null) {
                pplImage.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(thumbUrl).into(pplImage);
            }else{
                pplImage.setVisibility(GONE);
            }
            pplTitle.setText(label);
            pplContainer.setVisibility(VISIBLE);
            // The click URI is captured per call, and the listener is replaced each time the
            // overlay is shown for a different object.
            pplContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback!=null)
                        callback.onPPLClick(ExoPlayerView.this, clickUri);
                }
            });
        }

    }

    void showWebAdvertise(@NonNull final String id,
                          @Nullable final String label,
                          @Nullable final String openUrl,
                          @NonNull final Uri videoUrl,
                          final long mediaId,
                          @Nullable final String text) {
        // Rebinding hides the web player, which is then made visible again below, after the cookie
        // is copied for the ad's video URL.
        setPlayer(player);

        setCookie(videoUrl);

        webPlayerView.setVisibility(VISIBLE);
        webPlayerView.playAd(id, label, openUrl, videoUrl, mediaId, text);
    }

    public long getBufferedPosition() {
        // C.TIME_UNSET is returned here and by the position and duration getters below when there
        // is no player.
        return player != null ? player.getBufferedPosition() : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : C.TIME_UNSET;
    }

    Timeline getCurrentTimeline() {
        return player != null ? player.getCurrentTimeline() : null;
    }

    int getCurrentWindowIndex() {
        return player != null ? player.getCurrentWindowIndex() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : C.TIME_UNSET;
    }

    boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    int getPlaybackState() {
        // With no player, this reports the IDLE value from PlaybackStates rather than asking a
        // player.
        return player == null ? PlaybackStates.getInstance().IDLE : player.getPlaybackState();
    }

    @Nullable
    SimpleExoPlayer getPlayer() {
        return player;
    }

    int getSelectedCaptionIndex() {
        return selectedCaptionIndex != null ? selectedCaptionIndex : -1;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    float getVolume() {
        return volume;
    }

    /**
     * 指定された領域の映像にブラーをかけて表示する
     */
    void showBlurredRegions(final List<Rect> regions) {
        // If the video view is not a TextureView, nothing is captured and the method returns
        // without changing the blur layer.
        final Bitmap frame = captureVideoFrame();
        if(frame == null) return;

        // An empty list clears and hides the layer rather than leaving earlier blurs on screen.
        if(regions.size() <= 0) {
            hideBlurLayer();
        } else {
            // Earlier blurred views are removed first, so each call shows only the given regions.
            blurLayout.removeAllViews();
            blurLayout.setVisibility(VISIBLE);
            for(final Rect rect: regions) {
                // The crop uses eighth-scale coordinates to match captureVideoFrame; a rectangle
                // at (80,40) of 160x80 takes (10,5,20,10) from the capture and is drawn back at
                // full size.
                Bitmap bitmap = Bitmap.createBitmap(frame,
                        rect.left / 8,
                        rect.top / 8,
                        rect.width() / 8,
                        rect.height() / 8);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        rect.width(), rect.height());
                layoutParams.topMargin = rect.top;
                layoutParams.leftMargin = rect.left;

                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
                imageView.setLayoutParams(layoutParams);

                blurLayout.addView(imageView);
            }
        }
    }

    void releaseResources() {
        releasePlayer();
        if (webPlayerView!=null){
            // The web view is destroyed here, so this is meant for final teardown, unlike
            // releasePlayer alone.
            webPlayerView.destroyWebView();
        }
    }

    /**
     * Renderer 2 is treated as the text renderer. Caption i uses track group i + 1, and a negative
     * value selects group 0. For example, with count 3, selected 1 picks group 2, while selected 2
     * returns without change.
     */
    void selectCaptionTrack(final int selected) {
        // レンダラー2は字幕のレンダラー
        final MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        final TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(2);
        final int count = trackGroupArray.length;
        if(count <= 0 || selected + 1 >= count) {
            return;
        }

        final DefaultTrackSelector.SelectionOverride selectionOverride =
                new DefaultTrackSelector.SelectionOverride(selected < 0 ? 0 : selected + 1, 0);
        trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder()
                .setRendererDisabled(2, false)
                .setSelectionOverride(2, trackGroupArray, selectionOverride)
                .build());

        // Stored only when an override was applied; on the early returns, the field keeps its
        // earlier value.
        selectedCaptionIndex = selected;
    }

    /**
     * Releases the player.
     */
    void releasePlayer() {
        if (player != null) {
            // The player is stopped and released but not detached via setPlayer, so the web
            // player's visibility and the listener bindings are left as they were.
            player.stop();
            try {
                player.release();
            } catch (Exception ignored) {}
        }
        player = null;
    }

    public void onPause(){
        webPlayerView.pauseWebView();
    }

    public void onResume(){
        webPlayerView.resumeWebView();
    }

    /**
     * Both players are paused regardless of which one is showing.
     */
    public void pauseIfPossible(){
        webPlayerView.pauseVideo();
        if (player!=null && player.getPlayWhenReady()){
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Only the visible path is resumed: the web video when the web player is shown, otherwise the
     * ExoPlayer.
     */
    public void playIfPossible(){
        if (isWebPlayerVisible()) {
            webPlayerView.playVideo();
        }else{
            if (player!=null && !player.getPlayWhenReady()){
                player.setPlayWhenReady(true);
            }
        }
    }

    public void prepare() {
        // Does nothing when a player already exists, so calling it again after clear() or
        // releasePlayer() creates a fresh player with the shared selector and load control.
        if (player == null) {
            setPlayer(ExoPlayerFactory.newSimpleInstance(getContext(),
                    new DefaultRenderersFactory(getContext()),
                    trackSelector, loadControl, null, bandwidthMeter));
        }
    }

    void hideBlurLayer() {
        blurLayout.removeAllViews();
        blurLayout.setVisibility(GONE);
    }

    void hidePplOverlay(){
        // The margin and content are reset only when the overlay is shown, so repeated calls do no
        // work.
        if (pplContainer.getVisibility()==GONE){ return; }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) subtitleView.getLayoutParams();
        lp.bottomMargin =
                (int) getResources().getDimension(R.dimen.brilatro___video_subtitle_item_bottom_margin);
        pplContainer.setVisibility(GONE);
        pplTitle.setText(null);
        pplImage.setImageBitmap(null);
        pplContainer.setOnClickListener(null);
    }

    public void restoreState(Bundle savedInstanceState) {
        webPlayerView.restoreState(savedInstanceState);
    }

    boolean isPlaybackActive(){
        if ( isWebPlayerVisible() ) {
            // Reflects the last onPlayed event from the web player, not the ExoPlayer's state.
            return webPlayed;
        }else{
            return player != null && player.getPlayWhenReady();
        }
    }

    public void saveState(Bundle outState) {
        webPlayerView.saveState(outState);
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void setAspectRatio(final float videoAspectRatio) {
        aspectRatioFrame.setAspectRatio(videoAspectRatio);
    }

    public void setExoPlayerViewCallback(ExoPlayerViewCallback callback){
        this.callback = callback;
    }

    /**
     * Copying the cookie before building the source means the shared HTTP factory sends it on the
     * stream's requests.
     */
    public void setHlsMediaUri(final Uri videoUri) {
        setPlayer(player);

        setCookie(videoUri);

        MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri);

        if(player != null) {
            player.prepare(videoSource);
        }
    }

    /**
     * No setCookie call is made, so any Cookie header stored by an earlier HLS or advertisement
     * call is still sent.
     */
    void setMp4MediaUri(final Uri videoUri) {
        setPlayer(player);

        final MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri);
        if(player != null) {
            player.prepare(mediaSource);
        }
    }

    void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Unbinding the old player also hides the ppl overlay and the web player, so any media setter
     * that calls this with the current player resets those overlays.
     */
    void setPlayer(SimpleExoPlayer newPlayer) {
        if (player != null) {
            player.removeVideoListener(videoListener);
            player.removeTextOutput(textOutput);
            player.setVideoTextureView(null);
            hidePplOverlay();
            webPlayerView.setVisibility(GONE);
        }

        this.player = newPlayer;

        if (player != null) {
            // Only a TextureView or a SurfaceView can be bound; any other view type leaves the
            // player without a surface.
            if(videoView instanceof TextureView) {
                player.setVideoTextureView((TextureView) videoView);
            } else if (videoView instanceof SurfaceView) {
                player.setVideoSurfaceView((SurfaceView) videoView);
            }
            player.addVideoListener(videoListener);
            player.addTextOutput(textOutput);
            // Applying the stored volume keeps the level across player replacements and
            // clear()/prepare() cycles.
            player.setVolume(volume);
            // The web player's load timeout is started each time a player is attached.
            webPlayerView.startLoadTimeout();
        }
    }

    void setRawResource(final Uri rawUri) {
        setPlayer(player);

        final MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(rawUri);
        if(player != null) {
            player.prepare(mediaSource);
        }
    }

    /**
     * With no player, neither the frame resize mode nor the scaling mode changes.
     */
    public void setScalingMode(boolean fit) {
        if (player!=null){
            if (fit){
                aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                // FIT shows the whole video inside the frame, and FILL with cropping fills the
                // frame and crops the overflow.
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }else{
                aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The video view's visibility follows the container, so hiding the container also hides
        // the video surface.
        videoView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    void setVolume(float volume) {
        // The volume is stored even without a player and is sent to the web player too, so both
        // paths stay at the same level.
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }

        if (null != webPlayerView) {
            webPlayerView.setVolume(volume);
        }
    }

    boolean isWebPlayerVisible(){
        // This visibility is the switch that chooses between the web and ExoPlayer paths in play,
        // pause, isPlaybackActive and the event relays.
        return webPlayerView.getVisibility() == VISIBLE;
    }

    void seekToDefaultPosition() {
        if (player != null) {
            player.seekToDefaultPosition();
        }
    }

    boolean isPlaying() {
        return isPlaybackActive();
    }

    void stop() {
        pauseIfPossible();
    }

    void release() {
        releasePlayer();
    }

    /**
     * Plays a video with its subtitle tracks (uri and label each).
     */
    void setMediaUri(Uri videoUri, @Nullable List<Pair<Uri, String>> subtitles) {
        // A null list becomes an empty one, so the HLS video is played alone and the caption index
        // ends as -1.
        prepareWithSubtitles(videoUri, subtitles != null ? subtitles : new ArrayList<Pair<Uri, String>>());
    }
}
