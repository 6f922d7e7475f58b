// Stand-in for com.daasuu:BubbleLayout (not served by the registry): a frame layout filled with its
// bubble colour, with only the members the app calls.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }

    public BubbleLayout setBubbleColor(int color) {
        bubble.setColor(color);
        invalidate();
        return this;
    }
}
