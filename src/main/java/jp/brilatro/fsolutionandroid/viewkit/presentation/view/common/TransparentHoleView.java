/*
 * Covers the whole view with an overlay colour and leaves one or more transparent cut-outs. The
 * cut-outs are rectangles, circles or rounded rectangles held in holeRects. setHoleViewRect
 * replaces the list with at most one hole, and addHoleViewRect inserts or replaces an entry by
 * index; both post an invalidate. onDraw combines every hole into one inverse even-odd path, clips
 * to it and fills only the area outside the holes. While a hole is set, the view's background is
 * made transparent so the holes stay see-through; with no holes, the background itself is the
 * overlay.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * アースルーの部分を持つView　パフォーマンス厳しめかもしれないので気をつけてください
 */
public class TransparentHoleView extends View {
    /**
     * Reused on every draw and reset at the start of onDraw, so no path object is allocated per
     * frame.
     */
    private Path holePath = new Path();
    /**
     * Both paints use the transparent colour resource, so the outlines and fills drawn over the
     * holes leave them see-through.
     */
    private Paint strokePaint; // 枠の色
    private Paint fillPaint; // fillの色
    private HoleType defaultShape = HoleType.Rect; //デフォルトHoleType

    /**
     * Each constant's value matches an integer of the brilatro_hole_shape attribute; the
     * constructor looks shapes up by that number.
     */
    public enum HoleType {
        /**
         * These values map the brilatro_hole_shape attribute: 0 is Rect, 1 is Circle and 2 is
         * RoundedRect.
         */
        Circle(1), RoundedRect(2), Rect(0);

        private final int value;

        HoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Order matters, because addHoleViewRect addresses entries by position.
     */
    private final List<Pair<HoleType, Rect>> holeRects = new ArrayList<>(); // 多重に穴開けをしたい場合に使う
    /**
     * When non-null, onDraw stretches this bitmap over viewBounds instead of filling with the
     * plain overlay colour.
     */
    private Bitmap holeBitmap = null;
    private Paint bitmapPaint = new Paint();
    /**
     * Kept equal to the view's size by onSizeChanged and used as the destination rect for
     * holeBitmap.
     */
    private Rect viewBounds = new Rect(0, 0, 0, 0);


    public TransparentHoleView(Context context) {
        this(context, null);
    }

    public TransparentHoleView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public TransparentHoleView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // defStyleRes is fixed at 0, so values come only from the XML attributes, the theme and
        // defStyleAttr.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attr,
                R.styleable.BrilatroTransparentHoleView,
                defStyleAttr,
                0);
        // The attribute defaults to 0, which is Rect. An integer with no matching constant, such
        // as 5, also leaves defaultShape as Rect.
        int shape = array.getInteger(R.styleable.BrilatroTransparentHoleView_brilatro_hole_shape, 0);
        defaultShape = HoleType.Rect;
        for (HoleType holeType : HoleType.values()) {
            if (holeType.value == shape) {
                defaultShape = holeType;
                break;
            }
        }
        // The TypedArray must be recycled once read, because it is a shared resource.
        array.recycle();

        initPaints(context);
    }

    /**
     * This constructor does not read brilatro_hole_shape, so defaultShape keeps its Rect
     * initializer.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransparentHoleView(Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // The view starts fully covered by the overlay until a hole is set.
        setBackgroundColor(ContextCompat.getColorAttr(context, R.attr.brilatro_overlay_background_color));

        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, R.color.brilatro___color_transparent));
        strokePaint.setStrokeWidth(10);

        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(context, R.color.brilatro___color_transparent));
        fillPaint.setStrokeWidth(10);
        // Forces software rendering on API 11+ so the inverse-path clipping in onDraw runs on the
        // software canvas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Only affects holes added later through setHoleViewRect(Rect); holes already in the list keep
     * their shape.
     */
    public void setDefaultShape(@NonNull HoleType holeType) {
        this.defaultShape = holeType;
    }

    /**
     * Replaces every hole. With null, the overlay colour goes back on the background and the list
     * is left empty. With a rect, the background becomes transparent because onDraw paints the
     * overlay around the hole.
     */
    public void setHoleViewRect(@Nullable Rect rect) {
        if (rect == null) {
            setBackgroundColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_transparent));
        }
        holeRects.clear();

        if (rect != null) {
            holeRects.add(Pair.create(defaultShape, rect));
        }
        postInvalidate();
    }


    /**
     * Same as the Rect overload, except the caller gives the shape instead of using defaultShape.
     */
    public void setHoleViewRect(@Nullable Pair<HoleType, Rect> holeRect) {
        if (holeRect == null) {
            setBackgroundColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_transparent));
        }
        holeRects.clear();

        if (holeRect != null) {
            holeRects.add(holeRect);
        }
        postInvalidate();
    }

    /**
     * 穴を追加する　追加する穴に変化がある場合holeRectはnullを入れる
     */
    public void addHoleViewRect(@Nullable Pair<HoleType, Rect> holeRect, int index) {
        // Any existing entry at index is removed, then holeRect is inserted there, so a null
        // holeRect only deletes. For example, [A,B] with index 1 and C gives [A,C], and [A] with
        // index 1 and C gives [A,C]. An index above the size, such as 3 on [A], throws
        // IndexOutOfBoundsException.
        if (holeRects.size() > index) {
            holeRects.remove(index);
        }
        if (holeRect != null) {
            holeRects.add(index, holeRect);
        }
        postInvalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps the bitmap destination in step with the view's size.
        viewBounds.set(0, 0, w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no holes nothing is drawn here, and the background colour alone covers the view.
        if (holeRects == null || holeRects.size() <= 0) return;
        holePath.reset();
        // Under inverse even-odd, the filled area is everything outside the shapes. A spot covered
        // by two overlapping holes counts as outside, so it gets covered by the overlay again.
        holePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        RectF rect;
        // Rounded holes use the save-button radius dimension for both corner axes.
        float roundX = getResources().getDimension(R.dimen.brilatro___dimen_main_save_button_radius);
        float roundY = getResources().getDimension(R.dimen.brilatro___dimen_main_save_button_radius);
        for (Pair<HoleType, Rect> holePair : holeRects) {
            final Rect holeRect = holePair.second;
            switch (holePair.first) {
                case RoundedRect:
                    // A margin of 0 makes the rounded rect exactly the given hole bounds.
                    int holeMargin = 0;
                    rect = new RectF(
                            holeRect.left - holeMargin,
                            holeRect.top - holeMargin,
                            holeRect.right + holeMargin,
                            holeRect.bottom + holeMargin
                    );
                    holePath.addRoundRect(rect, roundX, roundY, Path.Direction.CW);
                    canvas.drawRoundRect(rect, roundX, roundY, strokePaint);
                    break;
                case Circle:
                    // The centre is the rect's midpoint and the radius is half its width; height
                    // is ignored. For example, left 100, right 300, top 50, bottom 250 gives
                    // centre (200,150) and radius 100. The halves use integer division, so a width
                    // of 101 gives radius 50.
                    holePath.addCircle((holeRect.right + holeRect.left) / 2,
                            (holeRect.top + holeRect.bottom) / 2,
                            (holeRect.right - holeRect.left) / 2,
                            Path.Direction.CW);
                    break;
                case Rect:
                    rect = new RectF(
                            holeRect.left - 0,
                            holeRect.top - 0,
                            holeRect.right + 0,
                            holeRect.bottom + 0
                    );
                    holePath.addRect(rect, Path.Direction.CW);
                    canvas.drawRect(
                            rect,
                            strokePaint);
                    break;
            }
        }
        // fillPaint is transparent, so this fill does not cover the holes.
        canvas.drawPath(holePath, fillPaint);
        // Clips all later drawing in this pass to the area outside the holes.
        canvas.clipPath(holePath);

        if (holeBitmap != null) {
            Paint paint = new Paint();
            ColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color), PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
            // The whole bitmap is scaled onto viewBounds with bitmapPaint.
            canvas.drawBitmap(holeBitmap, new Rect(0, 0, holeBitmap.getWidth(), holeBitmap.getHeight()), viewBounds, bitmapPaint);
        } else {
            // Fills only the clipped area, so the holes keep the transparent background showing.
            canvas.drawColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color));
        }
    }
}
