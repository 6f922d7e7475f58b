/*
 * Frame layout that inflates a thumbnail image and a time label, loads the image from a Uri in the
 * background, and fades itself in or out over 300 ms. setImage closes any earlier image request
 * and tags the image view with the new Uri. A loaded bitmap is applied only when that tag still
 * equals the Uri it was requested for. The image and animation callbacks reach the view through
 * weak references and do nothing if they come back null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;

/**
 * サムネイル用View
 */
public class VideoThumbnailView extends FrameLayout {
    private ImageView thumbnailImage;
    private TextView timeText;
    private ImageLoader.ImageRequestor imageRequestor;
    /**
     * Created with the instance and read by the image callback in setImage.
     */
    private final WeakReference<VideoThumbnailView> selfRef = new WeakReference<>(this);

    public VideoThumbnailView(@NonNull Context context) {
        this(context, null);
    }

    public VideoThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain to this one. Every constructor ends in
     * initViews, so the child views exist once construction returns.
     */
    public VideoThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated layout directly, so both lookups find
        // children of this view.
        final View view = LayoutInflater.from(context).inflate(R.layout.brilatro___view_video_thumbnail, this);
        thumbnailImage = (ImageView) view.findViewById(R.id.brilatro___thumbnail_image);
        timeText = (TextView) view.findViewById(R.id.brilatro___thumbnail_time);
    }

    /**
     * Whether it ends or is cancelled, the view is left fully opaque but GONE. fadeIn does not
     * change visibility, so a caller must set the view VISIBLE again before fading it in.
     */
    void fadeOut() {
        final WeakReference<View> weakSelf = new WeakReference<View>(this);

        // Starting from getAlpha() means a view already at 0.6 fades out from 0.6 rather than
        // jumping back to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0.0f)
                .setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (weakSelf.get() != null) {
                    weakSelf.get().setAlpha(1.0f);
                    weakSelf.get().setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (weakSelf.get() != null) {
                    weakSelf.get().setAlpha(1.0f);
                    weakSelf.get().setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    void fadeIn() {
        // Alpha is forced to 0 first, so the fade always runs from fully transparent. A cancel
        // snaps the view to fully opaque.
        this.setAlpha(0.0f);
        final WeakReference<View> weakSelf = new WeakReference<View>(this);

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f)
                .setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (weakSelf.get() != null) {
                    weakSelf.get().setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (weakSelf.get() != null) {
                    weakSelf.get().setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    void setImage(Uri uri) {
        if (thumbnailImage != null) {
            // Any exception from closing the old request is ignored, and the reference is cleared
            // either way.
            if (this.imageRequestor != null) {
                try {
                    this.imageRequestor.close();
                } catch (Exception e) {
                }
                this.imageRequestor = null;
            }

            if (uri != null) {
                // The tag records which Uri is current. For example, with setImage(A) then
                // setImage(B), the tag becomes B, so a late bitmap for A fails the equals check
                // and is dropped.
                thumbnailImage.setTag(uri);
                this.imageRequestor = ImageLoader.with(getContext())
                        .load(uri);
                this.imageRequestor.into(new ImageLoader.ImageHolder.Target(new ImageLoader.ImageLoadListener() {
                    @Override
                    public void imageLoaded(@Nullable Bitmap bitmap) {
                        if (selfRef.get() != null) {
                            // The request reference is cleared on every delivery, including a null
                            // or outdated bitmap.
                            selfRef.get().imageRequestor = null;
                            if (bitmap != null
                                    && selfRef.get().thumbnailImage != null
                                    && selfRef.get().thumbnailImage.getTag() != null
                                    && selfRef.get().thumbnailImage.getTag().equals(uri)) {
                                selfRef.get().thumbnailImage.setImageBitmap(bitmap);
                            }
                        }
                    }
                }));
            } else {
                // A null Uri clears the shown image, and no request is started.
                thumbnailImage.setImageBitmap(null);
            }
        }
    }

    void setTime(double sec){
        // timeText is set in initViews, so this only works after construction. The formatting is
        // left to DateUtil.
        timeText.setText(DateUtil.getDurationString(sec, true));
    }
}
