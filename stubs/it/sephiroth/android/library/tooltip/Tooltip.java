// Stand-in for it.sephiroth.android.library.targettooltip:target-tooltip-library (not served by
// the registry): a tooltip that keeps its settings and reports shown/hidden to its callback,
// without drawing a popup. Only the members the app calls.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;

public final class Tooltip {
    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipViewImpl(builder);
    }

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy();

        private ClosePolicy() {
        }
    }

    public interface Callback {
        void onTooltipClose(TooltipView view, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public interface TooltipView {
        void show();

        void remove();

        boolean isShown();
    }

    public static final class Builder {
        View anchor;
        Gravity gravity = Gravity.TOP;
        CharSequence text;
        long closeDelay;
        Callback callback;

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long delay) {
            this.closeDelay = delay;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withStyleId(int styleId) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class TooltipViewImpl implements TooltipView {
        private final Builder builder;
        private boolean shown;

        TooltipViewImpl(Builder builder) {
            this.builder = builder;
        }

        @Override
        public void show() {
            if (builder.anchor == null) {
                if (builder.callback != null) builder.callback.onTooltipFailed(this);
                return;
            }
            shown = true;
            if (builder.callback != null) builder.callback.onTooltipShown(this);
            if (builder.closeDelay > 0) builder.anchor.postDelayed(this::remove, builder.closeDelay);
        }

        @Override
        public void remove() {
            if (!shown) return;
            shown = false;
            if (builder.callback != null) builder.callback.onTooltipHidden(this);
        }

        @Override
        public boolean isShown() {
            return shown;
        }
    }
}
