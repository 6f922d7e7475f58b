/*
 * Link handling for a TextView that acts on the first ClickableSpan under a touch. A finger down
 * selects that span's text, and a finger up calls its onClick. Every other touch, and any touch
 * outside a span, goes to the framework Touch handler. initialize leaves an existing selection as
 * it is, and gaining focus moves the cursor to the end only when focus comes from a non-forward
 * direction or the view has no layout.
 */
package com.branodex.android.presentation.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Do nothing.
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Convert view coordinates to layout coordinates by removing padding and adding
            // scroll; a touch at x=50 with 16 px left padding and 10 px horizontal scroll becomes
            // layout x=44.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = 0;
            try {
                off = layout.getOffsetForHorizontal(line, x);
            } catch (IndexOutOfBoundsException e) {
                // A failed offset lookup counts as no link hit, and the event is left unconsumed.
                return false;
            }

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // When spans overlap at the offset, only the first one returned is used.
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
        }

        // Scrolling and other gestures are handled by the default Touch logic.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        if ((dir & (View.FOCUS_FORWARD | View.FOCUS_DOWN)) != 0) {
            if (view.getLayout() == null) {
                // This shouldn't be null, but do something sensible if it is.
                Selection.setSelection(text, text.length());
            }
        } else {
            Selection.setSelection(text, text.length());
        }
    }

}
