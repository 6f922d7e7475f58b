/*
 * Custom view that draws a row of five filled stars showing a review score.
 * setReviewPointAndDrawStars stores the score, raised to zero if negative, and requests a redraw.
 * onDraw then walks five slots spaced by star size plus spacing, and draws a lit, dim or half-lit
 * star in each depending on how much score remains. Each star is a path traced by addStarVertex,
 * which alternates outer and inner points around the slot's centre. Sizes are fixed in dp and
 * converted to pixels once, at construction.
 */
package com.branodex.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public final class AppReviewView extends View {
    private Paint paint;

    // 星の色
    private int starOnColor;
    /**
     * Amber color used for lit stars until setStarOnColor changes it.
     */
    private static final int DEFAULT_STAR_ON_COLOR = Color.rgb(255, 178, 0);
    private int starOffColor;

    // 星のサイズ
    private float starSize;
    // 星と星の間の隙間
    private float starSpacing;
    // 1つ目の星の位置
    private PointF startPoint;

    // レビューポイント
    private float reviewPoint;

    public AppReviewView(Context context) {
        super(context);
        initStars();
    }

    public AppReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars();
    }

    public AppReviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStars();
    }

    /**
     * 半分の星を描画する
     *
     * @param startPoint
     * @param canvas
     */
    private void drawHalfStar(PointF startPoint, Canvas canvas) {
        // The lit color fills vertices 5 to 10, which run from the bottom through the left side
        // back to the top, so the left half is lit.
        paint.setColor(starOnColor);

        Path star = createStarPath(startPoint, 5, 10);
        canvas.drawPath(star, paint);

        // Vertices 0 to 5 run down the right side, which is drawn in the dim color.
        paint.setColor(starOffColor);
        star = createStarPath(startPoint, 0, 5);
        canvas.drawPath(star, paint);
    }

    /**
     * 星を描画する
     *
     * @param startPoint
     * @param canvas
     * @param isOn
     */
    private void drawStar(PointF startPoint, Canvas canvas, boolean isOn) {
        // 色を設定する
        if (isOn) {
            paint.setColor(starOnColor);
        } else {
            paint.setColor(starOffColor);
        }

        // 五芒星のパスを作成する
        Path star = createStarPath(startPoint, 0, 10);

        // 星を描画する
        canvas.drawPath(star, paint);
    }

    /**
     * The int cast truncates; at density 2.625, 16 dp gives 42 px and 2 dp gives 5 px.
     */
    private int dpToPx(float dp) {
        Resources r = getResources();
        return (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        r.getDisplayMetrics()
                );
    }

    /**
     * 星のパスを作成する。
     * start: 開始インデックス
     * end: 終了インデックス
     */
    private Path createStarPath(PointF point, int start, int end) {
        // The path starts at the top of the view; with the centre at y = 8 dp and an 8 dp outer
        // radius, this is also the point of vertex 0.
        Path starPath = new Path();
        // 開始
        starPath.moveTo(point.x, 0);
        // 星の凹凸を描画する
        for (int angle = start; angle <= end; angle++) {
            // Eleven steps from 0 to 10 cover the full turn; vertex 10 lands on vertex 0 again and
            // closes the outline.
            addStarVertex(starPath, point, angle);
        }
        return starPath;
    }

    private void addStarVertex(Path path, PointF point, int angle) {
        // 頂点までの角度を算出する。
        double deg = angle * Math.PI / 5 - Math.PI / 2;
        // 星の凹凸の深さ(dp)
        double depth = (angle % 2 == 0) ? 8.0f : 3.0f;
        // 星の凹凸の深さ(ピクセル)
        double depthOfStar = dpToPx((float) depth);
        // Even steps use the 8 dp outer radius (the tips) and odd steps use the 3 dp inner radius
        // (the notches), each step turning 36 degrees, starting straight up at step 0.
        float cornerX = (float) (point.x + depthOfStar * Math.cos(deg));
        float cornerY = (float) (point.y + depthOfStar * Math.sin(deg));
        path.lineTo(cornerX, cornerY);
    }

    public void setReviewPointAndDrawStars(float reviewPoint) {
        // レビューポイントを検証する
        if (reviewPoint < 0) reviewPoint = 0;

        // レビューポイントを保存する
        this.reviewPoint = reviewPoint;

        // 再描画する
        invalidate();
    }

    private void initStars() {
        // デフォルトのレビューポイント
        this.reviewPoint = 0;

        // 星のサイズ(ピクセル)
        this.starSize = dpToPx(16);
        // 星の基点
        this.startPoint = new PointF(starSize / 2, starSize / 2);

        // 星と星の間の隙間(ピクセル)
        this.starSpacing = dpToPx(2);

        // 星の色
        this.starOnColor = DEFAULT_STAR_ON_COLOR;
        this.starOffColor = Color.LTGRAY;

        // ペイントを設定する
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * No redraw is requested here; the new color appears on the next draw.
     */
    public void setStarOnColor(int starOnColor) {
        this.starOnColor = starOnColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 描画位置を作成する
        PointF startPoint = this.startPoint;
        // A copy is used so that shifting x per star leaves the stored start point unchanged.
        PointF point = new PointF(startPoint.x, startPoint.y);

        // 五つの星を描画する。
        for (int i = 0; i < 5; i++) {
            // 星を描画する
            float rp = reviewPoint - i;
            // Any fraction draws exactly a half star: with score 3.5, slots 0 to 2 are lit, slot 3
            // (rp 0.5) is half and slot 4 (rp -0.5) is dim; a score of 3.2 draws the same way.
            if (0 < rp && rp < 1) {
                drawHalfStar(point, canvas);
            } else {
                drawStar(point, canvas, (1 <= rp));
            }

            // 描画位置を移動する
            point.x += this.starSize + this.starSpacing;
        }
    }
}
