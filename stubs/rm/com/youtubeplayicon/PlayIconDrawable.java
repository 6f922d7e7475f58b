// Stand-in for YoutubePlayIcon's PlayIconDrawable (rm.com.youtubeplayicon), which the registry does
// not serve: a white play triangle or pause bars, switched without animation.
package rm.com.youtubeplayicon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PlayIconDrawable extends Drawable {

    public enum IconState {
        PLAY,
        PAUSE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IconState state = IconState.PLAY;
    private long animationDuration;

    public PlayIconDrawable() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public IconState getIconState() {
        return state;
    }

    public void setIconState(IconState state) {
        this.state = state;
        invalidateSelf();
    }

    public void animateToState(IconState state) {
        setIconState(state);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        if (state == IconState.PLAY) {
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.25f, b.top + b.height() * 0.2f);
            path.lineTo(b.left + b.width() * 0.8f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.25f, b.top + b.height() * 0.8f);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            float top = b.top + b.height() * 0.2f;
            float bottom = b.top + b.height() * 0.8f;
            canvas.drawRect(b.left + b.width() * 0.25f, top, b.left + b.width() * 0.42f, bottom, paint);
            canvas.drawRect(b.left + b.width() * 0.58f, top, b.left + b.width() * 0.75f, bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
