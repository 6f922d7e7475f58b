/*
 * A DrawerLayout that behaves like its parent except that gatherTransparentRegion reports the
 * whole layout as opaque, without computing any transparent region.
 */
package com.branodex.android.ui;

import android.content.Context;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class LightDrawerLayout extends DrawerLayout {
    public LightDrawerLayout(Context context) {
        super(context);
    }

    public LightDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Skips the transparent region calculation and always reports this layout as opaque.
     */
    @Override
    public boolean gatherTransparentRegion(Region region) {
        return true;
    }
}
