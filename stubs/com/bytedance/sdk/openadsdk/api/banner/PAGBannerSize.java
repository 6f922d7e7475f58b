// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    private final int width;
    private final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
