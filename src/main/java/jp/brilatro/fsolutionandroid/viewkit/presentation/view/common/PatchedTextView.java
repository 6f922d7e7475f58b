/*
 * AppCompatTextView that catches IndexOutOfBoundsException from measuring, gravity changes and
 * setText, replaces the text with a plain String copy, and retries, which drops any spans.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/*
IndexOutOfBoundsExceptionが発生した場合はテキストを文字列として再設定して処理をやり直す
 */
public class PatchedTextView extends AppCompatTextView {
    public PatchedTextView(Context context) {
        super(context);
    }

    public PatchedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }catch (IndexOutOfBoundsException e) {
//            Completely replaces the contents with a copy of the specified text
            setText(getText().toString());
            // The retry runs outside the try, so a second exception propagates to the caller.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        }catch (IndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        }catch (IndexOutOfBoundsException e) {
            // The one-argument setText re-enters this override with the plain String, and the
            // requested buffer type is not passed on.
            setText(text.toString());
        }
    }
}
