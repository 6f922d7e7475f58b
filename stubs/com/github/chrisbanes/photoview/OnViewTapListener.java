// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which the registry does not serve: only the members the code calls.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
