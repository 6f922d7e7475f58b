/*
 * Custom action bar that inflates a fixed layout into itself and exposes setters for its back
 * button, dialog close button, title, subtitle text, owner logo and colour scheme. The XML
 * attributes read once in initView set the initial white scheme and the title container margins.
 * Later setters change those same views and layout params. The dialogMode flag from setDialogMode
 * is read by setIsWhite(false) to pick the background, so call setDialogMode before setIsWhite.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import jp.brilatro.fsolutionandroid.viewkit.R;

public class BrilatroActionBar extends RelativeLayout {
    private ImageButton leftSideImageButton;
    private ImageButton rightSideImageButton;
    private TextView titleView;
    private TextView textView;
    private ImageView ownerLogoView;
    private Button dialogCloseButton;

    private boolean dialogMode = false;

    public BrilatroActionBar(Context context) {
        this(context, null);
    }

    public BrilatroActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrilatroActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BrilatroActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout with this view as parent, so the children become this bar's own children
     * and findViewById can resolve them right away. All view fields are assigned here, before any
     * attribute handling or public setter touches them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.brilatro___view_action_bar, this);
        leftSideImageButton = findViewById(R.id.brilatro___action_bar_left_area_image_button);
        rightSideImageButton = findViewById(R.id.brilatro___action_bar_right_area_image_button);
        titleView = findViewById(R.id.brilatro___action_bar_header_title);
        textView = findViewById(R.id.brilatro___action_bar_header_text);
        ownerLogoView = findViewById(R.id.brilatro___action_bar_owner_logo);
        dialogCloseButton = findViewById(R.id.brilatro___action_bar_dialog_close_button);

        // Passing defStyleAttr lets a theme style supply these attributes when the XML tag does
        // not.
        TypedArray styleAttr = context.obtainStyledAttributes(attrs, R.styleable.BrilatroActionBar, defStyleAttr, 0);
        // Mirrors setIsWhite(true): black back icon, white background and black title. Without the
        // attribute, the bar keeps the colours from the inflated layout.
        if (styleAttr.getBoolean(R.styleable.BrilatroActionBar_brilatro_action_bar_is_white, false)) {
            leftSideImageButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brilatro___ic_action_back_black));
            setBackGroundColor(
                    jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat.getColor(context, R.color.brilatro___color_base_background_white)
            );
            titleView.setTextColor(ContextCompat.getColor(context, R.color.brilatro___color_text_title_black));
        }

        ViewGroup headerTitleContainer = findViewById(R.id.brilatro___action_bar_header_title_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerTitleContainer.getLayoutParams();
        int innerRightMargin = styleAttr.getDimensionPixelSize(
                R.styleable.BrilatroActionBar_brilatro_action_bar_inner_right_margin, 0
        );
        // A default of -1 marks "not set", so the layout's own left margin survives unless the
        // attribute is present, while an explicit 0 still overrides it.
        int titleLeftMargin = styleAttr.getDimensionPixelSize(
                R.styleable.BrilatroActionBar_brilatro_action_bar_title_left_margin, -1
        );
        // The inner right margin is added to the layout's margin rather than replacing it; for
        // example, a layout margin of 16px plus an attribute of 8px gives 24px.
        params.rightMargin = params.rightMargin + innerRightMargin;
        if (titleLeftMargin >= 0) {
            params.leftMargin = titleLeftMargin;
        }
        headerTitleContainer.setLayoutParams(params);
        // The TypedArray must be recycled after the last read, and all values are read before this
        // point.
        styleAttr.recycle();
    }

    public ImageButton getLeftSideImageButton() {
        return leftSideImageButton;
    }

    public ImageButton getRightSideImageButton() {
        return rightSideImageButton;
    }

    /**
     * One listener serves both the back image button and the dialog close button, so either one
     * triggers the same back action whichever is visible.
     */
    public void setBackButtonListener(OnClickListener listener) {
        leftSideImageButton.setOnClickListener(listener);
        dialogCloseButton.setOnClickListener(listener);
    }

    public void setBackGroundColor(int backgroundColor) {
        findViewById(R.id.brilatro___action_bar_root).setBackgroundColor(
                backgroundColor
        );
    }

    /**
     * Showing the close button widens the title container's right margin by three times
     * space_mlarge to keep the title clear of it. Each true call adds that amount again, e.g. 48px
     * per call if the dimension is 16px. Passing false only hides the button and leaves the margin
     * as it is.
     */
    public void setDialogCloseButton(boolean val) {
        if (val) {
            dialogCloseButton.setVisibility(VISIBLE);
            ViewGroup headerTitleContainer = findViewById(R.id.brilatro___action_bar_header_title_container);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerTitleContainer.getLayoutParams();
            params.rightMargin = (int) (params.rightMargin + (3 * getResources().getDimension(R.dimen.brilatro___space_mlarge)));
            headerTitleContainer.setLayoutParams(params);
        } else {
            dialogCloseButton.setVisibility(GONE);
        }
    }

    public void setDialogMode(boolean val) {
        setDialogMode(val, true);
    }

    /**
     * Only the flag is stored when val is false or the close button is not wanted. The full dialog
     * layout applies only when both are true: close button shown, back button gone and title left
     * margin set to space_medium. Setting dialog mode to false does not undo those layout changes.
     */
    public void setDialogMode(boolean val, boolean dialogCloseButtonVisible) {
        dialogMode = val;
        if (val) {
            if (dialogCloseButtonVisible) {
                setDialogCloseButton(true);
                leftSideImageButton.setVisibility(GONE);
                setTitleContainerLeftMargin((int) getResources().getDimension(R.dimen.brilatro___space_medium));
            }
        }
    }

    /**
     * The white scheme uses the black back icon, a white background and a black title. The
     * non-white scheme restores the default icon and title colour and chooses the background from
     * dialogMode: the theme's dialog background attribute in dialog mode, the base background
     * colour otherwise.
     */
    public void setIsWhite(boolean val) {
        Context context = getContext();
        if (val) {
            leftSideImageButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brilatro___ic_action_back_black));
            setBackGroundColor(
                    jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat.getColor(context, R.color.brilatro___color_base_background_white)
            );
            titleView.setTextColor(ContextCompat.getColor(context, R.color.brilatro___color_text_title_black));
        } else {
            leftSideImageButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brilatro___ic_action_back));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.brilatro___color_text_title));
            if (dialogMode) {
                setBackGroundColor(
                        jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat.getColorAttr(context, R.attr.brilatro_dialog_background_color)
                );
            } else {
                setBackGroundColor(
                        jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat.getColor(context, R.color.brilatro___color_base_background)
                );
            }
        }
    }

    /**
     * A non-null bitmap replaces both the title and the subtitle text with the logo. Null hides
     * the logo and shows the title again, but the subtitle stays hidden until setText is called.
     */
    public void setOwnerLogo(Bitmap logoImage) {
        if (logoImage != null) {
            ownerLogoView.setVisibility(VISIBLE);
            ownerLogoView.setImageBitmap(logoImage);

            titleView.setVisibility(GONE);
            textView.setVisibility(GONE);
        } else {
            ownerLogoView.setVisibility(GONE);
            ownerLogoView.setImageBitmap(null);

            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shrinks the title and text only at large font scales. A fontScale of 1.6 gives 12sp and 9sp,
     * 1.7 or more gives 10sp and 8sp, and below 1.5 the sizes from the layout stay.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        float fontScale = getResources().getConfiguration().fontScale;
        if (fontScale >= 1.7f) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else if (fontScale >= 1.5f) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }
    }

    /**
     * Setting a title always hides the owner logo. At fontScale of 1.7 or more the title becomes
     * 12sp, so calling setTitle after setText overrides the 10sp that setText chose.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);

        ownerLogoView.setVisibility(View.GONE);

        float fontScale = getResources().getConfiguration().fontScale;
        if (fontScale >= 1.7f) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * Any negative value falls back to the space_small dimension instead of keeping the current
     * margin; zero and above are used as given in pixels.
     */
    public void setTitleContainerLeftMargin(int leftMargin) {
        ViewGroup container = findViewById(R.id.brilatro___action_bar_header_title_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (leftMargin >= 0) {
            params.leftMargin = leftMargin;
        } else {
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.brilatro___space_small);
        }
        container.setLayoutParams(params);
    }
}
