/*
 * Provides an overlay view that shows a comic's download progress and then its reading progress on
 * one progress bar, with a stop button that asks for confirmation before calling a cancel
 * listener. The package-private setters store state and then call updateProgressText, which
 * rebuilds the bar and label from the stored progress, fileSize and downloadLabelMode. The view
 * starts transparent, so show must be called to fade it in, and hide fades it out and then removes
 * it from layout.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;

public class DownloadProgressView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView textView;
    private ViewGroup stopButton;
    /**
     * Size of the whole file, shown in the label with an "MB" suffix; zero or less means no size
     * label is written.
     */
    private double fileSize = 0;
    /**
     * One scale for both phases: 0 to 99 is download percent, and 100 or more is reading progress
     * offset by 100.
     */
    private int progress = 0;
    private CancelListener listener = null;
    private boolean downloadLabelMode = false;
    /**
     * Kept so show can cancel a fade-out that is still running.
     */
    private ObjectAnimator hideAnimator = null;

    public DownloadProgressView(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * The four-argument FrameLayout constructor only exists from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DownloadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Consume clicks so they do not reach the views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.brilatro___view_comic_download_progress, this);
        progressBar = view.findViewById(R.id.brilatro___progress_bar);
        textView = view.findViewById(R.id.brilatro___text_view);
        stopButton = view.findViewById(R.id.brilatro___stop_button);
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmAlertDialog.create(
                    getContext(),
                    getContext().getString(R.string.brilatro___title_public_cancel_download_confirm),
                    new ConfirmAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(ConfirmAlertDialog dialog, boolean isPositivePressed) {
                            // A negative answer, or no listener set yet, does nothing.
                            if (isPositivePressed && listener != null) {
                                listener.onCancel(DownloadProgressView.this);
                            }
                        }
                    }
                );
            }
        });

        {
            SparseIntArray colors = new SparseIntArray();
            colors.put(1, Color.WHITE);
            ContextCompat.setPrimaryColorBg(progressBar.getProgressDrawable(), context, colors);
        }
        // Starts fully transparent, so show's fade-in from 0 to 1 does not jump.
        setAlpha(0f);
    }

    // Progress values of 100 and above mean the download is done and reading has started
    private void updateProgressText() {
        if (progress >= 100) {
            textView.setText(R.string.brilatro___title_public_reading);
            // For example, a progress of 150 shows 50 on the primary bar.
            progressBar.setProgress(progress - 100);
        } else {
            progressBar.setProgress(0);
            // The download uses only the secondary bar, so the primary bar is cleared in case it
            // was set during reading.
            progressBar.setSecondaryProgress(progress);
            if (downloadLabelMode) {
                textView.setText(R.string.brilatro___title_public_downloading);
            } else if (fileSize > 0) {
                // With fileSize 250 and progress 40, this gives 100.0, which the "%.0f" format
                // prints as "100 / 250 MB". With fileSize 12.5, it gives "5.0 / 12.5 MB".
                double downloadedFileSize = (fileSize * Math.min(100, progress) / 100);
                String downloadedSizeFormat = downloadedFileSize >= 100 ? "%.0f" : "%.1f";
                String fileSizeFormat = fileSize >= 100 ? "%.0f" : "%.1f";
                textView.setText(String.format(Locale.getDefault(), downloadedSizeFormat + " / " + fileSizeFormat + " MB", downloadedFileSize, fileSize));
            }
        }
    }

    void hide() {
        // Always starts from alpha 1, whatever the current alpha is, and each call makes a new
        // animator.
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(300);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade still ends with the view gone.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        hideAnimator.start();
    }

    void show() {
        if (hideAnimator != null) {
            // Cancelling runs the listener, which sets GONE. So VISIBLE has to be set after this
            // call, or the view would stay hidden.
            hideAnimator.cancel();
        }
        setVisibility(VISIBLE);
        // Clears both bars and brings back the stop button that setProgress hid, so a new download
        // starts from empty.
        progressBar.setSecondaryProgress(0);
        progressBar.setProgress(0);
        stopButton.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(300).start();
    }

    public void setDownloadLabelMode(boolean downloadLabelMode) {
        this.downloadLabelMode = downloadLabelMode;
        updateProgressText();
    }

    void setFileSize(double fileSize) {
        this.fileSize = fileSize;
        updateProgressText();
    }

    void setListener(CancelListener listener) {
        this.listener = listener;
    }

    void setProgress(int progress) {
        // When reading begins, cancelling is no longer offered, and the download bar is cleared so
        // only reading progress stays on screen.
        if (progress >= 100) {
            stopButton.setVisibility(GONE);
            progressBar.setSecondaryProgress(0);
        }
        // Stored before the redraw, because updateProgressText reads only the field.
        this.progress = progress;
        updateProgressText();
    }

    void setTextViewVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    /**
     * Called only after the user confirms the stop dialog. It receives this view.
     */
    interface CancelListener {
        void onCancel(DownloadProgressView view);
    }
}
