/*
 * Draws the save flag into a new ARGB bitmap: a filled, anti-aliased pentagon with a round hole
 * cut out of it. Its shape is defined on the 12 by 18 default grid, and vertical positions are
 * scaled by height divided by 18. Horizontal positions use the given width directly. The width and
 * height constants give the default and small flag sizes.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 画像保存アセット用フラグを描画する
 */
public class SaveFlagView {

    public static final float SAVE_FLAG_DEFAULT_WIDTH = 12f;

    public static final float SAVE_FLAG_DEFAULT_HEIGHT = 18f;

    public static final float SAVE_FLAG_SMALL_WIDTH = 8f;

    public static final float SAVE_FLAG_SMALL_HEIGHT = 12f;

    /**
     * 画像保存アセット用フラグを描画し、ペインティング用BitMapを返す
     *
     * @param width 幅（px)
     * @param height 高さ(px)
     * @param color 背景色
     * @return フラグのBitMapデータ
     */
    @NonNull
    public static Bitmap drawFlag(int width, int height, @ColorInt int color) {
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        Path clipPath = new Path();
        // The inverse even-odd fill makes the clip cover everything outside the circle, so the
        // paint below leaves a transparent hole where the circle is.
        clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        // For a height of 36 this gives radius 3 and a hole centre at y 15 + 3 = 18, half way down
        // the flag.
        float radius = 1.5f * height / SAVE_FLAG_DEFAULT_HEIGHT;
        clipPath.addCircle(width / 2f, 7.5f * height / SAVE_FLAG_DEFAULT_HEIGHT + radius,
                radius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        // The path starts at the origin and runs across the top edge, then down the right side to
        // 11.62/18 of the height, to the point at bottom centre, and back up the left side. At
        // height 18 the sides end at y 11.62.
        Path p = new Path();
        p.lineTo(width, 0);
        p.lineTo(width, 11.62f * height / SAVE_FLAG_DEFAULT_HEIGHT);
        p.lineTo(width / 2f, height);
        p.lineTo(0,  11.62f * height / SAVE_FLAG_DEFAULT_HEIGHT);
        p.close();
        canvas.drawPath(p, paint);
        return ret;
    }
}
