/*
 * Wraps a MicroContentPlayerView in a FrameLayout and overlays playback controls on it:
 * play/pause, mute, a seek bar on a 0–1000 scale with time labels, a delayed "more" button, a
 * thumbnail placeholder and ad marker bars placed along the seek bar. The constructors call init,
 * which injects the presenter, inflates the layout and wires one PlayerEventHandler (player
 * events, seek bar and clicks) and one AdEventHandler into the player view. Events from the player
 * update the widgets and are then forwarded to the optional PlayerCallback. The controller fades
 * in and out with animators whose listeners set its final state, and a posted hideRunnable hides
 * it after hideDelayMs. The host forwards onPause, onResume, onDestroy and state saving to the
 * player view through this class.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.AdvertiseMapping;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.FitAspectRatioFrameLayout;

/**
 * Requires API 16; the four-argument constructor needs API 21.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MicroContentPlayerControlView extends FrameLayout {

	/**
	 * Fade length in milliseconds, used through animationDurationMs by both the show and hide
	 * animators.
	 */
	public static final int DEFAULT_SHOW_ANIMATION_DURATION = 300;
	/**
	 * Default auto-hide delay in milliseconds. It is also the initial delay before the more button
	 * appears, and hideDelayMs is reset to it when a seek drag ends.
	 */
	public static final int DEFAULT_SHOW_DURATION_MS = 3000;

	/**
	 * Host-facing events. Only onMoreButtonClicked must be implemented; the other methods are
	 * no-ops by default. Each one receives this control view, not the inner player view, and its
	 * other arguments are passed on unchanged from the player view's events.
	 */
	public static abstract class PlayerCallback {
		public abstract void onMoreButtonClicked(MicroContentPlayerControlView v, @NonNull MicroContent microContent);

		public void onVideoLoaded(MicroContentPlayerControlView v) {
		}

		public void onVideoDidPlay(MicroContentPlayerControlView v) {
		}

		public void onVideoDidPause(MicroContentPlayerControlView v) {
		}

		public void onStartBuffering(MicroContentPlayerControlView v) {
		}

		public void onEndBuffering(MicroContentPlayerControlView v) {
		}

		public void onVideoEnded(MicroContentPlayerControlView v, Double elapsedTime, Double completeQuartile, Double completeTime) {
		}

		public void onPlayerError(MicroContentPlayerControlView v, Throwable error) {
		}

		public void onTimeChanged(MicroContentPlayerControlView v, long msecTime) {
		}

		public void onPollingTimer(MicroContentPlayerControlView v,
								   Double elapsedTime, Double firstQurtile, Double secondQurtile) {
		}

		public void onVideoSizeChanged(MicroContentPlayerControlView v,
									   int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		}

		public void onTimeSliderStartDragging(MicroContentPlayerControlView v) {
		}

		public void onTimeSliderEndDragging(MicroContentPlayerControlView v) {
		}

	}

	/**
	 * Runs when the fade-in ends or is cancelled. In both cases it forces alpha to 1 and starts
	 * the auto-hide timer, so a cancelled fade never leaves the controller partly transparent.
	 */
	private final class ShowAnimatorListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			showController();
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			showController();
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		private void showController() {
			// AnimatorListener object can outlived the view's current bound context.
			if (getContext() == null) {
				return;
			}

			controller.setAlpha(1.0f);
			scheduleHide();
		}
	}

	/**
	 * Runs after the fade-out. It sets the controller GONE and then restores alpha to 1. A
	 * cancelled fade-out does nothing, so the controller keeps whatever alpha it had reached.
	 */
	private final class HideAnimatorListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			hideController();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			hideController();
		}

		private void hideController() {
			if (getContext() == null) {
				return;
			}

			// Alpha is reset after hiding because the non-animated show path only changes
			// visibility; without the reset, a later show would display a fully transparent
			// controller.
			controller.setVisibility(View.GONE);
			controller.setAlpha(1.0f);
		}
	}

	/**
	 * Injected by the app component in init or attachPresenter. It stays null when no component is
	 * available, so every use checks for null first.
	 */
	@Inject
	ControlViewPresenter presenter;

	/**
	 * One Timeline.Window reused by updateSeekBarEnabled, so each refresh does not allocate a new
	 * one.
	 */
	private Timeline.Window window;
	/**
	 * Backing buffer for timeFormatter. formatTime empties it before each call, because the
	 * Formatter appends to it.
	 */
	private StringBuilder formatBuilder;
	private Formatter timeFormatter;
	private ShowAnimatorListener showListener;
	private HideAnimatorListener hideListener;

	private FitAspectRatioFrameLayout aspectRatioLayout;
	private ImageView thumbnailView;
	private ViewGroup controller;
	private ImageButton playButton;
	private ProgressBar progressBar;
	private ViewGroup bottomController;
	private ImageButton muteButton;
	private TextView currentTimeText;
	private SeekBar seekBar;
	private TextView remainTimeText;
	private ViewGroup moreLayout;
	private TextView moreTitleText;
	private Button moreButton;

	private MicroContentAdvetiseGroupContainer advertiseContainer;
	private MicroContentPlayerView playerView;

	/**
	 * Index of the seek bar inside advertiseContainer. Ad bar views are added after it, so
	 * onClearAdvertiseTags treats every child past this index as an ad bar.
	 */
	private int	progressChildIndex	;
	/**
	 * Current auto-hide delay. showControls overwrites it with its timeout argument, and a value
	 * of zero or less turns off auto-hide in scheduleHide.
	 */
	private int hideDelayMs = DEFAULT_SHOW_DURATION_MS;
	private int animationDurationMs = DEFAULT_SHOW_ANIMATION_DURATION;

	/**
	 * True while the user drags the seek bar. It stops player time updates from moving the bar and
	 * is reported to the player view through isTimeSliderDragging.
	 */
	private boolean timeSliderDragging = false;
	/**
	 * Delay in milliseconds after a video loads before the more button is revealed.
	 */
	private long moreButtonVisibleTime = DEFAULT_SHOW_DURATION_MS;

	/**
	 * Lower limit for the layout's width/height ratio; null turns the limit off.
	 */
	@Nullable
	private Float minimumWidthHeightAspectRatio = 1.0f;
	/**
	 * Last video ratio computed in onVideoSizeChanged, kept so setMinimumWidthHeightAspectRatio
	 * can apply it again.
	 */
	private float videoAspectRatio = 16.0f/9.0f;
	@Nullable private PlayerCallback playerCallback = null;

	/**
	 * Stored as single instances so removeCallbacks can cancel exactly the pending task.
	 * showMoreRunnable is posted on the controller, so it has to be removed from the controller.
	 */
	private final Runnable hideRunnable = this::hide;
	private final Runnable showMoreRunnable = () -> MicroContentPlayerControlView.this.showMoreButton();

	/**
	 * Cancels any pending hide before posting a new one, so each interaction extends the visible
	 * time instead of stacking hides. For example, with a 3000 ms delay, taps at 0 and 2000 ms
	 * hide the controller at 5000 ms.
	 */
	private void scheduleHide() {
		removeCallbacks(hideRunnable);
		if (hideDelayMs > 0) {
			postDelayed(hideRunnable, hideDelayMs);
		}
	}


	private void refreshControls() {
		updatePlayButton();
		updateSeekBarEnabled();
	}

	/**
	 * Enables the seek bar only when there is a player, its timeline is non-empty and the current
	 * window is seekable; otherwise the bar is disabled. It is skipped while the controller is
	 * hidden, so showControls refreshes it.
	 */
	private void updateSeekBarEnabled() {
		if (controller.getVisibility() != VISIBLE) {
			// Do nothing if the controls are not visible.
			return;
		}

		Player player = playerView.getPlayer();
		Timeline timeline = (player != null) ? player.getCurrentTimeline() : null;
		boolean haveNonEmptyTimeline = timeline != null;
		boolean fSeekBarEnabled = false;
		// Because the first operand is already true here, the second operand reduces to
		// !timeline.isEmpty().
		if (haveNonEmptyTimeline && !(haveNonEmptyTimeline ? timeline.isEmpty() : Boolean.FALSE)) {
			timeline.getWindow(player.getCurrentWindowIndex(), window);
			boolean isSeekable = window.isSeekable;
			fSeekBarEnabled |= isSeekable;
		}
		seekBar.setEnabled(fSeekBarEnabled);
	}

	/**
	 * The button's selected state mirrors playerView.isPlaying(), and this class's isPlaying()
	 * reads that state back.
	 */
	private void updatePlayButton() {
		if (controller.getVisibility() != VISIBLE) {
			// Do nothing if the controls are not visible.
			return;
		}

		boolean isPlaying = playerView.isPlaying();

		playButton.setSelected(isPlaying);
	}

	/**
	 * Maps milliseconds onto the seek bar's 0–1000 scale; for example, 45000 ms of a 90000 ms
	 * video gives 500. An unset or zero duration returns 0 instead of dividing by zero. The
	 * multiplication is done in long arithmetic.
	 */
	private int timeToProgress(long timeMs) {
		long durationMs = playerView.getDurationInMs();
		return (durationMs == C.TIME_UNSET || durationMs == 0) ? 0
				: (int) (timeMs * 1000L / durationMs);
	}

	/**
	 * Inverse of timeToProgress: progress 250 of a 90000 ms video gives 22500 ms. An unset
	 * duration gives 0.
	 */
	private long progressToTime(int progress) {
		long durationMs = playerView.getDurationInMs();
		return durationMs == C.TIME_UNSET ? 0L
				: durationMs * progress / 1000L;
	}

	/**
	 * addAdBar tags each ad bar with its AdvertiseMapping uid, so this finds the bar for a uid, or
	 * returns null.
	 */
	private View findAdBarByTag(Object uid) {
		return advertiseContainer.findViewWithTag(uid);
	}


	private int getAdvertiseContainerViewCount() {
		return advertiseContainer.getChildCount();
	}

	/**
	 * Injects the presenter if init could not, then attaches and resumes it. It runs on every
	 * attach to the window and before each playback start, and injection is skipped in the layout
	 * editor.
	 */
	private void attachPresenter() {
		// Something like a constructor dependency injection pattern.
		if (presenter == null && !isInEditMode()) {
			BrilatroComponent brilatroComponent = BrilatroComponent.extract(getContext());
			if (brilatroComponent != null) {
				brilatroComponent.getAppComponent().inject(this);
			} else {
				Logger.getInstance().debug("brilatro is disabled. Finishing...");
			}
		}
		if (presenter != null) {
			presenter.attach(this);
			presenter.resume();
		}
	}

	/**
	 * Raises the ratio to the minimum when one is set. For example, a 9:16 video (0.5625) with a
	 * minimum of 1.0 gets a square layout, while 16:9 (about 1.78) is left unchanged.
	 */
	private void applyAspectRatio(float aspectRatio) {
		float aspect = (minimumWidthHeightAspectRatio != null) ?
				Math.max(aspectRatio, minimumWidthHeightAspectRatio) :
				aspectRatio;
		aspectRatioLayout.setAspectRatio(aspect);
	}


	/**
	 * One object serves as the player event listener, the seek bar listener and the click listener
	 * for the controller, play button, mute button and video area.
	 */
	private class PlayerEventHandler implements MicroContentPlayerView.EventListener,
			SeekBar.OnSeekBarChangeListener, View.OnClickListener {
		@Override
		public boolean isTimeSliderDragging(MicroContentPlayerView v) {
			return timeSliderDragging;
		}

		// View.OnClickListener
		@Override
		public void onClick(View view) {
			// Clicks are ignored while this whole view is not visible.
			if (getVisibility() != VISIBLE) {
				return;
			}
			if (playButton == view) {
				if (isPlaying()) {
					pause();
				} else {
					play();
				}
			} else if (muteButton == view) {
				// Flips the selected state, then sets the volume to 1.0 when the button is now
				// selected and to 0.0 otherwise.
				muteButton.setSelected(!muteButton.isSelected());
				playerView.setVolume(muteButton.isSelected() ? 1.0f : 0.0f);
			} else if (controller == view) {
				hide();
				return ;
			} else if (aspectRatioLayout == view) {
				show();
				return ;
			}

			// Play and mute clicks restart the auto-hide timer.
			scheduleHide();
		}

		@Override
		public void onVideoLoaded(MicroContentPlayerView v) {
			// The remaining-time label starts at the full duration. Ad bars are placed now because
			// positionAdBars does nothing while the duration is unset.
			remainTimeText.setText(formatTime(v.getDurationInMs()));
			positionAdBars(advertiseContainer.getWidth());
			// The more button is revealed after moreButtonVisibleTime, only for content with
			// conversion enabled and only if it is not already visible. It is posted on the
			// controller so clear() can cancel it.
			if ((playerView.getMicroContent() != null)
					&& playerView.getMicroContent().getConvertEnable()
					&& moreButton.getVisibility() != VISIBLE) {
				controller.postDelayed(showMoreRunnable, moreButtonVisibleTime);
			}
			if (playerCallback != null) {
				playerCallback.onVideoLoaded(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onPlayerError(MicroContentPlayerView v, Throwable error) {
			// On error the controls hide at once without animation, and the buffering spinner is
			// hidden.
			hideControls(false);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (playerCallback != null) {
				playerCallback.onPlayerError(MicroContentPlayerControlView.this, error);
			}
		}

		@Override
		public void onVideoDidPlay(MicroContentPlayerView v) {
			// Playing starts the auto-hide timer; onVideoDidPause does not, so the controls stay
			// visible while paused.
			playButton.setSelected(true);
			scheduleHide();
			if (playerCallback != null) {
				playerCallback.onVideoDidPlay(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onVideoDidPause(MicroContentPlayerView v) {
			playButton.setSelected(false);
			if (playerCallback != null) {
				playerCallback.onVideoDidPause(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onStartBuffering(MicroContentPlayerView v) {
			progressBar.setVisibility(View.VISIBLE);
			if (playerCallback != null) {
				playerCallback.onStartBuffering(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onEndBuffering(MicroContentPlayerView v) {
			progressBar.setVisibility(View.GONE);
			if (playerCallback != null) {
				playerCallback.onEndBuffering(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onVideoEnded(MicroContentPlayerView v, Double elapsedTime, Double completeQuartile, Double completeTime) {
			if (playerCallback != null) {
				playerCallback.onVideoEnded(MicroContentPlayerControlView.this, elapsedTime, completeQuartile, completeTime);
			}
		}

		@Override
		public void onTimeChanged(MicroContentPlayerView v, long msecTime) {
			// During a drag, onProgressChanged drives the label and the bar, so player time does
			// not fight the user's finger. The callback still receives every time update.
			if (!timeSliderDragging) {
				currentTimeText.setText(formatTime(msecTime));
				seekBar.setProgress(timeToProgress(msecTime));
			}
			if (playerCallback != null) {
				playerCallback.onTimeChanged(MicroContentPlayerControlView.this, msecTime);
			}
		}

		@Override
		public void onVideoSizeChanged(MicroContentPlayerView v, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
			// A zero height falls back to 16:9, and the width is scaled by the pixel ratio. For
			// example, 1280x720 with ratio 1.0 gives about 1.78.
			float mWidth = pixelWidthHeightRatio * ((height == 0) ? 16.0f : width);
			float mHeight = (height == 0) ? 9.0f : height;

			float aspectRatio = mWidth / mHeight;
			Logger.getInstance().debug("micro size changed: " + width + "," + height + " -> " + aspectRatio);

			// Set the player view aspect ratio.
			playerView.setWidthHeightAspectRatio(aspectRatio);
			videoAspectRatio = aspectRatio;
			applyAspectRatio(aspectRatio);

			if (playerCallback != null) {
				playerCallback.onVideoSizeChanged(MicroContentPlayerControlView.this,
						width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
			}
		}

		@Override
		public void onPollingTimer(MicroContentPlayerView v, Double elapsedTime, Double firstQurtile, Double secondQurtile) {
			if (playerCallback != null) {
				playerCallback.onPollingTimer(MicroContentPlayerControlView.this, elapsedTime, firstQurtile, secondQurtile);
			}
		}

		@Override
		public void onVideoVolumeChanged(MicroContentPlayerView v, float volume) {
			// Routed through setVolume so the mute button's state follows volume changes made by
			// the player.
			setVolume(volume);
		}

		@Override
		public void onViewUIVisibilityChange(MicroContentPlayerView v, boolean uiHideing) {
			// Switches the controller directly, with no animation and no timer.
			controller.setVisibility(uiHideing ? GONE : VISIBLE);
		}

		@Override
		public void onMicroContentFetched(MicroContentPlayerView v, @NonNull MicroContent microContent) {
			setMicroContentDescription(microContent);
		}

		// SeekBar.OnSeekBarChangeListener
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Each user change updates the label and seeks at once, so the player seeks
			// continuously during a drag; onStopTrackingTouch seeks once more to the final
			// position.
			if (!fromUser) {
				// We're not interested in programmatically generated changes to the progress bar.
				return;
			}
			long position = progressToTime(progress);
			currentTimeText.setText(formatTime(position));
			playerView.seekTo(position);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Cancels auto-hide so the controls stay up during the drag, and may reveal the more
			// button immediately.
			removeCallbacks(hideRunnable);
			timeSliderDragging = true;
			if ((playerView.getMicroContent() != null)
					&& playerView.getMicroContent().getConvertEnable()
					&& moreButton.getVisibility() != VISIBLE) {
				controller.post(showMoreRunnable);
			}
			if (playerCallback != null) {
				playerCallback.onTimeSliderStartDragging(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			timeSliderDragging = false;
			long position = progressToTime(seekBar.getProgress());
			playerView.seekTo(position);
			// After a drag the delay goes back to the default, whatever timeout showControls set
			// earlier.
			hideDelayMs = DEFAULT_SHOW_DURATION_MS;
			scheduleHide();
			if (playerCallback != null) {
				playerCallback.onTimeSliderEndDragging(MicroContentPlayerControlView.this);
			}
		}

		@Override
		public void onVideoSeekingByUser(MicroContentPlayerView v) {
			if ((playerView.getMicroContent() != null)
					&& playerView.getMicroContent().getConvertEnable()
					&& moreButton.getVisibility() != VISIBLE) {
				controller.post(showMoreRunnable);
			}
		}

	}

	/**
	 * Manages the ad marker views placed after the seek bar in advertiseContainer, and hides the
	 * controls while an ad plays.
	 */
	private class AdEventHandler implements MicroContentPlayerView.AdEventListener {

		@Override
		public void onClearAdvertiseTags(MicroContentPlayerView v) {
			int cnt = getAdvertiseContainerViewCount();
			// Removes every child after the seek bar. For example, with the seek bar at index 0
			// and 4 children, it removes 3 children starting at index 1.
			if (cnt > progressChildIndex + 1) {
				advertiseContainer.removeViewsInLayout(progressChildIndex + 1, cnt - progressChildIndex - 1);
			}
		}

		@Override
		public void addAdBar(MicroContentPlayerView v, @NonNull AdvertiseMapping adBar, long adDuration) {
			// Inflated with the container as parent but not attached, so positionAdBar gets
			// MarginLayoutParams to cast and fill in before addView.
			View adBarView = LayoutInflater.from(getContext())
					.inflate(R.layout.brilatro___view_video_player_adbar, advertiseContainer, false);
			positionAdBar(adBarView, advertiseContainer.getWidth(), adBar, adDuration);
			adBarView.setTag(adBar.getUid());
			advertiseContainer.addView(adBarView);
		}

		@Override
		public void removeAdBar(MicroContentPlayerView v, @NonNull String uid) {
			View adBarView = findAdBarByTag(uid);
			if (adBarView != null) {
				advertiseContainer.removeView(adBarView);
			}
		}

		/**
		 * Hides the controller and the spinner; onAdEnded and onAdSkipped leave them as they are.
		 */
		@Override
		public void onAdStarted(MicroContentPlayerView v) {
			controller.setVisibility(GONE);
			progressBar.setVisibility(GONE);
		}

		@Override
		public void onAdEnded(MicroContentPlayerView v) {

		}

		@Override
		public void onAdSkipped(MicroContentPlayerView v) {

		}
	}

	public long getCurrentTimeInMs() {
		return playerView.getCurrentTimeInMs();
	}

	public long getDurationInMs() {
		return playerView.getDurationInMs();
	}

	public @Nullable Float getMinimumWidthHeightAspectRatio() {
		return minimumWidthHeightAspectRatio;
	}

	@NonNull
	public MicroContentPlayerView getPlayer() {
		return playerView;
	}

	public float getVolume() {
		return playerView.getVolume();
	}

	public void hide() {
		hideControls(true);
	}

	/**
	 * Reads the play button's selected state instead of asking the player; that state follows the
	 * play and pause events.
	 */
	public boolean isPlaying() {
		return playButton.isSelected();
	}

	public boolean isThumbnailViewVisible() {
		return thumbnailView.getVisibility() == VISIBLE;
	}

	/**
	 * Saves the timeout as hideDelayMs, which later show() calls reuse. When animated, the
	 * controller fades in from alpha 0 and ShowAnimatorListener starts the timer after the fade;
	 * otherwise the timer starts at once. refreshControls runs after the controller becomes
	 * visible, so its visibility checks pass.
	 */
	void showControls(int showTimeoutMs, boolean animated) {

		hideDelayMs = showTimeoutMs;

		if (animated) {
			controller.setVisibility(VISIBLE);
			AnimatorSet aln = new AnimatorSet();
			aln.addListener(showListener);
			aln.setDuration(animationDurationMs);
			aln.playTogether(
					ObjectAnimator.ofFloat(controller, "alpha", 0.0f, 1.0f));
			aln.start();
		} else {
			controller.setVisibility(VISIBLE);
			scheduleHide();
		}
		refreshControls();
	}

	/**
	 * Makes sure the presenter is injected and attached each time the view is attached to a
	 * window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachPresenter();
	}


	public MicroContentPlayerControlView(@NonNull Context context) {
		this(context, null);
	}

	public MicroContentPlayerControlView(@NonNull Context context, @Nullable AttributeSet attr) {
		this(context, attr, 0);

	}

	public void restoreState(Bundle bundle) {
		playerView.restoreState(bundle);
	}

	public void saveState(Bundle bundle) {
		playerView.saveState(bundle);
	}

	/**
	 * Detaches the presenter and drops it; a later attachPresenter injects a fresh one.
	 */
	public void onDestroy() {
		if (presenter != null) {
			presenter.detach();
			presenter = null;
		}
		playerView.onDestroy();
	}

	/**
	 * The presenter pauses before the player; onResume reverses the order, resuming the player
	 * before reattaching the presenter.
	 */
	public void onPause() {
		if (presenter != null) {
			presenter.pause();
		}
		playerView.onPause();
	}

	public void onResume() {
		playerView.onResume();
		if (presenter != null) {
			presenter.attach(this);
			presenter.resume();
		}
	}

	/**
	 * If injection fails, it returns before inflating the layout, which leaves every view field
	 * null.
	 */
	private void init(Context context) {

		// Something like a constructor dependency injection pattern.
		if (presenter == null && !isInEditMode()) {
			BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
			if (brilatroComponent != null) {
				brilatroComponent.getAppComponent().inject(this);
			} else {
				Logger.getInstance().debug("brilatro is disabled. Finishing...");
				return ;
			}
		}

		window = new Timeline.Window();
		formatBuilder = new StringBuilder();
		timeFormatter = new Formatter(formatBuilder, Locale.getDefault());
		showListener = new ShowAnimatorListener();
		hideListener = new HideAnimatorListener();

		// Inflates with this view as root, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(context).inflate(R.layout.brilatro___view_micro_content_player_control, this);
		PlayerEventHandler eventHandler = new PlayerEventHandler();
		aspectRatioLayout = findViewById(R.id.brilatro___player_layout);
		playerView = findViewById(R.id.brilatro___player_view);
		playerView.setEventListener(eventHandler);
		playerView.setAdEventListener(new AdEventHandler());
		playerView.setHasControlView(true);
		playerView.setUseInternalSpinner(false);
		thumbnailView = findViewById(R.id.brilatro___player_thumbnail);
		progressBar = findViewById(R.id.brilatro___progress_bar);
		controller = findViewById(R.id.brilatro___controller);
		playButton = findViewById(R.id.brilatro___play_button);
		bottomController = findViewById(R.id.brilatro___bottom_controller);
		muteButton = findViewById(R.id.brilatro___mute_button);
		currentTimeText = findViewById(R.id.brilatro___current_time_text);
		seekBar = findViewById(R.id.brilatro___micro_mediacontroller_progress);
		remainTimeText = findViewById(R.id.brilatro___remain_time_text);
		moreLayout = findViewById(R.id.brilatro___more_layout);
		moreTitleText = findViewById(R.id.brilatro___more_title_text);
		moreButton = findViewById(R.id.brilatro___more_button);

		advertiseContainer = findViewById(R.id.brilatro___micro_mediacontroller_progress_container);
		// The seek bar must be a direct child of the container, or the check below throws.
		progressChildIndex	= advertiseContainer.indexOfChild(seekBar);
		// Ad bar left margins are proportional to the container width, so the bars are placed
		// again whenever the container's size changes.
		advertiseContainer.setListener(new MicroContentAdvetiseGroupContainer.SizeChangeListener() {
			@Override
			public void onContainerSizeChanged(MicroContentAdvetiseGroupContainer v) {
				positionAdBars(advertiseContainer.getWidth());
			}
		});
		if (progressChildIndex < 0) {
			throw new AssertionError("Current control view's layout is invalid");
		}
		// A maximum of 1000 matches the scale used by timeToProgress and progressToTime.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(eventHandler);
		currentTimeText.setText(formatTime(0L));
		remainTimeText.setText(formatTime(0L));
		controller.setOnClickListener(eventHandler);
		playButton.setOnClickListener(eventHandler);
		muteButton.setOnClickListener(eventHandler);
		aspectRatioLayout.setOnClickListener(eventHandler);
		// Pauses first, then reports the current content only when both the content and a callback
		// are present.
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pause();
				MicroContent microContent = playerView.getMicroContent();
				if ((microContent != null) && (playerCallback != null)) {
					playerCallback.onMoreButtonClicked(MicroContentPlayerControlView.this, microContent);
				}
			}

		});
		if (presenter != null) {
			presenter.attach(this);
			presenter.resume();
			// Selects the mute button when the presenter's volume is positive, the same convention
			// setVolume uses.
			boolean muted = presenter.getVolume() > 0.0f;
			muteButton.setSelected(muted);
		}
	}

	public MicroContentPlayerControlView(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		init(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public MicroContentPlayerControlView(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes) {
		super(context, attr, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Both overloads pass their arguments to the player view unchanged.
	 */
	public void openContent(Activity activity, boolean attr) {
		openContent(activity, attr, null);
	}

	public void openContent(Activity activity, boolean attr, @Nullable Integer streaming) {
		playerView.openContent(activity, attr, streaming);
	}

	public void pause() {
			playerView.pause();
	}

	/**
	 * While the thumbnail is shown, the first play starts the content that setThumbnail stored as
	 * the player view's tag, removes the thumbnail and shows the full controls. Otherwise it
	 * resumes playback.
	 */
	public void play() {
		if (thumbnailView.getVisibility() == VISIBLE) {
			if ((playerView.getTag() != null) && (playerView.getTag() instanceof MicroContent)) {
				playContent((MicroContent) playerView.getTag());
			}
			thumbnailView.setVisibility(GONE);
			thumbnailView.setImageBitmap(null);
			thumbnailView.setTag(null);
			controller.setVisibility(VISIBLE);
			bottomController.setVisibility(VISIBLE);
			return ;
		}
			playerView.play();
	}

	/**
	 * Attaches the presenter before playback starts, as playContent does.
	 */
	public void playVideo(@NonNull String path, boolean autoPlay) {
		attachPresenter();
		playerView.playVideo(path, null, autoPlay);
	}


	private void playContent(@NonNull MicroContent content) {
		attachPresenter();
		playerView.playVideo(content, null);
	}


	/**
	 * Does nothing while the thumbnail is shown, so the overlay stays. When animated, alpha fades
	 * from 1 to 0 and HideAnimatorListener sets GONE at the end. Either way the pending hide is
	 * cancelled.
	 */
	void hideControls(boolean animate) {
		if (thumbnailView.getVisibility() == VISIBLE) {
			return ;
		}
		if (animate) {
			AnimatorSet aln = new AnimatorSet();
			aln.addListener(hideListener);
			aln.setDuration(animationDurationMs);
			aln.playTogether(
					ObjectAnimator.ofFloat(controller, "alpha", 1.0f, 0.0f));
			aln.start();
		} else {
			controller.setVisibility(GONE);
		}

		removeCallbacks(hideRunnable);

	}

	public void seekTo(long position) {
		playerView.seekTo(position);
	}

	/**
	 * Applies the new minimum to the last video ratio, so the change takes effect immediately.
	 */
	public void setMinimumWidthHeightAspectRatio(@Nullable Float aspectRatio) {
		minimumWidthHeightAspectRatio = aspectRatio;
		applyAspectRatio(videoAspectRatio);
	}

	public void setMoreButtonVisibleTime(long millis) {
		moreButtonVisibleTime = millis;
	}

	public void setMoreLayoutVisibility(int visibility) {
		moreLayout.setVisibility(visibility);
	}

	public void setPlayerCallback(@Nullable PlayerCallback callback) {
		playerCallback = callback;
	}

	/**
	 * Shows the thumbnail and stores the content as the player view's tag for play() to start
	 * later. The image loads only when a file is present. The controller is shown with its bottom
	 * bar hidden.
	 */
	public void setThumbnail(@NonNull MicroContent content) {
		thumbnailView.setVisibility(VISIBLE);
		playerView.setTag(content);

		if (content.getFile() != null) {
			ImageLoader.with(getContext())
					.load(content.getFile().getThumbnailImageURL())
					.into(new ImageLoader.ImageHolder.Target(thumbnailView, null));
		}

		controller.setVisibility(VISIBLE);
		bottomController.setVisibility(GONE);

		setMicroContentDescription(content);
	}

	/**
	 * The mute button is selected whenever the volume is positive.
	 */
	public void setVolume(float volume) {
		muteButton.setSelected(volume > 0f);
		playerView.setVolume(volume);
	}

	/**
	 * Uses the current hideDelayMs as the timeout.
	 */
	public void show() {
		showControls(hideDelayMs, true);
	}

	public void updatePollingTime(boolean v) {
		playerView.updatePollingTime(v);
	}

	/**
	 * Returns the view to its empty state: cancels a pending more-button reveal, drops the
	 * thumbnail and stored content, resets the labels, progress and spinner, and finally clears
	 * the player.
	 */
	public void clear() {
		controller.removeCallbacks(showMoreRunnable);
		moreButton.setVisibility(GONE);
		moreTitleText.setText(null);
		thumbnailView.setVisibility(GONE);
		thumbnailView.setImageBitmap(null);
		playerView.setTag(null);
		bottomController.setVisibility(VISIBLE);


		currentTimeText.setText(formatTime(0));
		remainTimeText.setText(formatTime(0));
		seekBar.setProgress(0);
		progressBar.setVisibility(GONE);
		playerView.clear();
	}

	private void showMoreButton() {
		moreButton.setVisibility(VISIBLE);
	}

	/**
	 * Shows the PR text, or the episode title if that is empty, or else the package title.
	 */
	private void setMicroContentDescription(@NonNull MicroContent microContent) {
		moreTitleText.setText(!TextUtils.isEmpty(microContent.getPrText())
				? microContent.getPrText()
				: !TextUtils.isEmpty(microContent.getEpisodeTitle())
				? microContent.getEpisodeTitle() : microContent.getPackageTitle());
	}


	/**
	 * Treats an unset time as 0 and rounds to the nearest second. For example, 3725499 ms gives
	 * 3725 s, shown as "1:02:05", and 59500 ms rounds up to "1:00".
	 */
	private String formatTime(long timeMs) {
		timeMs = (timeMs == C.TIME_UNSET) ? 0 : timeMs;
		long totalSeconds = (timeMs + 500) / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		formatBuilder.setLength(0);
		return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				: timeFormatter.format("%d:%02d", minutes, seconds).toString();
	}

	/**
	 * Placement is posted to the message queue so it runs after the current layout pass, when the
	 * container width reflects the new size.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				Logger.getInstance().debug("timeSeekbar width2 : " + advertiseContainer.getWidth());
				positionAdBars(advertiseContainer.getWidth());
			}
		}, 0);
	}

	/**
	 * Does nothing until the width is measured and the duration is known. Ads whose bar view is
	 * missing are skipped.
	 */
	private void positionAdBars(int width) {
		long duration = playerView.getDurationInMs();
		if ((width <= 0) || (duration == C.TIME_UNSET)) {
			return;
		}
		List<AdvertiseMapping> advertiseMaps = playerView.getAdvertiseMaps();
		if (advertiseMaps != null) {
			for (AdvertiseMapping ad : advertiseMaps) {
				View adBarView = findAdBarByTag(ad.getUid());
				if (adBarView != null) {
					positionAdBar(adBarView, width, ad, duration);
				}
			}
		}
	}

	/**
	 * Each bar is centred vertically in the gap between the bottom control height and the progress
	 * height, with half the gap above and half plus one pixel below. The left margin is
	 * proportional to time: an ad at 30 s in a 120000 ms video on a 600 px bar gets 150 px. Any
	 * fraction in ad.getTime() is dropped by the cast to long.
	 */
	private void positionAdBar(View adBarView, int progressWidth, AdvertiseMapping ad, long duration) {

		int adbar_height = getResources().getDimensionPixelSize(R.dimen.brilatro___microcontent_bottom_control_height) - getResources().getDimensionPixelSize(R.dimen.brilatro___video_playlist_progress_height);
		adbar_height /= 2;

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adBarView.getLayoutParams();

		long admsec = TimeUnit.SECONDS.toMillis((long)ad.getTime());
		double seekpoint_r = (double)admsec / (double)duration;

		Logger.getInstance().debug("ad.getTime() (msec) = " + admsec + " / brilatro_shimmer_duration (msec) "
				+ duration + " / ratio = " + seekpoint_r);

		params.topMargin = adbar_height;
		params.bottomMargin = adbar_height + 1;
		params.leftMargin = (int) (progressWidth * seekpoint_r);
		adBarView.setLayoutParams(params);

		Logger.getInstance().debug("progressWidth = " + progressWidth + " / left margin will be " + params.leftMargin);

	}
}
