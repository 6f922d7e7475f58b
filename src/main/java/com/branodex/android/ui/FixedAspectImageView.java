/*
 * ImageView whose height is derived from its measured width times a ratio, optionally capped by a
 * maximum height; both values come from XML attributes or from the setters.
 */
package com.branodex.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.branodex.android.R;

public class FixedAspectImageView extends AppCompatImageView {

    private float aspectRatio = 1;
    /**
     * 0, the attribute default, means there is no cap.
     */
    private int maxHeight;

    public FixedAspectImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FixedAspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FixedAspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Ratio defaults to 1, a square, and max_height defaults to 0; the TypedArray is
            // recycled even if reading throws.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectImageView, defStyle, 0);
            try {
                aspectRatio = a.getFloat(R.styleable.FixedAspectImageView_ratio, 1f);
                maxHeight = a.getDimensionPixelSize(R.styleable.FixedAspectImageView_max_height, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = (int) Math.floor(width * aspectRatio);
        // Example: width 300 and ratio 1.5 give height 450; with maxHeight 360 the width shrinks
        // to floor(300 * 360 / 450) = 240 and the height becomes 360, which keeps the ratio.
        if (maxHeight > 0 && height > maxHeight) {
            width = (int) Math.floor((float) width * maxHeight / height);
            height = maxHeight;
        }
        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        // Replaces ImageView's own setMaxHeight without calling super; the new value is used at
        // the next measure pass.
        this.maxHeight = maxHeight;
    }

}
