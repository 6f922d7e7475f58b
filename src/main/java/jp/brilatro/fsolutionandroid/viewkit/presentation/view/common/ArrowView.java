/*
 * Draws a filled, anti-aliased triangle that spans the whole view and points in one of four
 * directions. init reads the fill color and the direction from XML attributes once, at
 * construction, and falls back to the theme's primary color and direction 0. draw rebuilds the
 * path from the current width and height on every pass and fills it with the shared paint.
 * setColor changes only the paint.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * 三角形を表すViewです
 */
public class ArrowView extends View {
    // 三角形を描くパス
    private Path path = new Path();

    // 図形を描くペイント
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 三角形の向き brilatro_arrow_view_direction に対応
    private int direction = 0;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Forwards defStyleRes to the superclass, but init still reads the arrow attributes with a
     * default style resource of 0.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {

        // 描画ごとにリセット
        path.reset();

        // Direction 0 puts the apex at the middle of the right edge, 1 at the bottom, 2 at the
        // left and 3 at the top. Any other value leaves the path empty after the reset, so nothing
        // is drawn.
        if (direction == 0) {
            path.moveTo(0, getHeight());
            // Halving uses integer division, so a view 15 pixels high puts the apex at y = 7.
            path.lineTo(getWidth(), getHeight() / 2);
            path.lineTo(0, 0);
            path.lineTo(0, getHeight());
        } else if (direction == 1) {
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2, getHeight());
            path.lineTo(0, 0);
        } else if (direction == 2) {
            path.moveTo(getWidth(), 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight() / 2);
            path.lineTo(getWidth(), 0);
        } else if (direction == 3) {
            path.moveTo(0, getHeight());
            path.lineTo(getWidth() / 2, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
        }
        canvas.drawPath(path, paint);
    }

    protected void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // defStyle lets a theme attribute supply default values. The TypedArray has to be recycled
        // once the values have been read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrilatroArrowView, defStyle, 0);
        int color = a.getColor(R.styleable.BrilatroArrowView_brilatro_arrow_view_color, ContextCompat.getPrimaryColor(getContext()));
        paint.setColor(color);
        // Read as a plain int, so only the values 0 to 3 that draw checks produce a shape.
        direction = a.getInt(R.styleable.BrilatroArrowView_brilatro_arrow_view_direction, 0);
        a.recycle();
    }

    /**
     * 図形を描写の色を変更します
     *
     * @param color 色
     */
    public void setColor(@ColorInt int color) {
        // The view is not invalidated here, so the new color appears at the next draw.
        paint.setColor(color);
    }
}
