/*
 * Shows a full-screen, transparent "saved" preview dialog over a screen. On creation it inflates
 * the layout and asks the listener to save the asset. It then waits for the first layout pass
 * where the wrapper has a width; at that point it pins the modal under the header, opens a
 * transparent hole over the header strip, and shows the preview, either a given bitmap or a URL
 * loaded through ImageLoader. The show fade starts after a 300 ms delay. When it ends, the dialog
 * becomes dismissable. The hide fade starts only once both that has happened and
 * contentSaved(true) was received. The dismissable, saved and animating flags coordinate these
 * paths.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroRoundedImageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.TransparentHoleView;

public class SavePreviewAssetDialogFragment  extends DialogFragment {
    /**
     * Filled from newInstance when a Bitmap is passed, or later by the image loader callback.
     */
    Bitmap previewBitmap = null;
    /**
     * Used only when no bitmap was given. applyBitmap then loads it instead.
     */
    private String previewUrl = null;
    private EventListener listener;

    /**
     * Becomes true only when the show animation ends. Cleared by clear and at the start of each
     * show animation.
     */
    private boolean dismissable = false;
    /**
     * Set through contentSaved. Together with dismissable, it gates the automatic hide.
     */
    private boolean saved = false;
    /**
     * True from the start of a show or hide until it settles. dismiss() checks it so a second hide
     * is not started mid-animation.
     */
    private boolean animating = false;

    /**
     * Keys into the arguments bundle built by newInstance.
     */
    private static String imageRectKey = "imageRect";
    private static String saveRectKey = "saveRect";
    private static String imageRadiusKey = "imageRadius";
    private static String smallSaveButtonKey = "small_save_button";
    private ImageButton explanationIconView;

    private ViewGroup modalView;
    private View dimmView;
    private TransparentHoleView holeView;
    private BrilatroRoundedImageView backgroundImage;
    private TextView simpleText;
    private ViewGroup fillableWrapper;

    public enum ListType {
        Access,
        Purchased,
        Recommend
    }
    /**
     * Dimm tags the show animation's callbacks and Hide tags the hide animation's.
     */
    public enum AnimationType {
        Dimm, Hide,
    }
    /**
     * saveAsset is called from onCreateDialog, headerHeight sets the modal's top margin, and
     * onDismissed follows dismissDirectly.
     */
    public interface EventListener{
        void onDismissed();
        void saveAsset(SavePreviewAssetDialogFragment saveFragment);
        int headerHeight(SavePreviewAssetDialogFragment saveFragment);
        void onAnimationEnd(AnimationType type);
        void onAnimationStart(AnimationType type);
    }

    /**
     * After a reset, a hide needs both a new contentSaved(true) and another completed show
     * animation.
     */
    public void clear() {
        backgroundImage.setImageBitmap(null);
        holeView.setVisibility(View.GONE);
        saved = false;
        dismissable = false;
    }

    /**
     * If the show animation has already ended, the hide starts after 1500 ms. Otherwise the show
     * animation's end calls dismissWhenReady. Passing false only records the state.
     */
    public void contentSaved(boolean saved) {
        this.saved = saved;
        dismissWhenReady();
    }

    private void dismissWhenReady() {
        @Nullable Context context = getContext();
        // Requires an attached fragment with a context, a finished show animation and a saved
        // flag. Missing any of these leaves the dialog open.
        if (!isDetached() && context != null && dismissable && saved) {
            startHideAnimation(1500);
        }
    }

    /**
     * Back key and root clicks come here. They are ignored until the content is saved and while
     * any animation runs; after that the hide starts without delay.
     */
    @Override
    public void dismiss() {
        if (!animating && saved) startHideAnimation(0);
    }

    /**
     * Fades the modal, dim and hole views from 1 to 0 over 300 ms. When it ends, layer types are
     * reset and dismissDirectly runs 50 ms later. animating stays true until that moment.
     */
    private void startHideAnimation(long delay) {
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(modalView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(dimmView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(holeView, View.ALPHA, 1f, 0f)
        );
        animatorSet.setDuration(300);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new EaseOutQuintInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) listener.onAnimationStart(AnimationType.Hide);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) listener.onAnimationEnd(AnimationType.Hide);
                if (!isDetached()) {
                    try {
                        backgroundImage.setLayerType(View.LAYER_TYPE_NONE, null);
                        modalView.setLayerType(View.LAYER_TYPE_NONE, null);
                        holeView.setLayerType(View.LAYER_TYPE_NONE, null);
                        dimmView.setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception ignored) {}
                    modalView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the fragment may have detached during the 50
                            // ms wait.
                            if (!isDetached()) {
                                animating = false;
                                dismissDirectly();
                            }
                        }
                    }, 50);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Skips the saved and animating checks of the dismiss override by calling
     * DialogFragment.dismiss directly, then notifies the listener.
     */
    public void dismissDirectly() {
        super.dismiss();
        if (listener != null) listener.onDismissed();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(getActivity());
        if (d.getWindow() != null) {
            // Android requires requestFeature before setContentView, so the window is configured
            // first.
            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            d.setTitle(null);
            d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // No system dim is applied; the layout's own dim and hole views provide the backdrop.
            d.getWindow().setDimAmount(0.0f);
        }
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.brilatro___view_save_preview_animation_simple, null);
        setupViews(getContext(), root);
        d.setContentView(root);
        // Not cancelable. The back key is routed through dismiss() so it obeys the same saved and
        // animating rules.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // The save is requested as soon as the dialog exists. Its outcome is expected back through
        // contentSaved.
        if (listener != null) listener.saveAsset(SavePreviewAssetDialogFragment.this);
        // Relies on the arguments set by newInstance. The radius is applied only when one was
        // passed.
        if (this.getArguments().containsKey(imageRadiusKey)) backgroundImage.setCornerRadius(getArguments().getFloat(imageRadiusKey));
        // Runs on every layout until fillableWrapper has a width, then removes itself so the setup
        // below happens only once.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isDetached() && fillableWrapper.getWidth() > 0) {
                    // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean), hence the
                    // version check.
                    if (layoutListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    layoutListener = null;

                    ContextCompat.setDrawable(modalView, null);
                    modalView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background_white));

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) modalView.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Without a listener, the default header height dimension is used.
                    params.topMargin = listener == null ? getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_height) : listener.headerHeight(SavePreviewAssetDialogFragment.this);
                    modalView.setLayoutParams(params);
                    dimmView.setVisibility(View.GONE);
                    holeView.setVisibility(View.VISIBLE);

                    // The hole spans the full screen width and the header height. For example, a
                    // 56 px header on a 1080 px screen gives Rect(0, 0, 1080, 56).
                    holeView.setHoleViewRect(new Rect(0, 0, ScreenUtil.getScreenWidth(), params.topMargin));
                    // Leads into startShowAnimation, either directly or after starting the URL
                    // load.
                    applyBitmap(previewBitmap);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return d;
    }

    private void setupViews(Context context, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the show animation has finished.
                if (dismissable) dismiss();
            }
        });
        holeView = root.findViewById(R.id.brilatro___transparent_hole_view);
        modalView = root.findViewById(R.id.brilatro___modal_view);
        // Kept invisible until startShowAnimation makes it visible at alpha 0 and fades it in.
        modalView.setVisibility(View.INVISIBLE);
        dimmView = root.findViewById(R.id.brilatro___dimm_view);
        fillableWrapper = root.findViewById(R.id.brilatro___fillable_view_wrapper);
        explanationIconView = root.findViewById(R.id.brilatro___video_explanation_icon_view);
        explanationIconView.setSelected(false);
        // setting of save background image
        if (getArguments().getBoolean(smallSaveButtonKey, false)) {
            ContextCompat.setDrawable(explanationIconView, ContextCompat.getSaveSmallButtonBackground(getContext()));
            explanationIconView.setImageBitmap(ContextCompat.getSaveSmallButtonFlag(context, false));
            ContextCompat.setDrawable(explanationIconView, this.getContext(), R.drawable.brilatro___bg_save_button_active);
        } else {
            ContextCompat.setDrawable(explanationIconView, ContextCompat.getMainButtonBackground(getContext()));
            explanationIconView.setImageBitmap(ContextCompat.getMainButtonFlag(context, false));
        }

        backgroundImage = root.findViewById(R.id.brilatro___background_image);
        if (backgroundImage != null) {
            ContextCompat.setDrawable(backgroundImage, null);
        }
        simpleText = root.findViewById(R.id.brilatro___simple_text);

        simpleText.setText(getString(R.string.brilatro___message_saved_simple, getString(R.string.brilatro___title_content_bookmark)));
        // At font scale 1.5 or higher, the text is shrunk to 10 sp.
        if (context.getResources().getConfiguration().fontScale >= 1.5f) simpleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        simpleText.setText(R.string.brilatro___message_saved_simple_branodex);
        simpleText.setGravity(Gravity.START);
        explanationIconView.setVisibility(View.GONE);
    }

    /**
     * Null once the listener has removed itself or the fragment has detached.
     */
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the layout listener if it never fired with a non-zero width, so it cannot run
        // after detach.
        if (layoutListener != null && getView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Reapplies full-screen size when the dialog starts.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void applyBitmap(Bitmap bitmap) {
        // With no bitmap but a URL, the image is loaded instead. With neither, the show runs with
        // an empty image.
        if (bitmap == null && previewUrl != null) {
            startAnimation(previewUrl);
            return;
        }
        previewBitmap = bitmap;
        if (backgroundImage != null) backgroundImage.setImageBitmap(bitmap);
        startShowAnimation();
    }

    public void setPosition(@NonNull Rect position, @NonNull View image) {
        // Converts a Rect into size plus margins. For example, Rect(10, 20, 110, 70) gives a
        // 100×50 view at left 10 and top 20.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(position.right - position.left, position.bottom - position.top);
        params.setMargins(position.left, position.top, 0, 0);
        image.setLayoutParams(params);
    }

    private void startShowAnimation() {
        animating = true;
        // Dismissal is blocked for the whole show so the hide cannot overlap it.
        dismissable = false;
        AnimatorSet animatorSet = new AnimatorSet();
        modalView.setVisibility(View.VISIBLE);
        modalView.setAlpha(0f);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(modalView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(dimmView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(holeView, View.ALPHA, 0f, 1f)
        );
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new EaseOutQuintInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isDetached()) {
                    try {
                        backgroundImage.setLayerType(View.LAYER_TYPE_NONE, null);
                        modalView.setLayerType(View.LAYER_TYPE_NONE, null);
                        holeView.setLayerType(View.LAYER_TYPE_NONE, null);
                        dimmView.setLayerType(View.LAYER_TYPE_NONE, null);
                    } catch (Exception ignored) {}
                    // After the show, the dialog becomes dismissable and checks at once whether
                    // the save has already been reported.
                    if (listener != null) listener.onAnimationEnd(AnimationType.Dimm);
                    animating = false;
                    dismissable = true;
                    dismissWhenReady();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Posted to the modal's message queue, so the listener hears of the start on a
                // later main-thread pass.
                modalView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAnimationStart(AnimationType.Dimm);
                    }
                });
            }
        });
        // The 300 ms start delay also applies to the fade-in of views already set visible at alpha
        // 0.
        animatorSet.setStartDelay(300);
        animatorSet.start();
    }

    static class EaseOutQuintInterpolator implements Interpolator {
        private static int exponent = 5;

        @Override
        public float getInterpolation(float input) {
            // Computes 1 − (1 − t)^5. For example, t = 0.5 gives 1 − 0.03125 = 0.96875, so most of
            // the motion happens early.
            return (float) (1.0 - Math.pow(1.0f - input, exponent));
        }
    }

    public void startAnimation(String newImage) {
        animating = true;
        final WeakReference<SavePreviewAssetDialogFragment> weakThis = new WeakReference<>(this);
        // The show animation starts right after the load begins, without waiting for it; the
        // bitmap fills in when it arrives.
        ImageLoader.with(getContext())
                .load(newImage)
                .into(new ImageLoader.ImageHolder.Target(this.backgroundImage, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void imageLoaded(@Nullable Bitmap bitmap) {
                        SavePreviewAssetDialogFragment fragment = weakThis.get();
                        // A null bitmap or a detached fragment leaves the image unchanged.
                        if (fragment != null && !fragment.isDetached() && bitmap != null) {
                            if (fragment.backgroundImage != null) fragment.backgroundImage.setImageBitmap(bitmap);
                            fragment.previewBitmap = bitmap;
                        }
                    }
                }));
        SavePreviewAssetDialogFragment fragment = weakThis.get();
        if (fragment != null && !fragment.isDetached()) {
            fragment.startShowAnimation();
        }
    }

    public static SavePreviewAssetDialogFragment newInstance(@NonNull Rect imagePosition, @NonNull Rect savePosition, @Nullable Object newImage, boolean smallSaveButton, @NonNull EventListener listener) {
        // Delegates with no corner radius.
        return newInstance(imagePosition, savePosition, newImage, null, smallSaveButton, listener);

    }

    public static SavePreviewAssetDialogFragment newInstance(@NonNull Rect imagePosition, @NonNull Rect savePosition, @Nullable Object newImage, Float radius, boolean smallSaveButton, @NonNull EventListener listener) {
        SavePreviewAssetDialogFragment fragment = new SavePreviewAssetDialogFragment();

        fragment.listener = listener;
        // Anything other than a Bitmap is cast to String, so other types throw ClassCastException.
        // A null image leaves both fields null.
        if (newImage instanceof Bitmap) fragment.previewBitmap = (Bitmap) newImage; else fragment.previewUrl = (String) newImage;
        Bundle args = new Bundle();
        args.putString(SavePreviewAssetDialogFragment.imageRectKey, imagePosition.flattenToString());
        args.putString(SavePreviewAssetDialogFragment.saveRectKey, savePosition.flattenToString());
        if (radius != null) args.putFloat(imageRadiusKey, radius);
        args.putBoolean(smallSaveButtonKey, smallSaveButton);
        // The listener is held only in a field, not in the arguments. Rects are stored in
        // flattened string form.
        fragment.setArguments(args);

        return fragment;
    }
}
