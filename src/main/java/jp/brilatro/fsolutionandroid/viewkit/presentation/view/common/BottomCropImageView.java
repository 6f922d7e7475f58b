/*
 * Scales an ImageView's drawable through a computed matrix that always keeps the bottom edge of
 * the image and crops the excess from the top. When the image is too wide, the excess is cropped
 * equally from both sides. The constructors switch the scale type to MATRIX. setFrame and onLayout
 * then recompute the matrix on each resize, but only while the scale type is still MATRIX.
 * cropType decides which of the two mappings updateImageMatrix uses.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("WeakerAccess, unused")
public class BottomCropImageView extends AppCompatImageView {
    public BottomCropImageView(Context context) {
        super(context);
        setMatrixScaleType();
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMatrixScaleType();
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMatrixScaleType();
    }

    /**
     * Does nothing without a drawable. width and height are the content area inside the padding.
     */
    private void updateImageMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix m = getImageMatrix();

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();

        // Taken for CENTER, or for a portrait drawable, when the drawable is relatively taller
        // than the view. Example: a 100x400 drawable in a 200x200 view takes the bottom source
        // strip (0,200,100,400) and fits it centered, at scale 1.
        if ((cropType == CropType.CENTER || drawableWidth < drawableHeight) && drawableWidth * height <= drawableHeight * width) {
            RectF src = new RectF(0, Math.max(0, drawableHeight - height), drawableWidth, drawableHeight);
            RectF dest = new RectF(0, 0, width, height);
            m.setRectToRect(src, dest, Matrix.ScaleToFit.CENTER);
        } else {
            float scale;
            // Otherwise the scale covers the view. Example: a 400x100 drawable in a 200x200 view
            // gives scale 2, srcWidth 100 and srcLeft 150, so the source (150,0,250,100) fills the
            // view.
            if (drawableWidth * height > drawableHeight * width) {
                scale = height / (float) drawableHeight;
            } else {
                scale = width / (float) drawableWidth;
            }
            float srcWidth = Math.min(drawableWidth, width / scale);
            float srcLeft = (drawableWidth - srcWidth) / 2;
            RectF src = new RectF(srcLeft, drawableHeight - height / scale, srcLeft + srcWidth, drawableHeight);
            RectF dest = new RectF(0, 0, width, height);
            m.setRectToRect(src, dest, Matrix.ScaleToFit.FILL);
        }

        setImageMatrix(m);
    }

    private void setMatrixScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout runs after the new frame has been applied, so this pass sees the final width
        // and height.
        if (getScaleType() == ScaleType.MATRIX) {
            updateImageMatrix();
        }
    }

    /**
     * Takes effect only at the next setFrame or layout pass, because setCropType does not request
     * one.
     */
    private CropType cropType = CropType.FILL;

    public void setCropType(CropType type) {
        cropType = type;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getScaleType() == ScaleType.MATRIX) {
            updateImageMatrix();
        }
        return super.setFrame(l, t, r, b);
    }


    public enum CropType {
        CENTER,
        FILL,
    }
}
