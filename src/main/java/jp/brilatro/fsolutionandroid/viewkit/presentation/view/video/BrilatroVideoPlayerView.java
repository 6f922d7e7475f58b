/*
 * Hosts two stacked players in one frame, one for ads and one for content, and tells them apart by
 * which player view is visible. Each player is wrapped in a VideoPlayerWrapper. The wrapper turns
 * that player's events into presenter reports, PlayerCallback calls and skip-button updates.
 * Content starts through playContent, which hands the Content to the presenter. The
 * package-private play methods (playWithTracks, playContentUri, playUriAtPosition, playAdvertise)
 * load the actual URIs, and each of them hides and resets the other player. Ads enter through
 * onPassAdvertise and return to content through resetPlayback on skip or end. The host must
 * forward onPause and onResume. The skip countdown is shared state across onReady, onProgress and
 * tickSkipCountdown.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.AdvertiseDTO;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileAdditionalData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.VideoQuality;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

/**
 * The ControlView.AdvertiseListener contract is met by onPassAdvertise(ContentAdvertiseMap,
 * ActionEndListener). The content player's controls call it when playback reaches an advertise
 * point.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public final class BrilatroVideoPlayerView extends FrameLayout implements ControlView.AdvertiseListener {

  /**
   * Only the ad wrapper keeps a listener, set through setAdListener, and every call site reads it
   * from adPlayer and checks it for null first.
   */
  public interface OnAdListener {

    /**
     * Called from onPassAdvertise after the presenter's advertise check has finished and the
     * caller's action has run, just before presenter.playAdvertise.
     */
    void onAdStart(@NonNull ContentAdvertiseMap advertise);

    /**
     * Called last in the skip handler, after the skip has been reported and the view has either
     * gone back to content or hidden the ad UI.
     */
    void onSkipAdClicked();

    /**
     * Called after the detail-click event has been tracked through the presenter.
     */
    void onAdDetailClicked(@NonNull ContentAdvertiseMap advertise);

    /**
     * Fired only by the default PlayerCallback.onVideoEnded in ad mode, so an ad callback that
     * overrides onVideoEnded without calling super never triggers it.
     */
    void onAdEnded();

    /**
     * Read by getFragment, which returns null instead when no listener is set.
     */
    @NonNull
    Fragment fragmentForDisclaimer();

  }

  /**
   * Returned by currentVideoPlayer and playingVideoPlayer. Within this class, VideoPlayerWrapper
   * is its only implementation.
   */
  public interface VideoPlayer {

    boolean isAd();

    boolean isPlaying();

    long getCurrentPositionInMs();

    /**
     * The wrapper implements this with PlayerView.resumePlayback.
     */
    void playIfPossible();

    /**
     * The wrapper implements this with PlayerView.stopPlayback.
     */
    void pauseIfPossible();

    /**
     * The wrapper implements this with releaseAll, so the player must be loaded again afterwards,
     * not resumed.
     */
    void stop();

  }

  /**
   * The methods are empty by default, except errorOccured and onVideoEnded. A separate instance
   * can be set for the content player and for the ad player through setPlayerCallback.
   */
  public static class PlayerCallback {

    public void onVideoSizeChanged(BrilatroVideoPlayerView playerView, boolean adMode, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    /**
     * Shows the error's localized message in a dialog when a view and a context exist.
     * handlePlaybackError routes errors here through the content player's callback.
     */
    public void errorOccured(BrilatroVideoPlayerView playerView, Throwable throwable) {
      if (null != playerView && playerView.getContext() != null) {
        MessageAlertDialog.create(playerView.getContext(), throwable.getLocalizedMessage());
      }
    }

    public void onVideoLoaded(BrilatroVideoPlayerView playerView, boolean adMode) {}

    public void onVideoPlay(BrilatroVideoPlayerView playerView, boolean adMode) {}

    public void onVideoPause(BrilatroVideoPlayerView playerView, boolean adMode) {}

    /**
     * For an ad that ends, this goes back to content when a Content is held, through
     * resetPlayback. With no content it hides the ad UI and disables the content controls. It
     * reaches the outer view's private fields because it is nested in that class.
     */
    public void onVideoEnded(BrilatroVideoPlayerView playerView, boolean adMode) {
      if (adMode) {
        if (playerView.content != null) {
          playerView.resetPlayback();
        } else {
          playerView.adPlayer.hidePlayerUi();
          playerView.contentPlayer.playerView.setControlsEnabled(false);
        }
        if (playerView.adPlayer.adListener != null) {
          playerView.adPlayer.adListener.onAdEnded();
        }
      }
    }

    /**
     * goFullscreen is true when the control view enters screen mode and false when it exits.
     */
    public void toggleScreenModeTapped(BrilatroVideoPlayerView playerView, boolean goFullscreen) {}

    public void pinchOut() {}

    /**
     * Receives PPL clicks, and also ad URLs that onAdOpenUrl chose not to open externally. isAd is
     * the adMode of the wrapper that raised it.
     */
    public void onPPLClick(BrilatroVideoPlayerView playerView, boolean isAd, Uri uri) {}

    /**
     * Fired from onVisibilityEnd of the controls, after the visibility change completes.
     */
    public void onControllerVisibilityChanged(BrilatroVideoPlayerView playerView, boolean isAd, int visibility) {}

    /**
     * Fired from onVisibilityStart, before the controls finish changing visibility.
     */
    public void onControllerVisibilityWillChanged(BrilatroVideoPlayerView playerView, boolean isAd, int visibility) {}

    public void onScreenLocked(BrilatroVideoPlayerView playerView, boolean locked) {}

    public void pinchIn() {}

  }

  /**
   * An inner class, so its listeners read the outer view's content, advertise, presenter,
   * previewMode and shared buttons directly. The constructor creates exactly two of them, with
   * adMode true and false.
   */
  private final class VideoPlayerWrapper implements VideoPlayer {

    /**
     * Fixed at construction. Nearly every listener branches on it to pick ad or content reporting.
     */
    private final boolean adMode;
    private final PlayerView playerView;
    /**
     * May stay null. Every listener checks it before use, so events for a player with no callback
     * are simply dropped.
     */
    private PlayerCallback callback;
    private OnAdListener adListener;
    /**
     * A lower bound on the effective aspect ratio. Null means the natural ratio is used unchanged.
     */
    @Nullable
    private Float minAspectRatio = null;
    /**
     * The effective ratio after the floor is applied. It starts at 16:9 (about 1.778) until the
     * first onVideoSize.
     */
    private float aspectRatio = 16/9f;
    /**
     * The natural ratio from the last onVideoSize. It is kept so setMinAspectRatio can reapply a
     * floor without a new size event.
     */
    private float defaultAspectRatio = 16/9f;

    /**
     * Listeners are registered once here. Each reads the callback field when an event arrives, so
     * setCallback takes effect without registering again.
     */
    VideoPlayerWrapper(BrilatroVideoPlayerView videoPlayerView, PlayerView playerView, boolean adMode) {
      super();
      this.playerView = playerView;
      this.adMode = adMode;
      this.playerView.setEventListener(new PlayerView.PlayerCallback() {
        @Override
        public void onStart() {
          if (adMode) {
            // Hides the ad play overlay once playback actually starts.
            adPlayButton.setVisibility(GONE);
          }
          if (callback != null) {
            callback.onVideoPlay(videoPlayerView, adMode);
          }
        }

        @Override
        public void onPause() {
          // The overlay is shown only while the ad player is visible, so pausing a hidden ad
          // player does not bring the button up over content.
          if (adMode && playerView.getVisibility() == View.VISIBLE) {
            adPlayButton.setVisibility(VISIBLE);
          }
          // The spinner, shown when loading starts or on onPlay, is cleared on pause so it does
          // not stay over a paused frame.
          if (null != progressBar) {
            progressBar.setVisibility(GONE);
          }
          if (callback != null) {
            callback.onVideoPause(videoPlayerView, adMode);
          }
        }

        @Override
        public void onReady() {
          if (null != progressBar) {
            progressBar.setVisibility(GONE);
          }

          if (adMode) {
            // Shortens the countdown for ads shorter than the configured skip seconds. Example:
            // adDurationSeconds 5 and a 3700 ms ad; 3700 < 5000, so the count becomes floor(3.7) =
            // 3. A 12000 ms ad keeps 5. Both branches then start the countdown, which does nothing
            // if a task already exists.
            if (playerView.getDurationMs() < adDurationSeconds * 1000L) {
              BrilatroVideoPlayerView.this.setAdDuration((int) Math.floor(playerView.getDurationMs() / 1000.0));
              startSkipCountdown();
            } else {
              startSkipCountdown();
            }
          }

          // Sent after the spinner and countdown are set, so a callback sees the skip button
          // already in its countdown state.
          if (callback != null) {
            callback.onVideoLoaded(videoPlayerView, adMode);
          }
        }

        @Override
        public void onBuffer() {
          if (callback != null) {
            callback.pinchOut();
          }
        }

        @Override
        public void onPlay() {
          if (null != progressBar) {
            progressBar.setVisibility(VISIBLE);
          }
        }

        @Override
        public void onError(Throwable error) {
          // Errors go only to this wrapper's callback. When none is set nothing is shown, unlike
          // handlePlaybackError, which falls back to a dialog.
          if (callback != null) {
            callback.errorOccured(BrilatroVideoPlayerView.this, error);
          }
        }

        @Override
        public void onEnd(Double durationSec, Double bufferedSec, Double elapsedSec) {
          // Nothing is reported in preview mode or once the presenter is gone. The callback below
          // still runs in both cases.
          if (!previewMode && null != presenter) {
            if (adMode && advertise != null) {
              // Derives the report identifiers the same way as the other ad reports. Normal
              // content supplies its own uid. Micro content supplies the parent content UID plus
              // its own uid. Micro content without a micro-content object, or no content at all,
              // leaves both null.
              String contentUid = null, microUid = null;
              if (content != null) {
                if (content.getType() != ContentType.MicroContent) {
                  contentUid = content.getUid();
                } else if (content.getMicroContent() != null) {
                  contentUid = content.getMicroContent().getContentUID();
                  microUid = content.getMicroContent().getUid();
                }
              }
              // An end report passes TRUE as the fifth argument, where the periodic report in
              // onStatus passes FALSE.
              presenter.reportAdStatus(
                  advertise,
                  durationSec,
                  bufferedSec,
                  elapsedSec,
                  Boolean.TRUE,
                  false,
                  contentUid,
                  microUid
              );
            } else if (!adMode && content != null) {
              // The content status report is skipped while the web player is shown. The progress
              // update after it runs either way, with null in place of an elapsed time.
              if (!playerView.isWebPlayerShown()) {
                presenter.reportContentStatus(content, durationSec, bufferedSec, elapsedSec, true);
              }
              presenter.updatePlayProgress(content, null);
            }
          }

          if (callback != null) {
            callback.onVideoEnded(videoPlayerView, adMode);
          }
        }

        @Override
        public void onStatus(Double durationSec, Double bufferedSec, Double elapsedSec) {
          // Same routing and identifiers as onEnd. Here the fifth argument is FALSE, and the
          // content report is sent even when the web player is shown.
          if (!previewMode && null != presenter) {
            if (adMode && advertise != null) {
              String contentUid = null, microUid = null;
              if (content != null) {
                if (content.getType() != ContentType.MicroContent) {
                  contentUid = content.getUid();
                } else if (content.getMicroContent() != null) {
                  contentUid = content.getMicroContent().getContentUID();
                  microUid = content.getMicroContent().getUid();
                }
              }
              presenter.reportAdStatus(
                  advertise,
                  durationSec,
                  bufferedSec,
                  elapsedSec,
                  Boolean.FALSE,
                  false,
                  contentUid,
                  microUid
              );
            } else if (!adMode && content != null) {
              presenter.reportContentStatus(content, durationSec, bufferedSec, elapsedSec, false);
            }
          }
        }

        @Override
        public void onProgress(long currentMs) {
          // Drives the skip countdown from playback position, not wall time. A tick is posted once
          // the position has moved at least 500 ms from the last tick's position, in either
          // direction. Example: with the last tick at 0, positions 300 and 450 do nothing, 600
          // posts a tick and records 600, and 1100 posts the next. Posting to mainHandler makes
          // every tick run on the main looper.
          if (!previewMode && adMode && skipCountdownTask != null) {
            if (Math.abs(currentMs - lastCountdownPosition) >= 500L) {
              lastCountdownPosition = currentMs;
              mainHandler.post(skipCountdownTask);
            }
          }
        }

        @Override
        public void onComplete() {
          // Starts the held content again through playContent with length 0. That resets the
          // 15-second quality reporting and asks the presenter to start it.
          if (content != null) {
            playContent(content);
          }
        }

        @Override
        public void onAdPlayed() {

        }

        @Override
        public void onSeekForward() {
          if (callback != null) {
            callback.pinchIn();
          }
        }

        @Override
        public void onProgressReport(Double durationSec, Double bufferedSec, Double elapsedSec) {
          // Runs only for content outside preview mode. Play progress goes to the presenter on
          // every report, and quality is reported at most once per 15-second step.
          if (!previewMode && !adMode && null != content && null != presenter ) {
            presenter.updatePlayProgress(content, elapsedSec);

            if (null != elapsedSec) {
              int second = (int) Math.floor(elapsedSec);
              // Example: at 30.4 s the second is 30, a multiple of 15, with nothing recorded, so
              // it reports and stores 30. Seconds 31 to 44 are skipped; 45 reports. A jump from 45
              // to 77 is not a multiple but differs by 32 ≥ 15, so 77 is reported and (77/15)*15 =
              // 75 is stored.
              if ((second % 15 == 0 && (lastReportedSecond == null || lastReportedSecond != second))
                  || (lastReportedSecond != null && (Math.abs(lastReportedSecond - second) >= 15))) {
                lastReportedSecond = (second / 15) * 15;
                VideoQuality quality = playerView.getCurrentQuality();
                // The quality report is skipped when the player has no current quality or the
                // quality has no output type. The stored second still advances.
                if (quality != null && quality.getOutputType() != null) {
                  presenter.reportQualityProgress(
                      content,
                      quality.getOutputType(),
                      second
                  );
                }
              }
            }
          }
        }

        @Override
        public void onAdOpenUrl(Uri uri, boolean openExternal) {
          // Ignored without a URI or a context.
          if (uri == null || null == getContext()) {
            return;
          }
          // External URLs go to IntentUtil.startDirectLink. Internal ones go through onPplClick,
          // so the callback's onPPLClick receives them.
          if (openExternal) {
            IntentUtil.startDirectLink(getContext(), uri, null, null);
          } else {
            onPplClick(uri);
          }
        }

        @Override
        public void onPplClick(Uri uri) {
          if (callback != null) {
            callback.onPPLClick(videoPlayerView, adMode, uri);
          }
        }

        @Override
        public void onVolumeChanged(float volume, boolean remember, boolean delayedVolume) {
          if (null != presenter) {
            if (remember) {
              presenter.saveVolume(volume);
            }
            if (delayedVolume) {
              presenter.saveDelayedVolume(volume);
            }
          }
          if (!adMode) {
            adPlayer.setVolume(volume, false);
            if (volume > 0f) {
              BrilatroVideoPlayerView.this.delayedVolume = -1.0f;
            }
          }
          // Selected means audible. The mute button's click handler reads this state to decide
          // between muting and full volume.
          muteButton.setSelected(volume > 0f);
        }

        @Override
        public void onVideoSize(PlayerView playerView, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
          // Natural ratio = width × pixel ratio / height. Example: 1280×720 at 1.0 gives 1.778. A
          // zero height falls back to 16/9 times the pixel ratio. With a floor of 2.0 the
          // effective ratio becomes 2.0 and adjusted is true. With a floor of 1.5 it stays 1.778
          // and adjusted is false.
          if (height == 0) {
            defaultAspectRatio = 16 * pixelWidthHeightRatio / 9;
          } else {
            defaultAspectRatio = width * pixelWidthHeightRatio / height;
          }
          boolean adjusted = false;
          if (minAspectRatio != null) {
            aspectRatio = Math.max(minAspectRatio, defaultAspectRatio);
            adjusted = aspectRatio == minAspectRatio;
          } else {
            aspectRatio = defaultAspectRatio;
          }
          // The PlayerView receives the effective ratio, the natural ratio, and whether the floor
          // set the result.
          playerView.setAspectRatios(adjusted, aspectRatio, defaultAspectRatio);

          if (callback != null) {
            callback.onVideoSizeChanged(videoPlayerView, adMode, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
          }
        }
      });
      // Lock engage and release on the controls are forwarded as onScreenLocked true and false.
      this.playerView.setLockListener(new ControlView.LockListener() {
        @Override
        public void onLockEngaged(ControlView controlView) {
          if (callback != null) {
            callback.onScreenLocked(videoPlayerView, true);
          }
        }

        @Override
        public void onLockReleased(ControlView controlView) {
          if (callback != null) {
            callback.onScreenLocked(videoPlayerView, false);
          }
        }
      });
      // Entering and leaving screen mode on the controls is forwarded as toggleScreenModeTapped.
      this.playerView.setScreenModeListener(new ControlView.ScreenModeListener() {
        @Override
        public void onScreenModeEntered(ControlView controlView) {
          if (callback != null) {
            callback.toggleScreenModeTapped(videoPlayerView, true);
          }
        }

        @Override
        public void onScreenModeExited(ControlView controlView) {
          if (callback != null) {
            callback.toggleScreenModeTapped(videoPlayerView, false);
          }
        }
      });
      // Quality changes are passed to the presenter only for content with a presenter. The current
      // position, the preview flag and true go with the chosen quality.
      this.playerView.setQualityListener(new ControlView.QualityListener() {
        @Override
        public void onQualitySelected(@NonNull VideoQuality quality) {
          if (!adMode && null != content && null != presenter) {
            presenter.selectQuality(
                content,
                getCurrentPositionInMs(),
                previewMode,
                true,
                quality.getOutputType(),
                quality
            );
          }
        }
      });
      // Registered through the wrapper's own setter, which forwards to the PlayerView's control
      // visibility listener.
      setControllerVisibilityListener(new ControlView.VisibilityListener() {
        @Override
        public void onVisibilityStart(int visibility) {
          if (callback != null) {
            callback.onControllerVisibilityWillChanged(videoPlayerView, adMode, visibility);
          }
        }
        @Override
        public void onVisibilityEnd(int visibility) {
          if (callback != null) {
            callback.onControllerVisibilityChanged(videoPlayerView, adMode, visibility);
          }
        }
      });
    }

    /**
     * The next three helpers are used only by the skip handler's ad report. Each converts the
     * PlayerView's milliseconds to seconds.
     */
    private double getBufferedSeconds() {
      return playerView.getBufferedTime() / 1000.0;
    }

    private double getPositionSeconds() {
      return playerView.getCurrentPositionMs() / 1000.0;
    }

    private double getDurationSeconds() {
      return playerView.getPlayedTime() / 1000.0;
    }

    /**
     * Applies the floor to the last natural ratio at once, using the same rule as onVideoSize, so
     * a new floor does not wait for the next size event.
     */
    private void setMinAspectRatio(@Nullable Float minAspectRatio) {
      if (this.minAspectRatio != minAspectRatio) {
        this.minAspectRatio = minAspectRatio;
        boolean adjusted = false;
        if (null != minAspectRatio) {
          aspectRatio = Math.max(minAspectRatio, defaultAspectRatio);
          adjusted = aspectRatio == minAspectRatio;
        } else {
          aspectRatio = defaultAspectRatio;
        }
        playerView.setAspectRatios(adjusted, aspectRatio, defaultAspectRatio);
      }
    }

    public void setMosaics(List<ContentMosaicData> mosaics) {
      playerView.setMosaicData(mosaics);
    }

    public void setAutoPlay(boolean autoPlay) {
      playerView.setAutoPlay(autoPlay);
    }

    /**
     * Calls the PlayerView's releasePlayer. releasePlayer and stop below call releaseAll instead.
     */
    public void clearPlayer() {
      playerView.releasePlayer();
    }

    public void setPPL(List<ContentPPLData> PPLList) {
      playerView.setPplData(PPLList);
    }

    public void releasePlayer() {
      playerView.releaseAll();
    }

    public void setSubtitles(List<UploadFileAdditionalData> subtitles) {
      playerView.setUploadFiles(subtitles);
    }

    /**
     * Clears autoplay before stopping, so this player stays idle until showPlayer or setAutoPlay
     * turns it on again. The skip, detail, mute and play buttons are shared by both players, so
     * hiding either player hides all of them. The ad title text is cleared only in ad mode.
     */
    public void hidePlayerUi() {
      playerView.setAutoPlay(false);
      playerView.stopPlayback();
      playerView.setVisibility(GONE);
      skipButton.setVisibility(GONE);
      detailAdButton.setVisibility(GONE);
      muteButton.setVisibility(GONE);
      adPlayButton.setVisibility(GONE);
      detailAdButton.setOnClickListener(null);
      titleView.setVisibility(GONE);
      if (adMode) {
        titleView.setText(null);
      }
    }

    public float getAspectRatio() {
      return aspectRatio;
    }

    public boolean isPlayerVisible() {
      return playerView.getVisibility() == VISIBLE;
    }

    public boolean isPlaying() {
      return playerView.isPlaying();
    }

    @Override
    public boolean isAd() {
      return adMode;
    }

    public boolean isControllerVisible() {
      return playerView.isControlsShown();
    }

    /**
     * The host lifecycle calls onHostPause on each player from onPause.
     */
    public void onHostPause() {
      playerView.onPausePlayer();
    }

    /**
     * Reapplies the saved volume to both players. Because each wrapper calls this, it runs twice
     * per host resume. A view whose presenter was dropped at detach keeps its players' volume.
     */
    public void onHostResume() {
      playerView.onResumePlayer();
      if (presenter != null) {
        float saved = presenter.getSavedVolume();
        contentPlayer.setVolume(saved, false);
        adPlayer.setVolume(saved, false);
      }
    }

    /**
     * Visibility is what currentVideoPlayer and the other visibility checks read, so calling this
     * makes the player current. Ad mode shows skip, detail and mute, and content mode hides them.
     * The play overlay is hidden in both modes.
     */
    public void showPlayer() {
      playerView.setPreparing(false);
      playerView.setAutoPlay(true);
      playerView.setVisibility(VISIBLE);
      // Raises this player above the other one in the shared frame. In ad mode the skip button is
      // then raised above the player.
      playerView.bringToFront();
      if (!adMode) {
        skipButton.setVisibility(GONE);
        detailAdButton.setVisibility(GONE);
        adPlayButton.setVisibility(GONE);
        muteButton.setVisibility(GONE);
      } else {
        skipButton.setVisibility(VISIBLE);
        detailAdButton.setVisibility(VISIBLE);
        skipButton.bringToFront();
        adPlayButton.setVisibility(GONE);
        muteButton.setVisibility(VISIBLE);
      }
    }

    public void setVolume(float volume, boolean remember) {
      playerView.setVolume(volume, remember);
    }

    public void setUpdatePlayTimeMs(long updateTimeMs) {
      playerView.setHideDelay(updateTimeMs);
    }

    /**
     * Marks the player as preparing, then asks the presenter to validate. A MessageException is
     * reported through handlePlaybackError and stops the load before the spinner or the stream
     * starts.
     */
    public void playHls(Uri contentUri, long maxLengthInMs) {
      playerView.setPreparing(true);
      try {
        presenter.validatePlayback();
      } catch (MessageException e) {
        handlePlaybackError(e);
        return;
      } catch (Exception e) {}
      // The spinner stays up until onReady or onPause hides it.
      if (progressBar != null) {
        progressBar.setVisibility(VISIBLE);
      }
      playerView.playHls(contentUri, maxLengthInMs);
    }

    public long getCurrentPositionInMs() {
      return playerView.getCurrentPositionMs();
    }

    public void restoreState(Bundle playerState) {
      playerView.restoreState(playerState);
    }

    public void setQualitySelection(@Nullable Pair<String, Integer> quality) {
      playerView.setTitle(quality);
    }

    /**
     * Micro content is loaded by uid through playExternal. playContentUri uses this path.
     */
    public void playMicroContent(@NonNull String uid, @NonNull Uri contentUri, long maxLengthInMs) {
      playerView.playExternal(uid, contentUri, maxLengthInMs);
    }

    /**
     * Normal content in playContentUri is loaded through playWebAdvertise, with the content's
     * image uid when it has one.
     */
    public void playUploadedContent(@Nullable String imageUid, @NonNull String contentUid, @NonNull Uri adUri, long maxLengthInMs) {
      playerView.playWebAdvertise(imageUid, contentUid, adUri, maxLengthInMs);
    }

    /**
     * Same validation as playHls. The company name may be null.
     */
    public void playAdvertise(@NonNull String adUid,
      @Nullable String contentUid,
      @Nullable String microContentUid,
      @NonNull Uri adUri,
      long maxLengthInMs,
      @Nullable String companyName
    ) {
      playerView.setPreparing(true);
      try {
        presenter.validatePlayback();
      } catch (MessageException e) {
        handlePlaybackError(e);
        return;
      } catch (Exception e) {}
      playerView.playAdvertise(
          adUid,
          contentUid,
          microContentUid,
          adUri,
          maxLengthInMs,
          companyName
      );
    }

    /**
     * Same validation as playHls, then loads a playlist of (URI, label) pairs through
     * playPlaylist.
     */
    public void playWithQualities(Uri uri, List<Pair<Uri, String>> playlist, long maxLengthInMs) {
      playerView.setPreparing(true);
      try {
        presenter.validatePlayback();
      } catch (MessageException e) {
        handlePlaybackError(e);
        return;
      } catch (Exception e) {}
      if (progressBar != null) {
        progressBar.setVisibility(VISIBLE);
      }
      playerView.playPlaylist(uri, playlist, maxLengthInMs);
    }

    public void setQualities(VideoQuality selected, List<VideoQuality> qualities) {
      playerView.setQualities(selected, qualities);
    }

    public void pauseIfPossible() {
      playerView.stopPlayback();
    }

    public void playIfPossible() {
      playerView.resumePlayback();
    }

    public void setControllerVisibilityListener(ControlView.VisibilityListener listener) {
      this.playerView.setControlVisibilityListener(listener);
    }

    public void setAdListener(OnAdListener adListener) {
      this.adListener = adListener;
    }

    public void setCallback(PlayerCallback callback) {
      this.callback = callback;
    }

    public void stop() {
      playerView.releaseAll();
    }

    public void setMaximizeMode(boolean maximizeMode) {
      playerView.setControlsVisible(maximizeMode);
    }

    public void saveState(Bundle playerState) {
      playerView.saveState(playerState);
    }

    public void setStartPosition(Long startPositionMs) {
      playerView.setStartPosition(startPositionMs);
    }

    public void setScreenLocked(boolean locked) {
      this.playerView.setFullscreenMode(locked);
    }

    public void setAdvertises(List<ContentAdvertiseMap> advertises) {
      playerView.setAdvertiseMap(advertises);
    }

    @Nullable
    public Bitmap captureFrame() {
      return playerView.captureFrame();
    }

  }

  /**
   * Delegates with null attributes, so the standard layout (type 0) is used.
   */
  public BrilatroVideoPlayerView(Context context) {
    this(context, null);
  }

  public BrilatroVideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Injection is skipped in the layout editor. Without a component nothing is injected and
    // construction stops here, so the view has no players to attach or detach.
    if (null == this.presenter && !isInEditMode()) {
      BrilatroComponent component = BrilatroComponent.extract(context);
      if (component == null) {
        Logger.getInstance().debug("brilatro is disabled. Finishing...");
        return;
      }
      component.getAppComponent().inject(this);
    }
    // brilatro_video_type defaults to 0, the standard layout. Any other value inflates the comic
    // layout with the extra landscape buttons.
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BrilatroVideoPlayerView);
    int videoType = attributes.getInt(R.styleable.BrilatroVideoPlayerView_brilatro_video_type, 0);
    attributes.recycle();
    // Kept for updateLayoutMargins, which picks its branch on this value.
    this.videoType = videoType;
    if (videoType == 0) {
      LayoutInflater.from(context).inflate(R.layout.brilatro___view_video_player_with_ad, this);
    } else {
      LayoutInflater.from(context).inflate(R.layout.brilatro___view_video_player_with_ad_comic, this);
      // The landscape buttons exist only in the comic layout. In the standard layout they stay
      // null, and every later use checks for that.
      skipButtonLandscape = findViewById(R.id.brilatro___landscape_skip_ad_button);
      skipButtonLandscape.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
      skipButtonLandscape.setVisibility(GONE);
      detailButtonLandscape = findViewById(R.id.brilatro___landscape_detail_ad_button);
      detailButtonLandscape.setVisibility(GONE);
    }
    titleView = findViewById(R.id.brilatro___video_player_title);
    skipButton = findViewById(R.id.brilatro___skip_ad_button);
    skipButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
    skipButton.setVisibility(GONE);
    detailAdButton = findViewById(R.id.brilatro___detail_ad_button);
    detailAdButton.setVisibility(GONE);
    // Kept nullable. Every use checks it before changing visibility.
    progressBar = findViewById(R.id.brilatro___progress_bar);
    muteButton = findViewById(R.id.brilatro___video_mute_button);
    muteButton.setVisibility(GONE);
    muteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button is selected while audible, so a click mutes (0) when sound is on and goes to
        // full volume (1) when muted. The value is remembered and applied to both players.
        setVolume(muteButton.isSelected() ? 0f : 1f, true);
      }
    });
    adPlayButton = findViewById(R.id.brilatro___ad_play_button);
    adPlayButton.setVisibility(GONE);
    adPlayButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Resumes only when the ad player is the visible one and not already playing, so the
        // overlay can never start content.
        VideoPlayer player = currentVideoPlayer();
        if (player != null && player == adPlayer && !adPlayer.isPlaying()) {
          adPlayer.playIfPossible();
        }
      }
    });

    FrameLayout wrapper = findViewById(R.id.brilatro___video_player_wrapper);
    // Both player views are built in code from the same attributes and added to the wrapper frame.
    // Only the content view gets a back-reference to this view. The content view is added last, so
    // it sits on top until bringToFront changes the order.
    adPlayerView = new PlayerView(context, attrs, true, true);
    contentPlayerView = new PlayerView(context, attrs, false, true);
    contentPlayerView.setVideoPlayerView(this);
    wrapper.addView(adPlayerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    wrapper.addView(contentPlayerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    // Constructing the wrappers registers every PlayerView listener, so events from either player
    // flow from here on.
    adPlayer = new VideoPlayerWrapper(this, adPlayerView, true);
    contentPlayer = new VideoPlayerWrapper(this, contentPlayerView, false);

    // Taps on the ad player do not toggle its controls, its seek bar uses the ad-specific
    // drawable, and the view itself takes no clicks.
    adPlayer.playerView.setTouchToggle(false);
    adPlayer.playerView.setControlIcon(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___seekbar_video_progress_ad));

    adPlayerView.setClickable(false);

    // One handler serves both skip buttons. Outside preview mode it reports the ad status at the
    // current position and tracks event 3. It then goes back to content when content is held, or
    // hides the ad UI otherwise, and notifies the ad listener last.
    final OnClickListener skipAdOnClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!previewMode) {
          String contentUid = null, microUid = null;
          if (content != null) {
            if (content.getType() != ContentType.MicroContent) {
              contentUid = content.getUid();
            } else if (content.getMicroContent() != null) {
              contentUid = content.getMicroContent().getContentUID();
              microUid = content.getMicroContent().getUid();
            }
          }
          // The sixth argument is true here, where the periodic and end reports pass false.
          presenter.reportAdStatus(
              advertise,
              adPlayer.getDurationSeconds(),
              adPlayer.getBufferedSeconds(),
              adPlayer.getPositionSeconds(),
              Boolean.FALSE,
              true,
              contentUid,
              microUid
          );
          presenter.trackAdEvent(
              advertise.getUid(),
              3,
              contentUid,
              microUid,
              adPlayer.playerView.getCurrentPositionMs() / 1000.0
          );
        }
        if (content != null) {
          resetPlayback();
        } else {
          adPlayer.hidePlayerUi();
        }
        if (adPlayer.adListener != null) {
          adPlayer.adListener.onSkipAdClicked();
        }
      }
    };
    skipButton.setOnClickListener(skipAdOnClickListener);
    if (skipButtonLandscape != null) {
      skipButtonLandscape.setOnClickListener(skipAdOnClickListener);
    }

    // On every layout change of the ad player the margins are recomputed, because the landscape
    // margins depend on the view width and the ad video width. The listener is added on attach and
    // removed on detach.
    final WeakReference<BrilatroVideoPlayerView> viewRef = new WeakReference<>(this);
    layoutChangeListener = new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (viewRef.get() != null) {
          viewRef.get().applyConfiguration(viewRef.get().getResources().getConfiguration());
        }
      }
    };
    // Computes the margins once before the first layout.
    applyConfiguration(getResources().getConfiguration());

    // The presenter is resumed, and its saved volume is applied to both players before any
    // playback starts.
    if (presenter != null) {
      presenter.resume();
      float saved = presenter.getSavedVolume();
      contentPlayer.setVolume(saved, false);
      adPlayer.setVolume(saved, false);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // adPlayer is null when construction stopped early for lack of a component, so there is
    // nothing to listen to.
    if (adPlayer != null) {
      adPlayer.playerView.addLayoutListener(layoutChangeListener);
    }
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    applyConfiguration(newConfig);
  }

  @Override
  protected void onDetachedFromWindow() {
    // The presenter is dropped on detach. Only the constructor injects it, so after a detach every
    // presenter-guarded path is skipped, including the attach in a later onAttachedToWindow or
    // onResume.
    if (null != presenter) {
      presenter.detach();
      presenter = null;
    }
    if (adPlayer != null) {
      adPlayer.playerView.removeLayoutListener(layoutChangeListener);
    }
    super.onDetachedFromWindow();
  }

  /**
   * Pauses both players, then asks the presenter to check the advertise. When the check finishes,
   * the caller's action runs first. If the presenter still exists, the listener is told, the
   * spinner shown and the ad requested. Otherwise, the view returns to content and leaves it
   * paused.
   */
  @Override
  public void onPassAdvertise(ContentAdvertiseMap advertise, @NonNull final ActionEndListener actionEndListener) {
    pause();
    if (null != presenter) {
      presenter.checkAdvertise(new ActionEndListener() {
        @Override
        public void actionEnd() {
          actionEndListener.actionEnd();
          if (null != presenter) {
            if (adPlayer.adListener != null) {
              adPlayer.adListener.onAdStart(advertise);
            }
            if (null != progressBar) {
              progressBar.setVisibility(VISIBLE);
            }
            presenter.playAdvertise(advertise);
          } else {
            // The presenter was dropped while the check was running, so no ad is requested and
            // content is shown paused.
            resetPlayback();
            pause();
          }
        }
      });
    } else {
      // With no presenter at all, the same fallback runs at once and the caller's action never
      // runs.
      resetPlayback();
      pause();
    }
  }

  /**
   * The paused flag blocks ticks that are already queued. The task is dropped, but
   * adDurationSeconds keeps the remaining seconds for the next onReady.
   */
  public void onPause() {
    paused = true;
    // The presenter is paused first, then each player is paused if playing and told of the host
    // pause.
    if (null != presenter) {
      presenter.pause();
    }
    if (null != contentPlayer) {
      if (contentPlayer.isPlaying()) {
        contentPlayer.pauseIfPossible();
      }
      contentPlayer.onHostPause();
    }
    if (null != adPlayer) {
      if (adPlayer.isPlaying()) {
        adPlayer.pauseIfPossible();
      }
      adPlayer.onHostPause();
    }
    if (null != skipCountdownTask) {
      mainHandler.removeCallbacks(skipCountdownTask);
      skipCountdownTask = null;
    }
  }

  /**
   * Clears the paused flag so queued countdown ticks work again. Each player's onHostResume
   * reapplies the saved volume. The presenter is then attached again and resumed. No countdown
   * task is created here; the next onReady does that.
   */
  public void onResume() {
    paused = false;
    if (null != contentPlayer) {
      contentPlayer.onHostResume();
    }
    if (null != adPlayer) {
      adPlayer.onHostResume();
    }

    if (null != presenter) {
      presenter.attachView(BrilatroVideoPlayerView.this);
      presenter.resume();
    }
  }

  public void pause() {
    contentPlayer.pauseIfPossible();
    adPlayer.pauseIfPossible();
  }

  public void clear() {
    contentPlayer.clearPlayer();
    adPlayer.clearPlayer();
  }

  /**
   * Clearing content and advertise makes end and status reports, and the skip handler's
   * identifiers, treat later events as having no content or ad. Both players are then fully
   * released.
   */
  public void destroy() {
    skipCountdownTask = null;
    if (null != progressBar) {
      progressBar.setVisibility(GONE);
    }
    content = null;
    advertise = null;
    contentPlayer.releasePlayer();
    adPlayer.releasePlayer();
  }

  public void playContent(@NonNull Content content) {
    playContent(content, 0);
  }

  /**
   * The player that is playing, ad first, is asked to notify its progress before the content
   * switches. Quality reporting is reset, and the localized title becomes the subtitle.
   */
  public void playContent(@NonNull Content content, long maxLengthInMs) {
    if (adPlayer.isPlaying()) {
      adPlayer.playerView.notifyProgress();
    } else {
      contentPlayer.playerView.notifyProgress();
    }
    lastReportedSecond = null;
    this.content = content;
    contentPlayer.playerView.setSubtitle(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));

    // delayedVolume has three states: null (never set), 0 or more (pending) and -1 (consumed).
    // Example: setDelayedVolume(0.3) before playContent sets and remembers 0.3 here and then marks
    // it -1. setDelayedVolume ignores anything but null, so later calls change nothing.
    if (null != delayedVolume && delayedVolume >= 0) {
      setVolume(delayedVolume, true);
      delayedVolume = -1.0f;
    }
    if (null != presenter) {
      presenter.startContent(content, maxLengthInMs, previewMode);
    }
  }

  public void playTrialContent(@NonNull Content content) {
    playTrialContent(content, 0);
  }

  /**
   * Unlike playContent, this skips the progress notify, the quality-report reset and the delayed
   * volume, and asks the presenter for a trial start.
   */
  public void playTrialContent(@NonNull Content content, long maxLengthInMs) {
    this.content = content;
    contentPlayer.playerView.setSubtitle(TextUtil.localizedString(content.getTitle(), content.getLocalizedTitle()));
    if (null != presenter) {
      presenter.startTrialContent(content, maxLengthInMs);
    }
  }

  /**
   * The content is stored first, so the ad reports and the end-of-ad path see it. A null content
   * means the ad UI is hidden after the ad, not content resumed. The action stops the content
   * control timer and swaps the visible player to the ad before onAdStart fires.
   */
  public void onPassAdvertise(@NonNull final ContentAdvertiseMap advertise, @Nullable Content content) {
    this.content = content;
    onPassAdvertise(advertise, new ActionEndListener() {
      @Override
      public void actionEnd() {
        contentPlayer.playerView.pauseControlTimer();
        contentPlayer.hidePlayerUi();
        adPlayer.showPlayer();
      }
    });
  }

  /**
   * Both players restore from the same bundle. saveState writes both into it in the same order.
   */
  public void restoreState(Bundle playerState) {
    if (null != contentPlayer) {
      contentPlayer.restoreState(playerState);
    }
    if (null != adPlayer) {
      adPlayer.restoreState(playerState);
    }
  }

  public void saveState(Bundle playerState) {
    if (null != contentPlayer) {
      contentPlayer.saveState(playerState);
    }
  	if (null != adPlayer) {
      adPlayer.saveState(playerState);
    }
  }

  /**
   * Requires content to be set, and for micro content to have its micro-content object, because
   * both are read without checks. Both players are reset and the ad UI hidden before loading, so
   * content becomes the only visible player.
   */
  void playContentUri(Uri contentUri, long lengthInMs) {
    contentPlayer.playerView.reset();
    contentPlayer.setStartPosition(null);
    adPlayer.hidePlayerUi();
    adPlayer.playerView.reset();
    contentPlayer.setAutoPlay(true);
    if (content.getType() == ContentType.MicroContent) {
      contentPlayer.playMicroContent(content.getMicroContent().getUid(), contentUri, lengthInMs);
    } else {
      contentPlayer.playUploadedContent(content.getImage() != null ? content.getImage().getUid() : null, content.getUid(), contentUri, lengthInMs);
    }
    contentPlayer.showPlayer();
  }

  /**
   * The start position is applied after playWithTracks because that method clears it to null.
   */
  void playUriAtPosition(Uri contentUri, @Nullable Long position, long lengthInMs) {
    this.playWithTracks(contentUri, null, null, lengthInMs);
    contentPlayer.setStartPosition(position);
  }

  /**
   * Stores the advertise for the later status, end and skip reports. The company name comes from
   * the content image; for micro content it is replaced by the micro content's company name, which
   * may be null. withControls picks a full advertise load with touch toggling; without it the ad
   * plays as autoplaying HLS with the company title.
   */
  void playAdvertise(@NonNull Uri adUri, @NonNull AdvertiseDTO advertise, boolean withControls) {
    this.advertise = advertise;
    contentPlayer.hidePlayerUi();
    String companyName;
    if (content != null && content.getImage() != null) {
      companyName = content.getImage().getCompanyName();
    } else {
      companyName = null;
    }
    String contentUid = null, microUid = null;
    if (content != null) {
      if (content.getType() != ContentType.MicroContent) {
        contentUid = content.getUid();
      } else if (content.getMicroContent() != null) {
        microUid = content.getMicroContent().getUid();
        contentUid = content.getMicroContent().getContentUID();
        companyName = content.getMicroContent().getCompanyName();
      }
    }
    if (withControls) {
      adPlayer.playAdvertise(advertise.getUid(), contentUid, microUid, adUri, 0L, companyName);
    } else {
      adPlayer.setAutoPlay(true);
      adPlayer.playHls(adUri, 0L);
    }
    // showPlayer turns the skip, detail and mute buttons on in ad mode. The controls branch below
    // must hide them after this call, not before.
    adPlayer.showPlayer();
    if (withControls) {
      skipButton.setVisibility(GONE);
      detailAdButton.setVisibility(GONE);
      adPlayButton.setVisibility(GONE);
      muteButton.setVisibility(GONE);
      adPlayer.playerView.setTouchToggle(true);
      adPlayer.playerView.pauseControlTimer();
    } else {
      // The title is shown only when a company name is known. Without one it keeps whatever
      // visibility it had.
      if (companyName != null) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(getContext().getString(R.string.brilatro___title_advertise_company, companyName));
      }
      adPlayer.playerView.setTouchToggle(false);
    }
    // The skip button starts disabled, with the configured seconds shown. onReady may later
    // shorten the count to the ad's length.
    skipButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, adDurationSeconds));
    skipButton.setEnabled(false);
  }

  void setQualities(VideoQuality selected, List<VideoQuality> qualities) {
    contentPlayer.setQualities(selected, qualities);
  }

  void setAdvertises(@NonNull List<ContentAdvertiseMap> advertises) {
    contentPlayer.setAdvertises(advertises);
  }

  void setPPL(@NonNull List<ContentPPLData> PPLList) {
    contentPlayer.setPPL(PPLList);
  }

  /**
   * A null throwable is ignored. Errors go to the content player's callback when one is set, even
   * for ad validation failures, and otherwise to a plain dialog.
   */
  void handlePlaybackError(Throwable throwable) {
    if (throwable == null) {
      return;
    }
    if (contentPlayer != null && contentPlayer.callback != null) {
      contentPlayer.callback.errorOccured(BrilatroVideoPlayerView.this, throwable);
    } else {
      MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
    }
  }

  void setMosaicList(@NonNull List<ContentMosaicData> mosaicList) {
    contentPlayer.setMosaics(mosaicList);
  }

  void setSubtitles(@Nullable List<UploadFileAdditionalData> subtitles) {
    contentPlayer.setSubtitles(subtitles);
  }

  void setDetailAdLink(@Nullable final ContentAdvertiseMap advertiseMap) {
    // Only the portrait detail button's visibility is set here. The landscape one gets the same
    // click handler, but updateLayoutMargins controls whether it is shown.
    detailAdButton.setVisibility(advertiseMap != null ? VISIBLE : GONE);
    if (advertiseMap != null) {
      final OnClickListener detailAdOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
          String contentUid = null, microUid = null;
          if (content != null) {
            if (content.getType() != ContentType.MicroContent) {
              contentUid = content.getUid();
            } else if (content.getMicroContent() != null) {
              contentUid = content.getMicroContent().getContentUID();
              microUid = content.getMicroContent().getUid();
            }
          }
          presenter.trackAdEvent(
              advertiseMap.getAdvertiseUID(),
              2,
              contentUid,
              microUid,
              adPlayer.playerView.getCurrentPositionMs() / 1000.0
          );
          if (adPlayer.adListener != null) {
            adPlayer.adListener.onAdDetailClicked(advertiseMap);
          }
        }
      };
      detailAdButton.setOnClickListener(detailAdOnClickListener);
      if (detailButtonLandscape != null) {
        detailButtonLandscape.setOnClickListener(detailAdOnClickListener);
      }
    } else {
      detailAdButton.setOnClickListener(null);
      if (detailButtonLandscape != null) {
        detailButtonLandscape.setOnClickListener(null);
      }
    }
  }

  @Nullable
  public VideoPlayer currentVideoPlayer() {
    if (adPlayer.playerView.getVisibility() == VISIBLE) {
      return adPlayer;
    }
    if (contentPlayer.playerView.getVisibility() == VISIBLE) {
      return contentPlayer;
    }
    return null;
  }

  @Nullable
  public VideoPlayer playingVideoPlayer() {
    if (contentPlayer.isPlaying()) {
      return contentPlayer;
    }
    if (adPlayer.isPlaying()) {
      return adPlayer;
    }
    return null;
  }

  public float getAspectRatio() {
    // Uses the ad player's ratio while the ad player is visible, and the content player's
    // otherwise.
    return (adPlayer.isPlayerVisible() ? adPlayer : contentPlayer).getAspectRatio();
  }

  public boolean isControlVisible() {
    return contentPlayer.isControllerVisible();
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Bitmap captureVideo() {
    if (contentPlayer.playerView.getVisibility() == VISIBLE) {
      return contentPlayer.captureFrame();
    }
    if (adPlayer.playerView.getVisibility() == VISIBLE) {
      return adPlayer.captureFrame();
    }
    return null;
  }

  @Nullable
  Fragment getFragment() {
    if (adPlayer.adListener == null) {
      return null;
    }
    return adPlayer.adListener.fragmentForDisclaimer();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void setPreviewMode(boolean enabled) {
    this.previewMode = enabled;
    if (enabled) {
      contentPlayer.playerView.setTouchToggle(false);
      contentPlayer.playerView.setControlsVisibility(GONE);
    } else {
      contentPlayer.playerView.setTouchToggle(true);
      contentPlayer.playerView.setControlsVisibility(VISIBLE);
    }
  }

  /**
   * Both players get the same floor, so switching between ad and content keeps a consistent
   * minimum ratio.
   */
  public void setMinVideoAspectRatio(@Nullable Float minAspectRatio) {
    contentPlayer.setMinAspectRatio(minAspectRatio);
    adPlayer.setMinAspectRatio(minAspectRatio);
  }

  public void setMaxWidthForTabletLandscapeMode(int maxWidth) {
    // Only the content player gets the width cap. The margins are then recomputed because button
    // positions depend on layout width.
    contentPlayerView.setWidthOverride(maxWidth);
    updateLayoutMargins();
  }

  public void setPlayerCallback(PlayerCallback playerCallback, boolean isAd) {
    if (!isAd) {
      contentPlayer.setCallback(playerCallback);
    } else {
      adPlayer.setCallback(playerCallback);
    }
  }

  /**
   * Seconds for the skip countdown. Ticks consume this value, and onReady may shorten it, so after
   * an ad it holds whatever was left, 0 when the countdown finished.
   */
  void setAdDuration(int duration) {
    this.adDurationSeconds = duration;
  }

  public void setAdListener(OnAdListener adListener) {
    adPlayer.setAdListener(adListener);
  }

  /**
   * Stores both flags for updateLayoutMargins, recomputes the margins, and passes the same flags
   * to both player views.
   */
  public void setLandScapeFullScreen(boolean fullScreenLandscape, boolean landscapeMode) {
    this.fullScreenLandscape = fullScreenLandscape;
    this.landscapeMode = landscapeMode;
    updateLayoutMargins();
    adPlayerView.setFullscreen(fullScreenLandscape, landscapeMode);
    contentPlayerView.setFullscreen(fullScreenLandscape, landscapeMode);
  }

  public void setVolume(float volume, boolean remember) {
    contentPlayer.setVolume(volume, remember);
    adPlayer.setVolume(volume, remember);
  }

  public void setDelayedVolume(float volume) {
    if (delayedVolume == null) {
      delayedVolume = volume;
    }
  }

  public void setControllerMaximizeMode(boolean maximizeMode) {
    contentPlayer.setMaximizeMode(maximizeMode);
    adPlayer.setMaximizeMode(maximizeMode);
  }

  /**
   * Releases only the content player and stops its control timer. The ad player is left as it is.
   */
  public void stop() {
    contentPlayer.stop();
    contentPlayer.playerView.pauseControlTimer();
  }

  /**
   * setPlayerBackground sets the player area colour; the method below sets each player view's own
   * background. Both resolve the colour resource the same way.
   */
  public void setPlayerBackgroundColor(@ColorRes int backgroundColor) {
    contentPlayer.playerView.setPlayerBackground(ContextCompat.getColor(getContext(), backgroundColor));
    adPlayer.playerView.setPlayerBackground(ContextCompat.getColor(getContext(), backgroundColor));
  }

  public void setPlayerControlBackgroundColor(@ColorRes int backgroundColor) {
    contentPlayer.playerView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    adPlayer.playerView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
  }

  public void setAutoPlay(boolean autoPlay) {
    // Applies to whichever player is visible, checking content first. With neither visible the
    // call does nothing.
    if (contentPlayer.playerView.getVisibility() == VISIBLE) {
      contentPlayer.setAutoPlay(autoPlay);
    } else if (adPlayer.playerView.getVisibility() == VISIBLE) {
      adPlayer.setAutoPlay(autoPlay);
    }
  }

  /**
   * Resets the content player, clears its start position and applies the track label. It then
   * hides and resets the ad player, so content is the only player shown. A non-null playlist
   * selects quality playback, and null selects plain HLS.
   */
  void playWithTracks(Uri uri, @Nullable List<Pair<Uri, String>> playlist, @Nullable Pair<String, Integer> selectedTrack, long lengthInMs) {
    contentPlayer.playerView.reset();
    contentPlayer.setStartPosition(null);
    contentPlayer.setQualitySelection(selectedTrack);
    adPlayer.hidePlayerUi();
    adPlayer.playerView.reset();
    contentPlayer.setAutoPlay(true);
    if (playlist != null) {
      contentPlayer.playWithQualities(uri, playlist, lengthInMs);
    } else {
      contentPlayer.playHls(uri, lengthInMs);
    }
    contentPlayer.showPlayer();
  }

  public void setScreenLocked(boolean locked) {
    contentPlayer.setScreenLocked(locked);
    adPlayer.setScreenLocked(locked);
  }

  public boolean isAdPlaying() {
    // Goes by the ad player's visibility, not playback, so a paused visible ad still counts.
    return adPlayer.playerView.getVisibility() == View.VISIBLE;
  }

  public @NonNull Rect playerRect() {
    return contentPlayer.playerView.getVideoRect();
  }

  public float getVolume() {
    // Reads the content player's volume. onVolumeChanged copies content changes to the ad player.
    return contentPlayer.playerView.getVolume();
  }

  public void setUpdatePlayTimeMs(long updateUpdatePlayTimeMs) {
    contentPlayer.setUpdatePlayTimeMs(updateUpdatePlayTimeMs);
    adPlayer.setUpdatePlayTimeMs(updateUpdatePlayTimeMs);
  }

  public long getCurrentPositionInMs() {
    // Checks content first and returns 0 when neither player is visible.
    if (contentPlayer.playerView.getVisibility() == VISIBLE) {
      return contentPlayer.getCurrentPositionInMs();
    }
    if (adPlayer.playerView.getVisibility() == VISIBLE) {
      return adPlayer.getCurrentPositionInMs();
    }
    return 0;
  }

  private void applyConfiguration(Configuration newConfig) {
    // The configuration is not read. Margins are derived from the stored landscape flags and
    // current sizes.
    updateLayoutMargins();
  }

  /**
   * Leaves ad mode: forgets the advertise, hides, clears and resets the ad player, then shows and
   * resumes content with its controls disabled. The content callback then gets a size event with
   * the content's current dimensions, rotation 0 and pixel ratio 1, so it can re-lay itself out.
   */
  private void resetPlayback() {
    if (null != progressBar) {
      progressBar.setVisibility(GONE);
    }
    advertise = null;
    adPlayer.hidePlayerUi();
    adPlayer.clearPlayer();
    adPlayer.playerView.reset();
    contentPlayer.showPlayer();
    contentPlayer.playIfPossible();
    contentPlayer.playerView.setControlsEnabled(false);
    if (contentPlayer.callback != null) {
      contentPlayer.callback.onVideoSizeChanged(this,
          false,
          contentPlayer.playerView.getVideoWidth(),
          contentPlayer.playerView.getVideoHeight(),
          0,
          1f
      );
    }
  }

  /**
   * In the standard layout, the mute padding and title margins depend on fullscreen or landscape,
   * and the ad button margins depend on landscape. In the comic layout only the landscape buttons
   * are placed, and they are shown only in landscape mode.
   */
  private void updateLayoutMargins() {
    if (videoType == 0) {
      if (fullScreenLandscape || landscapeMode) {
        final int margin = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_big_margin);
        muteButton.setPadding(margin, margin - (int)ScreenUtil.convertDp2Px(3, getContext()), (int)ScreenUtil.convertDp2Px(9, getContext()), (int)ScreenUtil.convertDp2Px(6, getContext()));
        ((RelativeLayout.LayoutParams)titleView.getLayoutParams()).setMargins(0, margin, margin, margin);
      } else {
        final int marginSmall = getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_video_button_margin);
        muteButton.setPadding(marginSmall, marginSmall, (int)ScreenUtil.convertDp2Px(9, getContext()), (int)ScreenUtil.convertDp2Px(6, getContext()));
        int margin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_medium);
        ((RelativeLayout.LayoutParams)titleView.getLayoutParams()).setMargins(0, margin, margin, margin);
      }
      if (landscapeMode) {
        final Pair<Integer, Integer> videoSize = adPlayer.playerView.getVideoSize();
        // Side padding is half the space the ad video leaves. Example: view width 1920 and video
        // width 1440 give 240, so the detail button sits 60 dp plus 240 px from the left and the
        // skip button 240 px from the right.
        final int padding = (getWidth() - videoSize.first)/ 2;
        ((RelativeLayout.LayoutParams)detailAdButton.getLayoutParams()).leftMargin = (int)ScreenUtil.convertDp2Px(60, getContext()) + padding;
        ((RelativeLayout.LayoutParams)detailAdButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_detail_margin_landscape);
        ((RelativeLayout.LayoutParams)skipButton.getLayoutParams()).rightMargin = padding;
        ((RelativeLayout.LayoutParams)skipButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_skip_margin_landscape);
        final ViewGroup container = (ViewGroup) adPlayButton.getParent();
        // The play button's container loses its bottom padding in landscape. Portrait restores it
        // to the time-view margin below.
        container.setPadding(0, 0, 0, 0);
      } else {
        ((RelativeLayout.LayoutParams)detailAdButton.getLayoutParams()).leftMargin = (int)ScreenUtil.convertDp2Px(60, getContext());
        ((RelativeLayout.LayoutParams)detailAdButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_detail_margin_portrait);
        ((RelativeLayout.LayoutParams)skipButton.getLayoutParams()).rightMargin = 0;
        ((RelativeLayout.LayoutParams)skipButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_skip_margin_portrait);
        final ViewGroup container = (ViewGroup) adPlayButton.getParent();
        container.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.brilatro___video_player_timeview_margin));
      }
    } else if (skipButtonLandscape != null && detailButtonLandscape != null) {
      final Pair<Integer, Integer> videoSize = adPlayer.playerView.getVideoSize();
      // The comic layout uses the same side-padding calculation, with a 44 dp offset for the
      // detail button.
      final int padding = (getWidth() - videoSize.first) / 2;
      ((RelativeLayout.LayoutParams) detailButtonLandscape.getLayoutParams()).leftMargin =  padding + (int)ScreenUtil.convertDp2Px(44, getContext());
      ((RelativeLayout.LayoutParams) detailButtonLandscape.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_detail_margin_landscape);
      ((RelativeLayout.LayoutParams) skipButtonLandscape.getLayoutParams()).rightMargin = padding;
      ((RelativeLayout.LayoutParams) skipButtonLandscape.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___video_ad_skip_margin_landscape);

      if (landscapeMode) {
        detailButtonLandscape.setVisibility(VISIBLE);
        skipButtonLandscape.setVisibility(VISIBLE);
      } else {
        detailButtonLandscape.setVisibility(GONE);
        skipButtonLandscape.setVisibility(GONE);
      }
    }
  }

  private void tickSkipCountdown() {
    // Returns without a change while the host is paused. A tick posted before onPause then costs
    // no seconds.
    if (paused || getContext() == null) {
      return;
    }
    // Each tick takes one second off and shows the new count on both skip buttons. Example:
    // starting at 3, ticks show 2, 1, 0, and the third tick enables skipping.
    adDurationSeconds--;
    skipButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, adDurationSeconds));
    if (null != skipButtonLandscape) {
      skipButtonLandscape.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, adDurationSeconds));
    }
    // At zero or below, the task is dropped so onProgress stops posting ticks. The tick position
    // is reset for the next ad, and both buttons are enabled with the plain skip text.
    if (adDurationSeconds <= 0) {
      skipCountdownTask = null;
      lastCountdownPosition = 0L;
      skipButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
      skipButton.setEnabled(true);
      if (null != skipButtonLandscape) {
        skipButtonLandscape.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
        skipButtonLandscape.setEnabled(true);
      }
    }
  }

  /**
   * If a task already exists this does nothing, so repeated onReady calls never restart a
   * countdown in progress. The task is only created here. It runs when onProgress posts it. With
   * zero seconds left, skipping is allowed at once.
   */
  private void startSkipCountdown() {
    if (null != skipCountdownTask) {
      return;
    }
    if (adDurationSeconds == 0) {
      resetSkipButton();
      return;
    }
    skipButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, adDurationSeconds));
    skipButton.setEnabled(false);
    if (null != skipButtonLandscape) {
      skipButtonLandscape.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count, adDurationSeconds));
      skipButtonLandscape.setEnabled(false);
    }
    lastCountdownPosition = 0L;
    skipCountdownTask = new Runnable() {
      @Override
      public void run() {
        tickSkipCountdown();
      }
    };
  }

  /**
   * Enables both skip buttons with the plain skip text. The countdown calls this when no seconds
   * remain.
   */
  private void resetSkipButton() {
    skipButton.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
    skipButton.setEnabled(true);
    if (null != skipButtonLandscape) {
      skipButtonLandscape.setText(getResources().getString(R.string.brilatro___title_advertise_skip));
      skipButtonLandscape.setEnabled(true);
    }
  }

  private void setSkipButtonWithTime(long time) {
    if (adDurationSeconds == 0) {
      resetSkipButton();
      return;
    }
    skipButton.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count_duration, Math.round(time / 1000L)));
    skipButton.setEnabled(false);
    if (null != skipButtonLandscape) {
      skipButtonLandscape.setText(getContext().getString(R.string.brilatro___title_advertise_skip_count_duration, Math.round(time / 1000L)));
      skipButtonLandscape.setEnabled(false);
    }
  }

  /**
   * Set by setLandScapeFullScreen and read only by updateLayoutMargins.
   */
  private boolean fullScreenLandscape = false;
  private boolean landscapeMode = false;

  private TextView titleView;
  private Button skipButton;
  @Nullable
  private Button skipButtonLandscape = null;
  private Button detailAdButton;
  @Nullable
  private Button detailButtonLandscape = null;
  private ImageButton muteButton;
  private ImageButton adPlayButton;
  @Nullable
  private ProgressBar progressBar = null;
  private PlayerView adPlayerView;
  private PlayerView contentPlayerView;
  private VideoPlayerWrapper adPlayer;
  private VideoPlayerWrapper contentPlayer;
  /**
   * When true, presenter reports, skip reporting and countdown ticks are all skipped.
   */
  private boolean previewMode = false;

  /**
   * Set by onPause and cleared by onResume. tickSkipCountdown checks it.
   */
  private boolean paused = false;
  /**
   * Starts at 0 unless setAdDuration sets it. With 0, startSkipCountdown enables skipping at once.
   */
  private int adDurationSeconds;

  // 0: uses skipButton & detailAdButton, otherwise comic layout with skipButtonLandscape & detailButtonLandscape
  private int videoType = 0;
  @Nullable
  private Integer lastReportedSecond = null;
  /**
   * The content that reports, identifiers and the end-of-ad path refer to. Null after destroy, or
   * when an ad is passed without content.
   */
  private Content content;
  /**
   * Set by playAdvertise. Cleared by resetPlayback and destroy, which stops ad status reports.
   */
  private AdvertiseDTO advertise;
  @Nullable
  private Float delayedVolume = null;
  private View.OnLayoutChangeListener layoutChangeListener = null;
  /**
   * Non-null while a countdown is running. The same Runnable is posted for every tick.
   */
  private Runnable skipCountdownTask = null;
  /**
   * Playback position of the last posted tick. It is reset to 0 when a countdown starts or ends.
   */
  private long lastCountdownPosition = 0;
  /**
   * Bound to the main looper, so countdown ticks touch views only on the UI thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Injected in the constructor. It stays null in the layout editor or when no component is found,
   * and becomes null after detach.
   */
  @Inject
  BrilatroVideoPlayerPresenter presenter;

}
