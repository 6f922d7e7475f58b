/*
 * Shows a hole view plus a guide panel (title, optional sub text, one or two buttons) whose texts
 * come from the GuideType given at construction. init inflates the layout into this view, fills
 * the texts and wires listeners. The panel starts invisible: showSnackBarWithAnimation fades it
 * in, and hideSnackBarWithAnimation fades it out, then hands off to the EventListener or hides the
 * view. Once setSaveButtonRect supplies a target rectangle, relayoutSnackBarLayout lines the arrow
 * up with the rectangle's centre and puts the panel just above its top edge. This repositioning
 * reruns on the first global layout, on size changes and on moves, and reads the shared
 * saveButtonRect field.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;

/**
 * An view for guide settings of dismiss layer.
 */
public class GuideView extends FrameLayout {

    /**
     * The types of guide.
     */
    public enum GuideType {
        /**
         * Dismiss formats its title with one string argument and shows both buttons, because its
         * right button id is non-null.
         */
        Dismiss(R.string.brilatro___title_guide_dismiss, new int[]{R.string.brilatro___title_content_bookmark}, null, R.string.brilatro___title_guide_button_close, R.string.brilatro___title_guide_button_save),
        Saved(R.string.brilatro___title_guide_saved, new int[]{R.string.brilatro___title_content_bookmark}, null, R.string.brilatro___title_ok, R.string.brilatro___title_cancel),
        /**
         * With no title id, init leaves the title at the layout's own text, which setMessage can
         * replace; the null right button id makes init hide the right button.
         */
        Message(null, new int[0], null, R.string.brilatro___title_ok, null);

        /**
         * For a nullable id, null means the text is optional: init skips the title or sub text,
         * and hides the right button, when its id is null.
         */
        @StringRes
        private final Integer titleTextId;
        /**
         * Each id is resolved to a string and passed as a format argument of the title; an empty
         * array makes init set the title unformatted.
         */
        private final int[] titleTextArgumentIds;
        @StringRes
        private final Integer subTextId;
        @StringRes
        private final int leftButtonTextId;
        @StringRes
        private final Integer rightButtonTextId;

        GuideType(@StringRes Integer titleTextId, int[] titleTextArgumentIds,
                  @StringRes Integer subTextId, @StringRes int leftButtonTextId,
                  @StringRes Integer rightButtonTextId) {
            this.titleTextId = titleTextId;
            this.titleTextArgumentIds = titleTextArgumentIds;
            this.subTextId = subTextId;
            this.leftButtonTextId = leftButtonTextId;
            this.rightButtonTextId = rightButtonTextId;
        }

        /**
         * Get resource id of title text.
         */
        @Nullable
        public Integer getTitleTextId() {
            return titleTextId;
        }
        
        /**
         * Get resource id of title text arguments.
         */
        public int[] getTitleTextArgumentIds() {
            return titleTextArgumentIds;
        }

        /**
         * Get resource id of sub text.
         */
        @Nullable
        public Integer getSubTextId() {
            return subTextId;
        }

        /**
         * Get resource id of left button text.
         */
        public int getLeftButtonTextId() {
            return leftButtonTextId;
        }

        /**
         * Get resource id of right button text.
         */
        @Nullable
        public Integer getRightButtonTextId() {
            return rightButtonTextId;
        }
    }

    /**
     * Listener for events of guide view.
     */
    public interface EventListener {
        /**
         * When no listener is set, a click on either button sets this view to GONE at once, with
         * no fade.
         */
        void onRightButtonClicked(GuideView guideView);

        void onLeftButtonClicked(GuideView guideView);

        /**
         * Called once a hide finishes: after the fade ends or is cancelled, or straight away on
         * older platforms. annotation is true when a tap on the view started the hide, and false
         * when dismiss() or the no-argument hide did.
         */
        void onTouched(GuideView guideView, boolean annotation);
    }

    protected ViewGroup guideLayout;
    protected ViewGroup guideMessageLayout;
    private TransparentHoleView holeView;
    private View guideArrow;
    private TextView titleView;
    private TextView subView;
    private Button rightButton;
    private Button leftButton;
    /**
     * Every constructor overwrites this through init; Dismiss is also what the constructors
     * without a type argument pass.
     */
    private GuideType type = GuideType.Dismiss;
    protected EventListener eventListener;
    /**
     * True from the start of a hide until its fade ends or is cancelled; any hide call made in
     * that window returns at once, so the listener is called once per fade.
     */
    private boolean hiding = false;
    /**
     * When false, taps on the view no longer start a hide; the buttons still work.
     */
    private boolean dismissOnTouch = true;

    public GuideView(@NonNull Context context) {
        // The cast picks the AttributeSet overload, since a bare null would also match the
        // GuideType constructor.
        this(context, (AttributeSet) null);
    }

    public GuideView(@NonNull Context context, @NonNull GuideType type) {
        this(context, null, 0, type);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, GuideType.Dismiss);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @NonNull GuideType type) {
        super(context, attrs, defStyleAttr);
        init(context, type);
    }

    @TargetApi(21)
    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, GuideType.Dismiss);
    }

    @TargetApi(21)
    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes, @NonNull GuideType type) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, type);
    }

    /**
     * Adds a further hole with the given margin; saveButtonRect is not changed, so the panel and
     * arrow do not move.
     */
    public void addHoleRect(@NonNull Pair<TransparentHoleView.HoleType, Rect> rect, int margin) {
        holeView.addHoleViewRect(rect, margin);
    }

    /**
     * Starts the hide with annotation false, the same as the no-argument hide.
     */
    public void dismiss() {
        hideSnackBarWithAnimation();
    }

    @NonNull
    public GuideType getType() {
        return type;
    }

    public void hideSnackBarWithAnimation() {
        hideSnackBarWithAnimation(false);
    }

    protected void init(Context context, @NonNull GuideType type) {
        this.type = type;
        // layout
        View view = LayoutInflater.from(context).inflate(R.layout.brilatro___view_dismiss_save_guide, this);
        holeView = (TransparentHoleView) view.findViewById(R.id.brilatro___transparent_hole_view);
        guideMessageLayout = (ViewGroup) view.findViewById(R.id.brilatro___guide_message_layout);
        guideArrow = view.findViewById(R.id.brilatro___guide_arrow);
        guideLayout = (ViewGroup) view.findViewById(R.id.brilatro___guide_layout);
        // Where property animation exists the panel is made transparent, otherwise GONE; the show
        // and hide methods use the same version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            guideLayout.setAlpha(0f);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        // saveButtonRect is still null while a constructor runs, so this call has no effect here;
        // tablet sizing takes effect through relayoutSnackBarLayout after setSaveButtonRect.
        relayoutForTablet();

        //init texts
        titleView = (TextView) view.findViewById(R.id.brilatro___guide_title);
        subView = (TextView) view.findViewById(R.id.brilatro___guide_sub);
        rightButton = (Button) view.findViewById(R.id.brilatro___right_button);
        leftButton = (Button) view.findViewById(R.id.brilatro___left_button);
        if (type.getTitleTextId() != null) {
            // Example: Dismiss has one argument id, so the bookmark string is fetched and passed
            // as the first format argument of the title string.
            if (type.getTitleTextArgumentIds() != null && type.getTitleTextArgumentIds().length > 0) {
                Object[] formatArgs = new Object[type.getTitleTextArgumentIds().length + 1];

                for (int i = 0; i < type.getTitleTextArgumentIds().length; i++) {
                    formatArgs[i] = getContext().getString(type.getTitleTextArgumentIds()[i]);
                }
                titleView.setText(getContext().getString(type.getTitleTextId(), formatArgs));
            } else {
                titleView.setText(type.getTitleTextId());
            }
        }
        // The sub view is made visible only when the type has a sub text id; none of the three
        // constants has one.
        if (type.getSubTextId() != null) {
            subView.setVisibility(View.VISIBLE);
            subView.setText(type.getSubTextId());
        }
        if (type.getRightButtonTextId() != null) {
            rightButton.setText(type.getRightButtonTextId());
        } else {
            rightButton.setVisibility(GONE);
        }
        leftButton.setText(type.getLeftButtonTextId());

        // event
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onRightButtonClicked(GuideView.this);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onLeftButtonClicked(GuideView.this);
                } else {
                    setVisibility(GONE);
                }
            }
        });

        // event listener
        guideLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserverListener());
        // Only a change of left or top triggers a relayout here; a change of size is handled by
        // onSizeChanged.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (left != oldLeft || top != oldTop) {
                    relayoutSnackBarLayout();
                }
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap-started hide passes true, which reaches the listener's onTouched.
                if (dismissOnTouch) {
                    hideSnackBarWithAnimation(true);
                }
            }
        });

        //init messageLayoutBackground
        ContextCompat.setDrawable(guideMessageLayout, null);
        guideMessageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background_white));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The panel's bottom margin is derived from getBottom, so it has to be recomputed on every
        // resize.
        relayoutSnackBarLayout();
    }

    protected void relayoutForTablet() {
        // Example: with a modal width of 600px and saveButtonRect.right of 900, leftMargin is 300,
        // so the panel ends at x 900; with right of 400 the margin is clamped to 0. The cast
        // expects the panel to sit in a LinearLayout.
        if (ScreenUtil.isTablet(getContext()) && saveButtonRect != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guideMessageLayout.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.brilatro___video_dismiss_save_guide_modal_width);
            params.leftMargin = Math.max(saveButtonRect.right - params.width, 0);
            guideMessageLayout.setLayoutParams(params);
        }
    }

    protected void relayoutSnackBarLayout() {
        // Does nothing until setSaveButtonRect has stored a rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && saveButtonRect != null) {
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) guideArrow.getLayoutParams();
            // Example: a rect from 100 to 200 has centre 150; with an arrow 40 wide, leftMargin
            // becomes 130, centring the arrow. Before the first layout the arrow's width is still
            // 0, which is why the global layout listener runs this again.
            arrowParams.leftMargin = Math.round(saveButtonRect.exactCenterX() - guideArrow.getWidth() / 2.0f);
            guideArrow.setLayoutParams(arrowParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
            // Example: getBottom 1920, rect top 1800, density 2 gives 120 + 8 = 128, so the
            // panel's bottom sits 4dp above the rect's top.
            layoutParams.bottomMargin = getBottom() - saveButtonRect.top + Math.round(ScreenUtil.convertDp2Px(4f, getContext()));
            guideLayout.setLayoutParams(layoutParams);

            // The tablet width and margin are reapplied after each reposition, because the margin
            // depends on saveButtonRect.
            relayoutForTablet();
        }
    }

    /**
     * Changes only the hole view; the panel's visibility is not touched.
     */
    public void setDimVisibility(int visibility) {
        holeView.setVisibility(visibility);
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Switches the hole to a rectangular shape; saveButtonRect stays unchanged, so the arrow and
     * panel are not repositioned.
     */
    public void setHoleRect(@NonNull Rect rect) {
        holeView.setDefaultShape(TransparentHoleView.HoleType.Rect);
        holeView.setHoleViewRect(rect);
    }

    public void setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
    }

    public void setMessage(CharSequence text) {
        titleView.setText(text);
    }

    public void setRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    @Nullable
    private Rect saveButtonRect = null;

    public void setSaveButtonRect(@NonNull Rect rect) {
        // Stored before the relayout call, which reads it; the same rectangle also becomes the
        // hole.
        saveButtonRect = rect;
        holeView.setHoleViewRect(rect);
        guideArrow.setVisibility(View.VISIBLE);
        ContextCompat.setDrawable(guideMessageLayout, getContext(), R.drawable.brilatro___bg_guide_view);
        relayoutSnackBarLayout();
    }

    /**
     * Fades the panel from alpha 0 to 1 over 300ms; this neither checks nor resets hiding.
     */
    public void showSnackBarWithAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(guideLayout, "alpha", 0f, 1f);
            animator.setDuration(300L);
            animator.start();
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideSnackBarWithAnimation(boolean annotation) {
        if (hiding) {
            return;
        }
        hiding = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // The fade always starts from alpha 1, whatever the panel's current alpha is.
            ObjectAnimator animator = ObjectAnimator.ofFloat(guideLayout, "alpha", 1f, 0f);
            animator.setDuration(300L);
            animator.addListener(new HideAnimatorListener(annotation));
            animator.start();
        } else {
            // Without property animation there is no fade, so the guard is reset at once and the
            // hand-off happens straight away.
            hiding = false;
            if (eventListener != null) {
                eventListener.onTouched(this, annotation);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    private final class HideAnimatorListener implements Animator.AnimatorListener {
        private final boolean annotation;

        HideAnimatorListener(boolean annotation) {
            this.annotation = annotation;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // End and cancel both reset hiding and hand off, so a cancelled fade still completes
            // the hide.
            hiding = false;
            if (eventListener != null) {
                eventListener.onTouched(GuideView.this, annotation);
            } else {
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            hiding = false;
            if (eventListener != null) {
                eventListener.onTouched(GuideView.this, annotation);
            } else {
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Runs relayoutSnackBarLayout once, after the first global layout when sizes are known, then
     * unregisters itself; older platforms use the removal method with the older name.
     */
    private final class ViewTreeObserverListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            relayoutSnackBarLayout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                guideLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
