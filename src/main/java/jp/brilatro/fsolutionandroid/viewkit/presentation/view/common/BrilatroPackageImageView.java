/*
 * Package image view built on the rounded image view that picks a loading background and applies
 * default scale type and corner radius. The constructor reads its attributes after the parent
 * constructor has run, so values set here override the parent's defaults. setIsWhite swaps the
 * background between the white and black loading drawables.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

public class BrilatroPackageImageView extends BrilatroRoundedImageView {

    public BrilatroPackageImageView(Context context) {
        this(context, null);
    }

    public BrilatroPackageImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrilatroPackageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttr = context.obtainStyledAttributes(attrs, R.styleable.BrilatroPackageImageView, defStyleAttr, 0);
        if (styledAttr.getBoolean(R.styleable.BrilatroPackageImageView_brilatro_package_image_view_is_white, false)) {
            setIsWhite(true);
        } else {
            // When not white, an android:background from XML wins. If there is none, the theme
            // attribute brilatro_bg_package_image_loading is resolved, following references, to a
            // drawable resource id.
            Drawable backgroundDrawable = styledAttr.getDrawable(R.styleable.BrilatroPackageImageView_android_background);
            if (null == backgroundDrawable) {
                TypedValue background = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.brilatro_bg_package_image_loading, background, true);

                ContextCompat.setDrawable(
                        this,
                        context,
                        background.resourceId
                );
            } else {
                ContextCompat.setDrawable(
                        this,
                    backgroundDrawable
                );
            }
        }
        // CENTER_CROP and the package corner radius are only defaults: they apply when the XML
        // leaves the attribute out, so an explicit scaleType or corner radius in layout XML is
        // kept.
        if (!styledAttr.hasValue(R.styleable.BrilatroPackageImageView_android_scaleType)) setScaleType(ScaleType.CENTER_CROP);
        if (!styledAttr.hasValue(R.styleable.BrilatroPackageImageView_brilatro_corner_radius)) setCornerRadius(
                getResources().getDimension(
                        R.dimen.brilatro___dimen_package_image_radius
                )
        );
        styledAttr.recycle();
    }

    /**
     * Either branch replaces the current background, including one from android:background or the
     * theme, with a fixed loading drawable.
     */
    public void setIsWhite(boolean isWhite) {
        if (isWhite) {
            ContextCompat.setDrawable(
                    this,
                    getContext(),
                    R.drawable.brilatro___bg_package_loading_white
            );
        } else {
            ContextCompat.setDrawable(
                    this,
                    getContext(),
                    R.drawable.brilatro___bg_package_loading_black
            );
        }
    }
}
