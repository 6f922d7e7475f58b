package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The page number shown above the seek bar thumb while the page seek bar is dragged.
 */
class PageBubbleView extends AppCompatTextView {
    PageBubbleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        final int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setPadding(padding, padding / 2, padding, padding / 2);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        setBackground(background);
    }

    void setPageNumber(int page) {
        setText(String.format(Locale.getDefault(), "%d", page));
    }
}
