/*
 * Paints a filled triangle covering the top-right half of the view. Its colour is the theme's
 * primary colour from ContextCompat unless setColor replaces it. Every constructor prepares the
 * shared Paint, and each draw call rebuilds the reusable Path from the current width and height.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

public class ComicBookmarkView extends View {

    /**
     * Reused across frames and cleared with reset() at the start of every draw, so no per-frame
     * allocation is needed.
     */
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ComicBookmarkView(Context context) {
        this(context, null);
    }

    public ComicBookmarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicBookmarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComicBookmarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupPaint();
    }

    /**
     * Runs from every constructor: the one- and two-argument constructors chain to the
     * three-argument one, and the four-argument one calls it directly.
     */
    private void setupPaint() {
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getPrimaryColor(getContext()));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * super.draw is deliberately not called, so only the triangle is painted; the view's
     * background and onDraw are skipped.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight());
        // Corners are (0,0), (width,0) and (width,height); for a 40×60 view that is (0,0), (40,0),
        // (40,60), the diagonal running from the top-left to the bottom-right.
        path.lineTo(0, 0);
        canvas.drawPath(path, paint);
    }

    /**
     * Only updates the Paint and does not call invalidate, so the new colour appears on the next
     * redraw.
     */
    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }
}
