/*
 * Plays one video ad in a FrameLayout: a VideoView fills the frame, with an end-card image, a
 * click-through text label and image buttons for close, replay, mute and unmute stacked over it.
 * The listener supplies readiness, sizes, colors and the AdConfiguration, and it receives the
 * playback and control events. startAd reads the configuration, starts a background
 * ViewabilityChecker and hands the media URL to the video. The checker posts checkViewability
 * through a Handler made on the thread that started it, every 100 ms; each check pauses or resumes
 * on visibility changes and drives the VAST progress events. reset stops the checker and playback
 * and drops the configuration, after which startAd can run again.
 */
package com.nordelin.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.ads.vast.VastEventState;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.HttpGetImageViewBitmapTask;
import com.nordelin.common.Log;
import com.nordelin.common.VideoView;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Strings;
import com.nordelin.common.util.Views;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

/**
 * Displays a video from uri. Fires events when video is ready, playing, close button clicked or audio is muted.
 * 
 */
@TargetApi(14)
public class AdView extends FrameLayout implements VideoView.VideoViewListener {
    /**
     * Forwards taps on the video to the listener, but only once the listener reports ready.
     */
    private class AdClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            if (listener.isReady()) {
                listener.onClick();
            }
        }
    }

    /**
     * Attached to the link text; like the video tap, it is ignored until the listener is ready.
     */
    private class ClickThroughListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            if (listener.isReady()) {
                listener.onClickThrough();
            }
        }
    }

    private class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            close();
        }
    }

    private class MuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            mute();
        }
    }

    private class ReplayClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            replay();
        }
    }

    private class UnmuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(toString() + ": onClick");
            unmute();
        }
    }

    /**
     * Polls on its own thread and hands each check to the Handler, since view geometry has to be
     * read on the view's thread. It holds the AdView weakly, so a collected view ends the loop.
     */
    private class ViewabilityChecker implements Runnable {
        private WeakReference<AdView> viewRef;

        private volatile Thread thread = null;

        private Handler handler = null;

        volatile boolean running = false;

        public ViewabilityChecker(AdView view) {
            viewRef = new WeakReference<AdView>(view);
        }

        @Override
        public void run() {
            // The loop ends when stop clears running or when thread no longer points at this
            // thread, so an old thread still looping after a restart exits on its next pass.
            while (running && thread == Thread.currentThread()) {
                final AdView adView = viewRef.get();

                if (adView == null) {
                    stop();
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adView == null) {
                            return;
                        }
                        adView.checkViewability();
                    }
                });

                try {
                    // A 100 ms pause between posts gives about ten checks a second; an interrupt
                    // only shortens this wait.
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }
            }
        }

        public void start() {
            // stop sets thread to null, so a restart gets a fresh Thread; a Thread object can be
            // started only once.
            if (thread == null) {
                thread = new Thread(this);
            }
            if (handler == null) {
                handler = new Handler();
            }
            try {
                // Set before the thread starts, so the loop sees it on its first check.
                running = true;
                // Starting a thread that was already started throws IllegalThreadStateException,
                // which is ignored, so a repeated start is a no-op.
                thread.start();
            } catch (IllegalThreadStateException ex) {

            }
        }

        /**
         * Clearing thread as well as running makes the old loop exit even if a later start sets
         * running back to true before that thread wakes.
         */
        public void stop() {
            running = false;
            thread = null;
        }
    }

    /**
     * While false, hideCloseButton leaves the close button showing.
     */
    private boolean closeButtonHidden;
    private boolean linkTextHidden;
    private Context context;
    private AdConfiguration adConfiguration;
    private AdViewListener listener;
    private ImageView replayButton;
    private VideoView videoView;
    private ImageView endCardImageView;
    private TextView linkTextView;
    /**
     * Records the last mute or unmute, so that resetControls can show the matching sound button.
     */
    private boolean soundEnabled;
    private ImageView closeButton;
    private ImageView muteButton;
    private ImageView unmuteButton;
    /**
     * Last viewability result; checkViewability acts only when a new result differs from it.
     */
    private boolean inView;
    private final ViewabilityChecker viewabilityChecker = new ViewabilityChecker(
            this);

    /**
     * Default constructor. Not for use.
     * 
     * @param context
     */
    public AdView(Context context) {
        super(context);
        // Always throws: the view builds its children and reads its settings from a listener,
        // which this constructor cannot supply.
        throw new android.util.AndroidRuntimeException(
                "Default constructor cannot use.");
    }

    public AdView(AdViewListener listener, Context context) {
        super(context);
        this.context = context;
        this.listener = listener;

        initViews();

        // If the listener is already ready, the ad starts at once; otherwise a later startAd call
        // is needed.
        if (this.listener.isReady()) {
            startAd();
        }
    }

    /**
     * These layout constructors set no listener and build no child views;
     * onWindowVisibilityChanged checks for the null listener.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initAttributes(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initAttributes(context, attrs);
    }

    /**
     * Sizes are in dp: width 30 at density 2 gives (30 + 5) * 2 = 70 px, and the padding is
     * floor(5 * 2) = 10 px on each side. The image is fetched asynchronously from uri, so the
     * button is empty until the image arrives.
     */
    private ImageView createControlButton(int width, int height, int gravity,
            String uri) {
        float scale = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.floor(5 * scale);
        ImageView imageView = new ImageView(context);
        imageView.setAlpha(1.0f);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) ((width + 5) * scale), (int) ((height + 5) * scale));
        params.gravity = gravity;
        imageView.setLayoutParams(params);
        AsyncTasks.safeExecuteOnExecutor((new HttpGetImageViewBitmapTask(
                imageView)), new String[] { uri });
        return imageView;
    }

    /**
     * Resets before notifying, so the listener sees a stopped view with no configuration.
     */
    private void handleError(ErrorCode errorCode, Throwable error) {
        Log.e(errorCode, error);
        reset();
        listener.onFailedToPlayAd(errorCode);
    }

    /**
     * Gets the viewbility of the view by checking the view bounds
     * 
     * @return true if the center of the view lies within the visible area
     */
    private boolean getViewability() {
        if (getWindowVisibility() != View.VISIBLE) {
            return false;// view is not on a visible window
        }

        // determine activity view bounds
        Activity activity = (Activity) getContext();
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentViewGroup = (ViewGroup) decorView
                .findViewById(android.R.id.content);
        int acTop = 0;
        int acLeft = 0;
        if (contentViewGroup != null) {
            int[] acBounds = new int[] { contentViewGroup.getTop(),
                    contentViewGroup.getLeft() };
            // getLocationInWindow overwrites both slots, with x in [0] and y in [1], so the
            // starting values are only placeholders.
            contentViewGroup.getLocationInWindow(acBounds);
            acTop = acBounds[0];
            acLeft = acBounds[1];
        }

        // determine view bounds (x,y)
        int[] avBounds = new int[] { getTop(), getLeft() };
        getLocationInWindow(avBounds);
        int avTop = avBounds[0];
        int avLeft = avBounds[1];

        // check viewability
        Point p = DeviceUtils.getDeviceDimensions(context);
        int width = p.x;
        int height = p.y;
        int vWidth = getWidth();
        int vHeight = getHeight();

        // The view's midpoint, shifted by the content view's window offset, must fall strictly
        // inside the device size. Example: device 1080x1920, content at (0,0), view at (0,200)
        // sized 1080x600: 0 + 540 lies in (0,1080) and 200 + 300 = 500 lies in (0,1920), so the
        // view counts as visible.
        if (avTop + vWidth / 2 - acTop <= 0
                || avLeft + vHeight / 2 - acLeft <= 0
                || avTop + vWidth / 2 + acTop >= width
                || avLeft + vHeight / 2 + acLeft >= height) {
            return false;// view bounds outside bounds of activity view
        }

        return true;
    }

    /**
     * Restores the playing layout: hides replay and the end card, hides the link text through
     * hideLinkText, and shows the sound button that matches soundEnabled.
     */
    private void resetControls() {
        replayButton.setVisibility(View.INVISIBLE);
        if (endCardImageView != null) {
            endCardImageView.setVisibility(View.INVISIBLE);
        }
        if (linkTextView != null) {
            hideLinkText();
        }
        if (soundEnabled) {
            muteButton.setVisibility(View.VISIBLE);
        } else {
            unmuteButton.setVisibility(View.VISIBLE);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Children are added in z-order: the video at the bottom, then the end card, the link text and
     * the four buttons on top. Replay, mute and unmute share the bottom-start corner, so their
     * visibility decides which one shows.
     */
    private void initViews() { 
        inView = false;
        linkTextHidden = true;
        closeButtonHidden = true;

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setBackgroundColor(listener.getBackgroundColor());

        videoView = new VideoView(context);
        videoView.setVideoViewListener(this);
        videoView.setOnClickListener(new AdClickListener());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);

        endCardImageView = new ImageView(context);
        endCardImageView.setVisibility(View.INVISIBLE);
        endCardImageView.setBackgroundColor(Color.TRANSPARENT);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(endCardImageView, params);

        float scale = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.floor((5 * scale));
        linkTextView = new TextView(context);
        linkTextView.setId(new SecureRandom().nextInt());
        linkTextView.setTextColor(Color.WHITE);
        linkTextView.setTextSize(12);
        linkTextView.setPadding(padding * 2, padding, padding * 2, padding);
        linkTextView.setGravity(Gravity.CENTER);
        linkTextView.setVisibility(View.INVISIBLE);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // A half-transparent black box with a white 1 px border and rounded corners sits behind
        // the white 12 sp text.
        shape.setColor(Color.argb(128, 0, 0, 0));
        shape.setStroke(1, Color.WHITE);
        shape.setCornerRadius(7.5f);
        linkTextView.setBackgroundDrawable(shape);
        linkTextView.setOnClickListener(new ClickThroughListener());
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(padding, padding, padding, padding);
        addView(linkTextView, params);

        // One dp size from the listener is used for all four buttons.
        int controlSize = listener.getBaseControlSize();

        closeButton = createControlButton(controlSize, controlSize,
                Gravity.TOP | Gravity.END,
                "http://cdn.videoads.example/ui/uvat-2.x/close.png");
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(new CloseClickListener());
        addView(closeButton);

        replayButton = createControlButton(controlSize, controlSize,
                Gravity.BOTTOM | Gravity.START,
                "http://cdn.videoads.example/ui/uvat-2.x/replay.png");
        replayButton.setVisibility(View.INVISIBLE);
        replayButton.setOnClickListener(new ReplayClickListener());
        addView(replayButton);

        muteButton = createControlButton(controlSize, controlSize,
                Gravity.BOTTOM | Gravity.START,
                "http://cdn.videoads.example/ui/uvat-2.x/soundon.png");
        muteButton.setVisibility(View.INVISIBLE);
        muteButton.setOnClickListener(new MuteClickListener());
        addView(muteButton);

        unmuteButton = createControlButton(controlSize, controlSize,
                Gravity.BOTTOM | Gravity.START,
                "http://cdn.videoads.example/ui/uvat-2.x/soundoff.png");
        unmuteButton.setVisibility(View.INVISIBLE);
        unmuteButton.setOnClickListener(new UnmuteClickListener());
        addView(unmuteButton);
    }

    /**
     * Play resumes only when compareStateNext(COMPLETE) is true; the in-view event is reported
     * whenever a VAST ad exists.
     */
    private void onInView() {
        inView = true;
        if (adConfiguration != null ) {

            if (adConfiguration.getVastAd() != null) {
                if (adConfiguration.getVastAd().compareStateNext(
                        VastEventState.COMPLETE)) {
                    play();
                }

                adConfiguration.getVastAd().inView();
            }
        }
    }

    /**
     * The video is paused and out-of-view is reported only when a VAST ad is loaded.
     */
    private void onOutOfView() {
        inView = false;
        if (adConfiguration != null ) {

            if (adConfiguration.getVastAd() != null) {
                pause();

                adConfiguration.getVastAd().outView();
            }
        }
    }

    private void onSkipOffsetReached() {
    	// A skip offset of -1 or lower means the ad has no skip, so the close button stays hidden;
    	// the flag is set either way, so trackProgress calls this method only once.
    	if(adConfiguration.getPlacementInfo().getSkipOffset() > -1){
    			showCloseButton();
		        listener.onThroughSkipOffset();
    	}
    	adConfiguration.getVastAd().setWasThroughSkipOffset(true);
    }

    /**
     * Fires at most one VAST progress event per check, in order: impressions and start once the
     * position passes 1000, then the quartile events when the played fraction passes 0.25, 0.5 and
     * 0.75. Example: duration 20000 and position 5200 give 0.26, so firstQuartile fires if it is
     * the next expected state.
     */
    private void trackProgress() {
        if (videoView != null && videoView.isPlaying()) {
            float duration = videoView.getDuration();
            float pos = videoView.getCurrentPosition();
            float per = pos / duration;

            // The skip-offset check runs on every pass before the progress chain and does not
            // depend on it.
            if ((adConfiguration.getVastAd().wasThroughSkipOffset() == false)	&& 
            	(pos > adConfiguration.getVastAd().getSkipOffset())) {
                   onSkipOffsetReached();
            }
 
            // Only the next expected state is tested, so when one check passes several thresholds,
            // the events catch up one per 100 ms tick.
            if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.START) && pos > 1000) {
                adConfiguration.getVastAd().impressions();
                adConfiguration.getVastAd().start();
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.FIRST_QUARTILE) && per > 0.25) {
                adConfiguration.getVastAd().firstQuartile();
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.MIDPOINT) && per > 0.5) {
                adConfiguration.getVastAd().midpoint();
                
            } else if (adConfiguration.getVastAd().compareStateNext(
                    VastEventState.THIRD_QUARTILE) && per > 0.75) {
                adConfiguration.getVastAd().thirdQuartile();
            } 
        }
    }

    /**
     * Called through the checker's Handler and once directly from onPrepared; it does nothing
     * until the listener is ready.
     */
    void checkViewability() {
        if (listener.isReady()) {
            boolean viewability = getViewability();

            if (viewability != inView) {
                if (viewability) {
                    onInView();
                } else {
                    onOutOfView();
                }
            }

            trackProgress();
        }
    }

    /**
     * Playback and the checker stop, and the view leaves its parent, before the listener hears
     * onClose.
     */
    public void close() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        
        reset();
        Views.removeFromParent(this);
        listener.onClose();
    }

    public void hideCloseButton() {
        // Hides the button only while closeButtonHidden is true, so setCloseButtonHidden(false)
        // keeps it showing.
        if (closeButtonHidden) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    public void hideLinkText() {
        if (linkTextHidden && linkTextView != null) {
            linkTextView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isCloseButtonHidden() {
        return closeButtonHidden;
    }

    public boolean isLinkTextHidden() {
        return linkTextHidden;
    }

    /**
     * Precondition: a configuration must be loaded, since the VAST ad is told about the mute; both
     * channels are set to volume 0.
     */
    public void mute() {
        unmuteButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.INVISIBLE);
        videoView.setVolume(0, 0);
        adConfiguration.getVastAd().mute();
        listener.onMute();
        soundEnabled = false;
    }

    @Override
    public void onAvailable() {
        Log.d(toString() + ": onAvailable");
    }

    @Override
    public void onCompletion() {
        Log.d(toString() + ": onCompletion");
        // complete is sent only when it is the next expected state; the end card is shown either
        // way.
        if ( adConfiguration.getVastAd().compareStateNext(
                VastEventState.COMPLETE)) {
            adConfiguration.getVastAd().complete();
        }
        listener.onCompletion();
        showEndCard();
    }

    @Override
    public void onError() {
        Log.d(toString() + ": onError");
        handleError(ErrorCode.UNSPECIFIED, null);
    }

    /**
     * Applies the placement's sound setting and seeks to the VAST ad's stored position. It then
     * checks viewability at once, without waiting up to 100 ms for the checker, and that check can
     * start playback through onInView.
     */
    @Override
    public void onPrepared() {
        Log.d(toString() + ": onPreapared");
        if (adConfiguration.getPlacementInfo().isSoundEnabled()) {
            unmute();
        } else {
            mute();
        }
        videoView.seekTo(adConfiguration.getVastAd().getSeekTo());
        checkViewability();
    }

    /**
     * Stops everything; a new startAd is needed before the ad can play again.
     */
    public void onScreenOff() {
        reset();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Log.d(toString() + ": onWindowVisibilityChanged:" + visibility);
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }

        // Any window state other than VISIBLE resets the ad instead of just pausing it.
        if (visibility == View.VISIBLE) {
            listener.onAdViewVisible();
        } else {
            reset();
            listener.onAdViewInvisible();
        }
    }

    /**
     * VAST pause is reported only when the video was actually playing.
     */
    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            adConfiguration.getVastAd().pause();
        }
    }

    public void play() {
        resetControls();

        if (videoView != null && !videoView.isPlaying()) {
			// A position above 0 means this start continues earlier playback, so VAST resume is
			// reported first; from position 0 only the start and onPlaying happen.
			if (videoView.getCurrentPosition() > 0) {
				adConfiguration.getVastAd().resume();
			}
			videoView.start();
			AdViewListener listener = this.listener;
            if (listener != null) {
                this.listener.onPlaying();
            }
		}
    }

    public void setCloseButtonHidden(boolean closeButtonHidden) {
        this.closeButtonHidden = closeButtonHidden;
    }

    public void setLinkTextHidden(boolean linkTextHidden) {
        this.linkTextHidden = linkTextHidden;
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showLinkText() {
        if (linkTextView != null) {
            linkTextView.setVisibility(View.VISIBLE);
        }
    }

    public void startAd() {
        Log.d(toString() + ": startAd");
        // Runs only while no configuration is held: a non-null adConfiguration blocks repeat calls
        // until reset clears it. Any exception while reading the configuration or loading ends in
        // handleError.
        if (listener.isReady() && adConfiguration == null) {
            try {
                adConfiguration = listener.getAdConfiguration();

                // load end card image
                if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                        .getEndCreditImageUrl())) {
                    AsyncTasks.safeExecuteOnExecutor((new HttpGetImageViewBitmapTask(
                            endCardImageView)), new String[] { adConfiguration
                            .getVastAd().getEndCreditImageUrl() });
                }

                // set link text
                if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                        .getLinkText())) {
                    linkTextView.setText(adConfiguration.getVastAd()
                            .getLinkText());
                }

                // run checker to check viewability and track quartiles
                viewabilityChecker.start();
                // The URL is set last; playback itself begins later through onPrepared and
                // onInView.
                videoView.setVideoURL(adConfiguration.getVastAd()
                        .getBestMediaFileUrl());
            } catch (Exception ex) {
                handleError(ErrorCode.UNSPECIFIED, ex);
            }
        }
    }

    private void replay() {
        // start video if it is not
        if (videoView != null && !videoView.isPlaying()) {
            videoView.pause();
            videoView.seekTo(0);
            videoView.start();
            adConfiguration.getVastAd().rewind();
            listener.onReplay();
            resetControls();
        }
    }

    /**
     * Clears adConfiguration, so mute, unmute, trackProgress and onCompletion need a new startAd
     * before they can read it again.
     */
    private void reset() {
        Log.d(toString() + ": reset");
        viewabilityChecker.stop();
        videoView.stopPlayback();
        inView = false;
        adConfiguration = null;
    }

    /**
     * Shows replay and hides both sound buttons; the end card and link text appear only when the
     * VAST ad has an image URL or link text.
     */
    private void showEndCard() {
        replayButton.setVisibility(View.VISIBLE);
        unmuteButton.setVisibility(View.INVISIBLE);
        muteButton.setVisibility(View.INVISIBLE);

        if (adConfiguration.getVastAd() != null) {
            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                    .getEndCreditImageUrl())) {
                endCardImageView.setVisibility(View.VISIBLE);
            }
            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd()
                    .getLinkText())) {
                showLinkText();
            }
        }
    }

    /**
     * Mirror of mute: full volume on both channels, and a loaded configuration is needed for the
     * VAST unmute call.
     */
    public void unmute() {
        unmuteButton.setVisibility(View.INVISIBLE);
        muteButton.setVisibility(View.VISIBLE);
        videoView.setVolume(1, 1);
        adConfiguration.getVastAd().unmute();
        listener.onUnmute();
        soundEnabled = true;
    }
}
