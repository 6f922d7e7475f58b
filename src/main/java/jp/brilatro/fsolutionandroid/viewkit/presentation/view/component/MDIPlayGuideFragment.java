/*
 * Plays a guide video that the presenter loads for an optional uid, inside a VideoView added to an
 * aspect-ratio layout, and lets the user leave through a skip button that notifies a dismiss
 * listener. The presenter is injected and attached in onAttach and asked to load in onViewCreated.
 * It answers through onVideoFileLoaded or onVideoLoadError; a file sets videoUri and starts
 * playback. One Handler drives three repeating timers: seek bar progress, the skip countdown that
 * keeps skipping disabled on the first showing, and the replay countdown after the video ends. The
 * MediaPlayer is only captured once the VideoView reports it prepared, so taps, seeking and resume
 * do nothing before then.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import java.io.File;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.FitAspectRatioFrameLayout;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class MDIPlayGuideFragment extends MultiWindowFragment {

    /**
     * Argument bundle keys, used by newInstance and read back in onViewCreated.
     */
    private static String UID_KEY = "key.uid";
    private static String SHOW_OPEN_KEY = "key.show.open";

    // view
    private FitAspectRatioFrameLayout aspectLayout;
    private TextView skipLabel;
    private Button skipButton;
    private ImageButton playButton;
    private ImageButton replayButton;
    private SeekBar seekBar;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    /**
     * The fade-out started by hidePlayButton, kept so a tap or a new fade can cancel it first;
     * reset to null when it ends or is cancelled.
     */
    private ViewPropertyAnimator fadeAnimator;

    @Inject
    MDIPlayGuidePresenter presenter;

    /**
     * Seconds left before skipping is allowed; 0 means skip is enabled, and dismiss refuses while
     * it is above 0. With the first tick posted 1000 ms after playback starts, 4 reaches 0 after
     * about four seconds.
     */
    private int skipCountdown = 4;

    /**
     * The Runnables are held in fields so the same instance can be passed to removeCallbacks
     * later.
     */
    private Runnable hideRunnable = this::hidePlayButton;

    private Runnable replayTickRunnable = this::tickReplayCountdown;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; every timer here runs through it.
     */
    private final Handler handler = new Handler();

    private Uri videoUri = null;

    /**
     * Reset to 5 on completion; each tick decrements before showing it, so the label reads 4, 3,
     * 2, 1, 0 and the replay starts at 0.
     */
    private int replayCountdown = 5;

    private OnDismissListener dismissListener = null;

    /**
     * Playback position in milliseconds, captured in onHidden and restored in onVisible.
     */
    private int savedPosition = 0;

    public interface OnDismissListener {
        void onMDIGuideDialogDismissed(MDIPlayGuideFragment dialogFragment);
    }

    /**
     * A null uid is left out of the bundle, so the later getString returns null. The listener is
     * kept in a field rather than in the arguments.
     */
    public static MDIPlayGuideFragment newInstance(@Nullable String uid, boolean isOpen, @Nullable OnDismissListener dismissListener) {
        MDIPlayGuideFragment instance = new MDIPlayGuideFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_OPEN_KEY, isOpen);
        if (uid != null) bundle.putString(UID_KEY, uid);

        instance.setArguments(bundle);
        instance.dismissListener = dismissListener;
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs only while presenter is unset; if no component can be extracted from the
        // context, presenter stays null and is not attached.
        if (presenter == null) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());
            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }

        // attach
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_mdi_play_guide, container, false);
    }

    /**
     * The player is stopped and released only if it is playing; exceptions from a player in an
     * unexpected state are swallowed.
     */
    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Clearing presenter after detaching makes the check in onAttach inject a fresh one if the
     * fragment is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // stop progress update
        handler.removeCallbacks(this::updateSeekProgress);

        // detach
        if (presenter != null) {
            presenter.detach();
        }
        this.presenter = null;
    }

    /**
     * Mirrors onVisible: leaves fullscreen, remembers the position and pauses when a player
     * exists.
     */
    @Override
    public void onHidden() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (mediaPlayer != null) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }

        handler.removeCallbacks(this::updateSeekProgress);
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // portrait
        if (!ScreenUtil.isTablet(getContext())) {
            // Phones are locked to portrait; dismiss restores SCREEN_ORIENTATION_USER.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Shared by the video area and the play button: fades the button in, toggles play or
        // pause, then hides the button again after 2 seconds. Removing the pending hide first
        // makes repeated taps restart that 2-second window.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUri == null || mediaPlayer == null) return;

                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                handler.removeCallbacks(hideRunnable);

                ViewPropertyAnimator animator = playButton.animate().alpha(1.0f).setDuration(300);
                animator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        fadeAnimator = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();

                // The selected state means playing and is flipped before the branch below, so a
                // button that was not selected now starts the player.
                playButton.setSelected(!playButton.isSelected());

                try {
                    if (playButton.isSelected()) {
                        mediaPlayer.start();
                        handler.postDelayed(MDIPlayGuideFragment.this::updateSeekProgress, 500);
                    } else {
                        mediaPlayer.pause();
                        handler.removeCallbacks(MDIPlayGuideFragment.this::updateSeekProgress);
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(MDIPlayGuideFragment.class.getSimpleName(), e);
                }

                handler.postDelayed(hideRunnable, 2000);
            }
        };

        // tap
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        seekBar = view.findViewById(R.id.brilatro___play_guide_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    // The bar runs 0 to 100 as a percentage: progress 25 on an 80000 ms video
                    // seeks to floor(0.25 * 80000) = 20000 ms. Only user drags seek, so
                    // setProgress from updateSeekProgress does not loop back.
                    mediaPlayer.seekTo((int) Math.floor((double) progress / 100 * mediaPlayer.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        skipButton = view.findViewById(R.id.brilatro___skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        aspectLayout = view.findViewById(R.id.brilatro___guide_video_aspect_layout);
        aspectLayout.setOnClickListener(onClickListener);

        videoView = new VideoView(getContext());
        aspectLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        playButton = view.findViewById(R.id.brilatro___play_button);
        // The play button starts fully transparent and only appears through the tap handler.
        playButton.setAlpha(0.0f);
        playButton.setOnClickListener(onClickListener);

        replayButton = view.findViewById(R.id.brilatro___replay_button);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplay();
            }
        });

        // shadow
        view.findViewById(R.id.brilatro___gradient_top_view);

        skipLabel = view.findViewById(R.id.brilatro___skip_label);

        Preferences preferences = Preferences.getInstance(getContext());
        // skipTimerをつけるか
        if (preferences.isMDIGuideShowed()) {
            offSkipTimer();
        } else {
            skipButton.setEnabled(false);
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Taps, seeking and resume all depend on this reference being set.
                MDIPlayGuideFragment.this.mediaPlayer = mediaPlayer;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Swaps the play button for the replay button and label, disables seeking and runs
                // the first tick at once.
                replayCountdown = 5;
                playButton.setVisibility(View.GONE);
                replayButton.setVisibility(View.VISIBLE);
                skipLabel.setVisibility(View.VISIBLE);
                seekBar.setEnabled(false);
                tickReplayCountdown();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.getInstance().debug("mp: what: " + what + ", extra: " + extra);
                // Returning true tells the VideoView the error is handled, so it neither shows its
                // own error dialog nor calls the completion listener.
                return true;
            }
        });

        ProgressView.create(getContext());

        String uid = getArguments() != null ? getArguments().getString(UID_KEY) : null;
        presenter.load(uid);
    }

    @Override
    public void onVisible() {
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        presenter.resume();

        // resume movie
        if (videoUri != null && mediaPlayer != null) {
            videoView.seekTo(savedPosition);
            videoView.start();
            handler.postDelayed(this::updateSeekProgress, 500);
        }
    }

    /**
     * A null file means there is no video to show, so skipping is enabled right away so the user
     * can leave.
     */
    void onVideoFileLoaded(File file) {
        ProgressView.hideAll();
        if (file != null) {
            videoUri = Uri.parse("file://" + file.getAbsolutePath());
            startPlayback();
        } else {
            this.offSkipTimer();
        }
    }

    /**
     * The message is shown and skipping enabled, so a failed load never traps the user behind the
     * countdown.
     */
    void onVideoLoadError(Throwable throwable) {
        ProgressView.hideAll();
        MessageAlertDialog.create(getContext(), throwable.getLocalizedMessage());
        this.offSkipTimer();
    }

    void tickReplayCountdown() {
        // Stops the chain of posted ticks once the fragment no longer has an activity.
        if (getActivity() == null) return;
        replayCountdown--;
        skipLabel.setText(getString(R.string.brilatro___message_play_guide_replay, replayCountdown));

        if (replayCountdown <= 0) {
            showReplay();
        } else {
            handler.postDelayed(replayTickRunnable, 1000);
        }
    }

    /**
     * Same pattern as the replay tick: starting from 4, ticks leave 3, 2, 1 and then 0, which
     * enables the skip button and posts no further tick.
     */
    void tickSkipCountdown() {
        if (getActivity() == null) return;
        skipCountdown--;
        if (skipCountdown <= 0) {
            skipButton.setEnabled(true);
        } else {
            handler.postDelayed(MDIPlayGuideFragment.this::tickSkipCountdown, 1000);
        }
    }

    /**
     * Restarts the video from the start, from the replay button or when the countdown ends. It
     * cancels any pending tick so a button tap mid-countdown does not replay twice. It relies on
     * mediaPlayer being set, which holds because both paths only appear after completion.
     */
    void showReplay() {
        handler.removeCallbacks(replayTickRunnable);
        playButton.setVisibility(View.VISIBLE);
        playButton.setAlpha(0.0f);
        replayButton.setVisibility(View.GONE);
        skipLabel.setVisibility(View.GONE);
        seekBar.setEnabled(true);
        seekBar.setProgress(0);
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        handler.postDelayed(this::updateSeekProgress, 500);
    }

    void updateSeekProgress() {
        if (getActivity() == null) return;
        try {
            if (videoUri != null && mediaPlayer != null) {
                // Converts position to a percentage: 30000 of 120000 ms gives round(0.25 * 100) =
                // 25. The next update is posted only after a successful one, so an exception ends
                // the chain.
                seekBar.setProgress(Math.round((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100));
                handler.postDelayed(MDIPlayGuideFragment.this::updateSeekProgress, 1000);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fades the play button to transparent over 300 ms.
     */
    void hidePlayButton() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        ViewPropertyAnimator animator = playButton.animate().alpha(0.0f).setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                fadeAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeAnimator = animator;
        animator.start();
    }

    /**
     * Marks the button selected because playback starts immediately. It records the guide as
     * shown, then starts the skip countdown (first showing only) and the progress updates.
     */
    void startPlayback() {
        if (videoUri == null) return;
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.start();

        seekBar.setProgress(0);
        playButton.setSelected(true);

        Preferences preferences = Preferences.getInstance(getContext());
        preferences.setMDIGuideShowed(true);

        // Above 0 only on the first showing, since offSkipTimer already zeroed it otherwise.
        if (skipCountdown > 0) {
            handler.postDelayed(MDIPlayGuideFragment.this::tickSkipCountdown, 1000);
        }
        handler.postDelayed(MDIPlayGuideFragment.this::updateSeekProgress, 500);
    }

    /**
     * Closable exactly when the skip button is enabled.
     */
    public boolean isClosable() {
        return skipButton.isEnabled();
    }

    /**
     * Does nothing while the skip countdown runs. Otherwise it restores orientation and notifies
     * the listener; the fragment does not remove itself.
     */
    public void dismiss() {
        if (skipCountdown > 0) return;

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

        if (this.dismissListener != null) {
            this.dismissListener.onMDIGuideDialogDismissed(this);
        }
    }

    /**
     * Acts only while the countdown is above 0: zeroing it makes dismiss proceed and enables the
     * skip button.
     */
    public void offSkipTimer() {
        if (skipCountdown > 0) {
            handler.removeCallbacks(this::tickSkipCountdown);
            skipCountdown = 0;
            skipButton.setEnabled(true);
        }
    }

    public void setOpenButtonVisibility(int visibility) {
    }

    /**
     * Replaces the listener set by newInstance.
     */
    public void setListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

}
